package unnamed;

/**
 * Receives a picture loaded through uw; the same as SimpleImageTarget, with a(...) as the
 * ready callback.
 */
public abstract class abx<T> {

	final int width;

	final int height;

	public abx(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public abstract void a(T resource, abq transition);
}
