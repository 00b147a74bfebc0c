package unnamed;

/**
 * The name some callers use for {@link DesUtil}.
 */
public class TripleDesUtil extends DesUtil {
}
