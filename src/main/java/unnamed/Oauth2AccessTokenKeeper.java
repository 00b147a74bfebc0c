package unnamed;

/**
 * The Weibo token keeper under the name the web page screen uses; see AccessTokenKeeper.
 */
public class Oauth2AccessTokenKeeper extends AccessTokenKeeper {
}
