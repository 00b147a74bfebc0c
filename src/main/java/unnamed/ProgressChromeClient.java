package unnamed;

/**
 * The name WebXinZiActivity uses for the app's chrome client; see {@link ChromeClient}.
 */
public class ProgressChromeClient extends ChromeClient {
}
