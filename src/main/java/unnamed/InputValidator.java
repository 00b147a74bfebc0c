package unnamed;

/**
 * The name one screen uses for the input checks of {@link FormatUtil}.
 */
public class InputValidator extends FormatUtil {
}
