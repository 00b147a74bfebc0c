package unnamed;

/**
 * The name some callers use for the text and format helpers of {@link FormatUtil}.
 */
public class StringUtil extends FormatUtil {
}
