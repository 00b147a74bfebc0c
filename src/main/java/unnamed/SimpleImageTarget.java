package unnamed;

/**
 * Receives a picture loaded by ImageRequestManager. The size is the one asked for;
 * Integer.MIN_VALUE for both means the picture's own size.
 */
public abstract class SimpleImageTarget<T> {

	private final int width;

	private final int height;

	public SimpleImageTarget(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public abstract void onResourceReady(T resource, ImageTransition transition);
}
