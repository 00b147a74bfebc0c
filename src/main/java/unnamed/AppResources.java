package unnamed;

import cn.com.lordavo.pinweicn.R;

/**
 * Attribute sets the app's own views read with obtainStyledAttributes.
 */
public final class AppResources {

	private AppResources() {
	}

	public static final class Styleable {
		/**
		 * CommonTextview reads, by index: 0 left icon, 1 label text, 2 label colour, 3 label size,
		 * 4 show arrow, 6 value text, 7 value colour, 8 value size.
		 */
		public static final int[] CommonTextview = R.styleable.CommonTextview;

		private Styleable() {
		}
	}
}
