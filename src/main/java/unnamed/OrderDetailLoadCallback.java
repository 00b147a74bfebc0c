/*
 * Loads one order's details into the order detail screen. A loading view spans the request, and a
 * failure puts the error text in the prompt with a retry listener. On the "00000000" code the
 * parsed detail is kept on the activity and copied field by field into the views. The amount
 * actually paid is also derived, optional rows are hidden and the action controls are chosen from
 * the order status. Other codes show the response description in the prompt.
 */
package unnamed;

import android.view.View;

import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.activity.Pc_OrderDetailActivity;

import java.text.ParseException;

public class OrderDetailLoadCallback extends HttpCallback {
  final Pc_OrderDetailActivity activity;
  public OrderDetailLoadCallback(Pc_OrderDetailActivity activity) {
	  this.activity = activity;
  }
  
  @Override
  public void onFailure(String errorCode, String errorDesc) {
	  // The retry listener calls the activity's initData again.
	  Pc_OrderDetailActivity.showPrompt(activity, errorDesc, new RetryLoadClickListener(activity));
	  super.onFailure(errorCode, errorDesc);
   };
   
   @Override
   public void onStart() {
	   Pc_OrderDetailActivity.showLoading(activity);
   }
   
   @Override
   public void onFinish() {
	   Pc_OrderDetailActivity.dismissLoading(activity);
   }
   
 	@Override
   public void onSuccess(String responseString) {
 		// The parsed detail is stored in the activity's orderDetail field rather than a local, so
 		// it stays readable after this callback returns.
 		activity.orderDetail = PinweiApi
 				.parseMyOrderDetail(responseString);
 		if ("00000000".equals(activity.orderDetail.getRespCode())) {
 			Pc_OrderDetailActivity.getOrderAdapter(activity)
 					.setMySelf(activity.orderDetail.getIsMySelf());
 			Pc_OrderDetailActivity.getOrderAdapter(activity)
 					.setSendFlag(activity.orderDetail.getSendFlag());
 			Pc_OrderDetailActivity.getOrderIdText(activity).setText(
 					activity.orderDetail.getOrderId());
 			Pc_OrderDetailActivity.setDetailStatus(activity,activity.orderDetail
 					.getRefundType());
 			Pc_OrderDetailActivity.setOrderStatus(activity,activity.orderDetail
 					.getRefundStatus());
 			// Real pay starts from the order amount and subtracts the balance and the zanan amount
 			// when each is non-empty. For example, amount 1000, balance 300 and zanan 200 give
 			// 500. Each present value must parse as an integer, or parseInt throws.
 			Pc_OrderDetailActivity.setRealPay(activity,
 					Integer.parseInt(activity.orderDetail.getOrderAmt()));
 			if (StringUtil2.isNotEmpty(activity.orderDetail
 					.getBalance())) {
 				Pc_OrderDetailActivity.setRealPay(activity,Pc_OrderDetailActivity.getRealPay(activity)
 						- Integer.parseInt(activity.orderDetail
 								.getBalance()));
 			}
 			if (StringUtil2.isNotEmpty(activity.orderDetail
 					.getZananAmount())) {
 				Pc_OrderDetailActivity.setRealPay(activity,Pc_OrderDetailActivity.getRealPay(activity)
 						- Integer.parseInt(activity.orderDetail
 								.getZananAmount()));
 			}
 			// Only orders whose isMix is "1" show the breakdown. The zanan and balance rows each
 			// hide when their value is empty, and the seller text shows the derived real pay.
 			// Other orders hide the seller, express and refund rows. Amounts are prefixed with the
 			// same string resource.
 			if (activity.orderDetail.getIsMix() != null
 					&& activity.orderDetail.getIsMix().equals("1")) {
				if (StringUtil2.isNotEmpty(activity.orderDetail
						.getZananAmount())) {
					Pc_OrderDetailActivity
							.getReceiverText(activity)
							.setText(
									activity.getString(2131165300)
											+ StringUtil2.formatAmount(activity.orderDetail
													.getZananAmount()));
				} else {
					Pc_OrderDetailActivity.getSellerRow(activity).setVisibility(View.GONE);
				}
				if (StringUtil2.isNotEmpty(activity.orderDetail
						.getBalance())) {
					Pc_OrderDetailActivity.getCountLabelText(activity)
							.setText(
									activity.getString(2131165300)
											+ StringUtil2.formatAmount(activity.orderDetail
													.getBalance()));
				} else {
					Pc_OrderDetailActivity.getExpressRow(activity).setVisibility(View.GONE);
				}
 				Pc_OrderDetailActivity
 						.getSellerText(activity)
 						.setText(
 								activity.getString(2131165300)
 										+ StringUtil2.formatAmount(Pc_OrderDetailActivity.getRealPay(activity)
 												+ ""));
 			} else {
 				Pc_OrderDetailActivity.getSellerRow(activity).setVisibility(View.GONE);
 				Pc_OrderDetailActivity.getExpressRow(activity).setVisibility(View.GONE);
 				Pc_OrderDetailActivity.getRefundRow(activity).setVisibility(View.GONE);
 			}

 			// The order date is reformatted between the two patterns. If DateFormatter throws
 			// ParseException, transTime keeps the raw date, so the price text still gets a value.
 			String originTime = activity.orderDetail.getOrderDate();
 			String transTime = originTime;
 			try {
 				transTime = DateFormatter.format(
 						"yyyy-MM-dd HH:mm:ss", originTime, "yyyyMMddHHmmss");
 			} catch (ParseException e) {
 				e.printStackTrace();
 			}

 			// The order user list is replaced only when the reply carries entries. An empty or
 			// missing list leaves the previous rows in place.
 			if (activity.orderDetail.getList() != null
 					&& activity.orderDetail.getList().size() > 0) {
 				activity.orderUserList.clear();
 				activity.orderUserList
 						.addAll(activity.orderDetail.getList());
 				Pc_OrderDetailActivity.getOrderAdapter(activity)
 						.notifyDataSetChanged();
 			}
 			Pc_OrderDetailActivity.getPriceText(activity).setText(transTime);
 			Pc_OrderDetailActivity.getCountText(activity).setText(
 					activity.orderDetail.getOrderStatusDesc());
 			// Status "9" shows the header button with the "刷新" label; every other status hides it.
 			if (activity.orderDetail.getOrderStatus().equals("9")) {
 				Pc_OrderDetailActivity.getHeaderButton(activity).setVisibility(
 						View.VISIBLE);
 				Pc_OrderDetailActivity.getHeaderButton(activity).setText(
 						"刷新");
 			} else {
 				Pc_OrderDetailActivity.getHeaderButton(activity).setVisibility(View.GONE);
 			}
 			Pc_OrderDetailActivity.getTotalText(activity).setText(
 					activity.orderDetail.getPayType());
 			Pc_OrderDetailActivity
 					.getStatusText(activity)
 					.setText(
 							activity.getString(2131165300)
 									+ StringUtil2.formatAmount(activity.orderDetail
 											.getOrderAmt()));
 			Pc_OrderDetailActivity.getTitleText(activity).setText(
 					activity.orderDetail.getGoodsName());
 			Pc_OrderDetailActivity.getImageLoader(activity).displayImage(
 					BaseApplication.serverUrl
 							+ activity.orderDetail.getGoodsPic(),
 					Pc_OrderDetailActivity.getGoodsImage(activity));
 			Pc_OrderDetailActivity
 					.getAddressText(activity)
 					.setText(
 							activity.getString(2131165300)
 									+ StringUtil2.formatAmount(activity.orderDetail
 											.getGoodsPrice()));

 			Pc_OrderDetailActivity.getRemarkText(activity).setText(
 					activity.orderDetail.getInvoiceAddress());
 			// Invoice title "1" shows the company name; any other value shows the fixed text "个人".
 			Pc_OrderDetailActivity.getExpressText(activity).setText(
 					activity.orderDetail.getInvoiceTitle().equals("1") ? activity.orderDetail
 							.getCompanyName() : "个人");
 			Pc_OrderDetailActivity.getPayTimeText(activity).setText(
 					activity.orderDetail.getInvoiceText());
 			Pc_OrderDetailActivity.setGoodsCode(activity,activity.orderDetail.getGoodsCode());

 			// The invoice block is hidden only when isInvoice is "0".
 			if (activity.orderDetail.getIsInvoice().equals("0")) {
				Pc_OrderDetailActivity.getInfoBlock(activity).setVisibility(View.GONE);
 			} else {
				Pc_OrderDetailActivity.getInfoBlock(activity).setVisibility(View.VISIBLE);
 			}

 			// The action block is hidden first and reopened only for status "0", which also sets
 			// the pay button text and shows the cancel button. Statuses other than 0, 2, 5 and 9
 			// instead mark the adapter as the user's own and refresh it.
 			Pc_OrderDetailActivity.getActionBlock(activity).setVisibility(View.GONE);
 			if ("0".equals(activity.orderDetail.getOrderStatus())) {
				Pc_OrderDetailActivity.getActionBlock(activity).setVisibility(View.VISIBLE);
				Pc_OrderDetailActivity.getPayButton(activity).setText("立即支付");
				Pc_OrderDetailActivity.getCancelButton(activity).setVisibility(View.VISIBLE);
			} else if (!"2".equals(activity.orderDetail.getOrderStatus()) && !"5".equals(activity.orderDetail.getOrderStatus()) && !"9".equals(activity.orderDetail.getOrderStatus())) {
				Pc_OrderDetailActivity.getOrderAdapter(activity).setMySelf(true);
				Pc_OrderDetailActivity.getOrderAdapter(activity).notifyDataSetChanged();
			}
 		} else {
 			// This prompt has no retry listener, unlike the one shown on failure.
 			Pc_OrderDetailActivity.showPrompt(activity, activity.orderDetail.getRespDesc(), null);
 		}
 	}
}
