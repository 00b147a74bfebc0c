/*
 * Response handler for the courier company request of the refund result screen. handleBody parses
 * the reply into the activity's company list, copies each company name into
 * activity.expressCompanies in list order and opens the picker. showMessage offers a retry prompt,
 * and showProgress and hideProgress drive the loading view. The name array and the stored list
 * share indexes, and CompanySelectListener relies on this to map a picked row back to its company
 * id.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.RefundGoodsResultActivity;
import cn.com.lordavo.pinweicn.entity.SendCompanyDetailEntity;
import cn.com.lordavo.pinweicn.entity.SendCompanyListEntity;

/**
 * <p>Description  : CompanyListCallback.java</p>
 * 物流公司列表请求回调
*/
public class CompanyListCallback extends SessionResponseHandler
{
    final RefundGoodsResultActivity activity;

    public CompanyListCallback(RefundGoodsResultActivity activity)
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
    	RefundGoodsResultActivity.setCompanyList(activity, new SendCompanyListEntity());
    	RefundGoodsResultActivity.setCompanyList(activity, PinweiApi.parseSendCompanyList(xmlStr));
        // Only the response code 00000000 takes this branch; any other code shows the response
        // description as a toast.
        if ("00000000".equals(RefundGoodsResultActivity.getCompanyList(activity).getRespCode()))
        {
        	if (RefundGoodsResultActivity.getCompanyList(activity).getList() != null && RefundGoodsResultActivity.getCompanyList(activity).getList().size() > 0)
        	{
        		// Sized to the list so that name i matches list entry i; for example, three
        		// companies give names at indexes 0, 1 and 2.
        		activity.expressCompanies = new String[RefundGoodsResultActivity.getCompanyList(activity).getList().size()];
        		for (int i = 0; i < RefundGoodsResultActivity.getCompanyList(activity).getList().size(); i++)
        		{
        			activity.expressCompanies[i] = ((SendCompanyDetailEntity) RefundGoodsResultActivity.getCompanyList(activity).getList().get(i)).getCompanyName();
        		}
        		activity.showCompanyPicker();
        	}
        	else
        	{
        		ToastUtil.show(RefundGoodsResultActivity.getActivity(activity), "无快递公司信息");
        	}
        }
        else
        {
            ToastUtil.show(RefundGoodsResultActivity.getActivity(activity), RefundGoodsResultActivity.getCompanyList(activity).getRespDesc());
        }
    }
    
    @Override
    public void showProgress()
    {
    	RefundGoodsResultActivity.showLoading(activity);
    }
    
    @Override
    public void hideProgress()
    {
    	RefundGoodsResultActivity.dismissLoading(activity);
    }
}
