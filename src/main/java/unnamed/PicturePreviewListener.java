/*
 * Click handler that opens the activity's image pager at a given index with full picture URLs.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.RefundGoodsResultActivity;

import java.util.ArrayList;

/**
 * <p>Description  : PicturePreviewListener.java</p>
 * 查看大图点击监听事件
*/
public class PicturePreviewListener implements View.OnClickListener
{
	private int index = 0;
	private ArrayList<String> urls = null;
	final RefundGoodsResultActivity activity;

	public PicturePreviewListener(RefundGoodsResultActivity activity, int index, String[] urls)
	{
		this.activity = activity;
		this.index = index;
		// A null or empty array leaves urls null; otherwise each entry gets
		// BaseApplication.picBaseUrl prepended in array order, e.g. "a.jpg" becomes picBaseUrl +
		// "a.jpg".
		if (urls != null && urls.length > 0)
		{
			this.urls = new ArrayList<String>(urls.length);
			for (String url : urls)
			{
				this.urls.add(BaseApplication.picBaseUrl + url);
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		activity.openImagePager(index, urls);
	}
}
