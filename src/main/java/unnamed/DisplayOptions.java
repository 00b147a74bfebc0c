package unnamed;

/**
 * The name some callers use for the image presets of {@link ImageDisplayOptions}.
 */
public class DisplayOptions extends ImageDisplayOptions {
}
