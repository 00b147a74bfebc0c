package unnamed;

/**
 * The transition handed to an abx target with a loaded picture (see ImageTransition); the loader
 * passes none (null).
 */
public interface abq {
}
