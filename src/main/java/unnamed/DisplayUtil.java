package unnamed;

/**
 * The name one caller uses for {@link ScreenUtils}.
 */
public class DisplayUtil extends ScreenUtils {
}
