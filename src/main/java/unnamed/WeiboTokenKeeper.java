package unnamed;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * The Weibo token keeper under the name and method names the invite screen uses; see
 * AccessTokenKeeper.
 */
public class WeiboTokenKeeper extends AccessTokenKeeper {

	public static void saveToken(Context context, Oauth2AccessToken token) {
		writeAccessToken(context, token);
	}

	public static Oauth2AccessToken getToken(Context context) {
		return readAccessToken(context);
	}
}
