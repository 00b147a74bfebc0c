/*
 * Retry button handler for the refund result prompts; a click calls reloadData on the held
 * activity.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.activity.RefundGoodsResultActivity;

/**
 * <p>Description  : RefundResultRetryListener.java</p>
 * 重试
*/
public class RefundResultRetryListener implements View.OnClickListener
{
	final RefundGoodsResultActivity activity;

	RefundResultRetryListener(RefundGoodsResultActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		RefundGoodsResultActivity.reloadData(activity);
	}
}
