package unnamed;

public final class AppConfig {

    public static String blankA = "";
    public static String blankB = "";

    public static String SPLIT_REGEX = "\\|";

    public static String VERSION_NAME = "1.0.0";

    /** Client code sent as the channelNo of every request; built by LoadingActivity. */
    public static String clientCode = "";

    /**
     * Escaped because a bare "|" in String.split means empty alternation and would split between
     * every character.
     */
    public static String RSA_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCq4jA8QS4fw/yEcvfa7/6PYSUY/GntzQCVU/BPTxkJ+KjA6wQbizDRrQQVBI/5zkJOyLH88SMCzvMEXnPaux6R0lkgFgFqOlz1Y+NpKZEUM3Q7J/lVWaRyhcAwF1zjl5F76nRTfQ729922dHMuA6eCpsAx8c9rp8p8QKZRTRZEowIDAQAB";

}
