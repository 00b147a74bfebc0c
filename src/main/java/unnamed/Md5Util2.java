package unnamed;

/**
 * The name some callers use for {@link Md5Util}.
 */
public class Md5Util2 extends Md5Util {
}
