/*
 * Carries one picture slot's index and all of a share's picture paths, each prefixed with the base
 * picture URL, and hands both to onPictureClick when tapped.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.BaseApplication;

import java.util.ArrayList;

class PictureClickListener implements View.OnClickListener {
    final ShareAdapter owner;
    private int pictureIndex = 0;
    private ArrayList<String> pictureUrls = null;

    public PictureClickListener(ShareAdapter owner, int pIndex, String[] urls) {
        this.owner = owner;
        pictureIndex = pIndex;
        // With null or empty input the list stays null, and the listener then receives null.
        if (urls != null && urls.length > 0) {
            pictureUrls = new ArrayList<String>(urls.length);
            for (String url : urls) {
                pictureUrls.add(BaseApplication.picBaseUrl + url);
            }
        }
    }

    public void onClick(View v) {
        owner.listener.onPictureClick(pictureIndex, pictureUrls);
    }
}
