package unnamed;

/**
 * The name some callers use for {@link Md5Util}.
 */
public class Md5Util3 extends Md5Util {
}
