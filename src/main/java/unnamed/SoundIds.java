package unnamed;

/**
 * Resource names of sounds used by this plugin
 */

public final class SoundIds {

	public static String soundKey = "plugin_unionpay_sound_key";
}
