/*
 * Updates WebActivity from page HTML sent in a Message. It parses msg.obj as a string with Jsoup
 * and sets the visibility of the share icon and the back button. It copies share fields from
 * elements found by id and sets the header to the page title.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.lordavo.pinweicn.activity.WebActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class WebPageHandler extends Handler {
    final WebActivity activity;

    public WebPageHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // msg.obj must be non-null; its toString() is parsed as the whole document.
        Document document = Jsoup.parse(msg.obj.toString());
        String title = document.title();
        Element byId1 = document.getElementById("goodsDetailType");
        if (byId1 != null) {
            // The share icon is shown only when an element with id "goodsDetailType" has the text
            // "3"; a missing element or any other text hides it.
            if (byId1.text().equals("3")) {
                activity.mIvShare.setVisibility(View.VISIBLE);
            } else {
                activity.mIvShare.setVisibility(View.GONE);
            }
        } else {
            activity.mIvShare.setVisibility(View.GONE);
        }

        // The back button is shown only when the title is exactly "商品详情".
        if (title.equals("商品详情")) {
            activity.goBackIm.setVisibility(View.VISIBLE);
        } else {
            activity.goBackIm.setVisibility(View.GONE);
        }

        // Each share field is overwritten only when its element exists, so a page without one
        // keeps the value from an earlier page.
        Element e = document.getElementById("goodsCode");
        if (e != null) {
            activity.goodsShardCode = e.text();
        }
        Element ele1 = document.getElementById("goodsListPic");
        if (ele1 != null) {
            activity.goodsListPic = ele1.text();
        }
        Element ele2 = document.getElementById("goodsUrl");
        if (ele2 != null) {
            activity.goodsUrl = ele2.text();
        }
        Element ele3 = document.getElementById("shareText");
        if (ele3 != null) {
            activity.shareText = ele3.text();
        }
        Element ele4 = document.getElementById("goodsText");
        if (ele4 != null) {
            activity.goodsText = ele4.text();
        }
        activity.mHeaderTv.setText(title);
    }
}
