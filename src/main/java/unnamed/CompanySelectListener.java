/*
 * Handles a pick in the courier company dialog: row i puts the i-th name from expressCompanies
 * into the company view's text and the i-th company id from the stored list into its tag, then
 * closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.com.lordavo.pinweicn.activity.RefundGoodsResultActivity;
import cn.com.lordavo.pinweicn.entity.SendCompanyDetailEntity;

/**
 * <p>Description  : CompanySelectListener.java</p>
 * 选择快递公司
*/
public class CompanySelectListener implements DialogInterface.OnClickListener
{
	final RefundGoodsResultActivity activity;

	public CompanySelectListener(RefundGoodsResultActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		RefundGoodsResultActivity.getCompanyView(activity).setText(activity.expressCompanies[i]);
		RefundGoodsResultActivity.getCompanyView(activity).setTag(((SendCompanyDetailEntity) RefundGoodsResultActivity.getCompanyList(activity).getList().get(i)).getCompanyId());
		dialogInterface.dismiss();
	}
}
