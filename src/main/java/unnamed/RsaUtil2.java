package unnamed;

/**
 * The name some callers use for {@link RsaUtil}.
 */
public class RsaUtil2 extends RsaUtil {
}
