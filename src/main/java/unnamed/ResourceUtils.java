/*
 * Looks up resource ids by name in the app's own package, one method per resource type.
 */
package unnamed;

import android.content.Context;

public class ResourceUtils {

	/**
	 * getIdentifier returns 0 when no resource with that name and type exists.
	 */
	public static int getStringResId(String resName, Context context) {
		return context.getResources().getIdentifier(resName, "string",
				context.getPackageName());
	}

	public static int getIdResId(String resName, Context context) {
		return context.getResources().getIdentifier(resName, "id",
				context.getPackageName());
	}

	public static int getLayoutResId(String resName, Context context) {
		return context.getResources().getIdentifier(resName, "layout",
				context.getPackageName());
	}

	public static int getRawResId(String resName, Context context) {
		return context.getResources().getIdentifier(resName, "raw",
				context.getPackageName());
	}

	public static int getDrawableResId(String resName, Context context) {
		return context.getResources().getIdentifier(resName, "drawable",
				context.getPackageName());
	}
}
