package unnamed;

/**
 * How a loaded picture is brought into view. The loaders here hand pictures over without one
 * (null): the target shows them at once.
 */
public interface ImageTransition {
}
