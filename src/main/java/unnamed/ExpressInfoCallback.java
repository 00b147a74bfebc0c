/*
 * Response handler for the refund express info request: on success it passes the parsed entity to
 * showApplyStatus and puts the check refusal reason into the reason text; otherwise it toasts the
 * response description and closes the activity. showMessage shows a retry prompt.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.RefundGoodsResultActivity;
import cn.com.lordavo.pinweicn.entity.GetExpressInfoEntity;

/**
 * Class Name  : ExpressInfoCallback
 * Description : 退货物流信息请求回调
 */
public class ExpressInfoCallback extends SessionResponseHandler
{

	final RefundGoodsResultActivity activity;

	public ExpressInfoCallback(RefundGoodsResultActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void showMessage(String errorNo, String strMsg)
	{
		RefundGoodsResultActivity.showPrompt(activity, strMsg, new RefundResultRetryListener(activity));
	}

	@Override
	public void handleBody(String xmlStr)
	{
		GetExpressInfoEntity entity = PinweiApi.parseExpressInfo(xmlStr);
		if ("00000000".equals(entity.getRespCode()))
		{
			activity.showApplyStatus(entity);
			RefundGoodsResultActivity.getReasonText(activity).setText(entity.getCheckRefuseReason());
		}
		else
		{
			ToastUtil.show(RefundGoodsResultActivity.getActivity(activity), entity.getRespDesc());
			// After the toast the activity finishes, so a failed lookup leaves the result screen.
			activity.finish();
		}
	}

	@Override
	public void showProgress()
	{
		// The loading view is shown in showProgress and hidden in hideProgress around every request.
		RefundGoodsResultActivity.showLoading(activity);
	}

	@Override
	public void hideProgress()
	{
		RefundGoodsResultActivity.dismissLoading(activity);
	}
}
