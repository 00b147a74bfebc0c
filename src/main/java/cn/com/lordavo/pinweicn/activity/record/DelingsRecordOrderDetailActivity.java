/*
 * Shows the detail of one goods order record handed over in the intent, and decides from the
 * "flag" extra and the entity's status strings which receiver details and which buttons to show.
 * getIntentBundle stores the flag and the entity in fields, and initData reads them together with
 * the views bound in initViews. onClick opens the goods web page, the refund screen or the
 * tracking screen from those same fields. When the refund screen returns data, the activity passes
 * it back to its caller and closes.
 */
package cn.com.lordavo.pinweicn.activity.record;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lordavo.common.view.CommonTextview;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.OrderTrackActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.personOrder.RefundGoodsActivity;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsDetailEntity;

import java.text.ParseException;

import unnamed.DateConverter;
import unnamed.FormatUtil;

public class DelingsRecordOrderDetailActivity extends BaseActivity {


	/**
	 * Request code for RefundGoodsActivity; onActivityResult only forwards a result that comes
	 * back with this code.
	 */
	private final int refundRequestCode = 0x13;
	private LinearLayout goodsLayout;
	private ImageView goodsImage;
	private TextView goodsNameView;
	private TextView goodsCountView;
	private TextView goodsPriceView;
	private TextView receiverNameView;
	private TextView receiverPhoneView;
	private TextView receiverAddressView;


	private LinearLayout bottomLayout;
	private Button actionButton;
	private Button trackButton;
	private CommonTextview orderIdView;
	private CommonTextview orderDateView;
	private View buttonBar;
	private CommonTextview refundStatusView;
	QueryMyGoodsDetailEntity goodsDetail = null;
	/**
	 * Taken from the "flag" extra, defaulting to 0. initData has branches only for 1 and 0, so any
	 * other value leaves the receiver name and phone views as the layout set them.
	 */
	int flagType = 0;
	int receiveFlagType = 0;

	@Override
	protected void getIntentBundle() {
		flagType = getIntent().getIntExtra("flag", 0);
		receiveFlagType = getIntent().getIntExtra("receiveFlag", 0);
		goodsDetail = (QueryMyGoodsDetailEntity) getIntent().getSerializableExtra("QueryMyGoodsDetailEntity");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_delings_order_detail;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("订单详情");
		// Inside this block the header fields are filled: order id, reformatted date, image from
		// picBaseUrl plus the picture path, name, "X" plus the count, and the price prefix string
		// plus the formatted amount.
		if (goodsDetail != null) {
			orderIdView.setValueText(goodsDetail.getDetailOrderId());
			String orderDate = goodsDetail.getOrderDate();
			try {
				// If parsing fails, the exception is only printed and orderDate keeps the raw
				// string, so the view shows the unformatted value.
				orderDate = DateConverter.reformatDate("yyyy-MM-dd HH:mm:ss", orderDate, "yyyyMMddHHmmss");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			orderDateView.setValueText(orderDate);
			imageLoader.displayImage(mApplication.picBaseUrl + goodsDetail.getGoodsPic(), goodsImage);
			goodsNameView.setText(goodsDetail.getGoodsName());

			goodsCountView.setText("X" + goodsDetail.getBuyCount());
			goodsPriceView.setText(getString(R.string.price_xml) + FormatUtil.formatAmount(goodsDetail.getGoodsPrice()));

		}
		if (flagType == 1) {

			// With flag 1, the real receiver, phone and address are shown only when processResult
			// is "2" and an address exists. Otherwise the intended receiveUser and receivePhoneNo
			// are shown and the address line is hidden.
			if (FormatUtil.isNotEmpty(goodsDetail.getProcessResult()) && "2".equals(goodsDetail.getProcessResult())
					&& FormatUtil.isNotEmpty(goodsDetail.getReceiveAddress())) {
				receiverNameView.setText(goodsDetail.getRealReceiver());
				receiverPhoneView.setText(FormatUtil.formatPhone(goodsDetail.getRealReceivePhone()));

				receiverAddressView.setVisibility(View.VISIBLE);
				receiverAddressView.setText("地址：" + goodsDetail.getReceiveAddress());

			} else {
				receiverNameView.setText(goodsDetail.getReceiveUser());
				receiverPhoneView.setText(FormatUtil.formatPhone(goodsDetail.getReceivePhoneNo()));

				receiverAddressView.setVisibility(View.GONE);
			}

		} else if (flagType == 0) {

			// receiveFlag 接收状态 - 0:待接收 ,1已接收,2 已退回,3 已过期

			if ("1".equals(goodsDetail.getReceiveFlag())) {
				receiverNameView.setText(goodsDetail.getRealReceiver());
				receiverPhoneView.setText(FormatUtil.formatPhone(goodsDetail.getRealReceivePhone()));

				receiverAddressView.setVisibility(View.VISIBLE);
				receiverAddressView.setText("地址：" + goodsDetail.getReceiveAddress());

			} else {
				receiverNameView.setText(goodsDetail.getReceiveUser());
				receiverPhoneView.setText(FormatUtil.formatPhone(goodsDetail.getReceivePhoneNo()));

				receiverAddressView.setVisibility(View.GONE);
			}


		}

		// Clearing the label means onClick matches none of its three labels unless a branch below
		// sets one.
		actionButton.setText("");
		// 是否过期退换货 0否，1是
		if (FormatUtil.isNotEmpty(goodsDetail.getIsExpired()) && "0".equals(goodsDetail.getIsExpired())
				&& FormatUtil.isEmpty(goodsDetail.getRefundDetailStatusDesc())) {

			// Exchange is offered only for flag 0 with receiveFlag "1", and only when a bill
			// number exists. With flag 1 and processResult "2", an empty billNo gives return only
			// and a non-empty one gives return or exchange.
			if (flagType == 0 && "1".equals(goodsDetail.getReceiveFlag())) {

				if (FormatUtil.isNotEmpty(goodsDetail.getBillNo())) {
					actionButton.setText("申请换货");
					actionButton.setVisibility(View.VISIBLE);
					buttonBar.setVisibility(View.VISIBLE);
				}

			} else if (flagType == 1 && FormatUtil.isNotEmpty(goodsDetail.getProcessResult())
					&& "2".equals(goodsDetail.getProcessResult())) {

				if (FormatUtil.isEmpty(goodsDetail.getBillNo())) {
					actionButton.setText("申请退货");
				} else {
					actionButton.setText("申请退换货");
				}

				actionButton.setVisibility(View.VISIBLE);
				buttonBar.setVisibility(View.VISIBLE);
			}
		}

		// The track button needs a bill number and isExpired "0", plus the same received state
		// used above: processResult "2" for flag 1, or receiveFlag "1" for flag 0.
		if (!TextUtils.isEmpty(goodsDetail.getBillNo()) && FormatUtil.isNotEmpty(goodsDetail.getIsExpired())
				&& "0".equals(goodsDetail.getIsExpired())) {

			if (flagType == 1 && FormatUtil.isNotEmpty(goodsDetail.getProcessResult())
					&& "2".equals(goodsDetail.getProcessResult())) {
				trackButton.setVisibility(View.VISIBLE);
				buttonBar.setVisibility(View.VISIBLE);
			} else if (flagType == 0 && FormatUtil.isNotEmpty(goodsDetail.getReceiveFlag())
					&& "1".equals(goodsDetail.getReceiveFlag())) {
				trackButton.setVisibility(View.VISIBLE);
				buttonBar.setVisibility(View.VISIBLE);
			}
		}
		// The refund status row appears only when a status description exists and the record
		// counts as received: receiveFlag "1" for flag 0, or a processResult other than empty or
		// "0" for flag 1.
		if (FormatUtil.isNotEmpty(goodsDetail.getRefundDetailStatusDesc())
				&& ((flagType == 0 && FormatUtil.isNotEmpty(goodsDetail.getReceiveFlag())
						&& "1".equals(goodsDetail.getReceiveFlag()))
						|| (flagType == 1 && FormatUtil.isNotEmpty(goodsDetail.getProcessResult())
								&& !"0".equals(goodsDetail.getProcessResult())))) {
			refundStatusView.setVisibility(View.VISIBLE);
			refundStatusView.setValueText(goodsDetail.getRefundDetailStatusDesc());
		} else {
			refundStatusView.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initEvents() {
		trackButton.setOnClickListener(this);
		goodsLayout.setOnClickListener(this);
		actionButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		goodsLayout = (LinearLayout) findViewById(R.id.goods_layout);
		goodsImage = (ImageView) findViewById(R.id.goods_image);
		goodsNameView = (TextView) findViewById(R.id.goods_name);
		goodsCountView = (TextView) findViewById(R.id.goods_count);
		goodsPriceView = (TextView) findViewById(R.id.goods_price);
		receiverNameView = (TextView) findViewById(R.id.receiver_name);
		receiverPhoneView = (TextView) findViewById(R.id.receiver_phone);
		receiverAddressView = (TextView) findViewById(R.id.receiver_address);

		buttonBar = findViewById(R.id.button_bar);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		actionButton = (Button) findViewById(R.id.action_button);
		trackButton = (Button) findViewById(R.id.track_button);
		orderIdView = (CommonTextview) findViewById(R.id.order_id);
		orderDateView = (CommonTextview) findViewById(R.id.order_date);
		refundStatusView = (CommonTextview) findViewById(R.id.refund_status);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A refund result without data is ignored here. super.onActivityResult still runs in every
		// case.
		if (requestCode == refundRequestCode && data != null) {
			setResult(RESULT_OK, data);
			finish();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v == goodsLayout) {
			if (goodsDetail != null) {
				Bundle bundle = new Bundle();
				// The "goodsCode" key carries the full page URL built from apiBaseUrl, not the
				// bare code.
				bundle.putString("goodsCode",
						mApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode="
								+ goodsDetail.getGoodsCode());
				bundle.putString("orderSourc", "13");
				startActivity(WebActivity.class, bundle);
			}

		} else if (v == actionButton) {

			Bundle bundle = new Bundle();
			// The visible label decides the mode. "申请换货" adds changGoodsOnly, "申请退货" adds
			// returnGoodsOnly, and "申请退换货" adds neither flag.
			String status = actionButton.getText().toString();
			if (status.equals("申请换货")) {
				bundle.putBoolean("changGoodsOnly", true);
			} else if (status.equals("申请退货")) {
				bundle.putBoolean("returnGoodsOnly", true);
			} else if (status.equals("申请退换货")) {

			}
			bundle.putString("detailOrderId", goodsDetail.getDetailOrderId());

			bundle.putString("refundSourceType", "2");

			// Starting with refundRequestCode routes the refund screen's result back to
			// onActivityResult.
			startActivity(RefundGoodsActivity.class, bundle, refundRequestCode);

		} else if (v == trackButton) {
			Bundle bundle = new Bundle();
			bundle.putString("orderId", goodsDetail.getDetailOrderId());
			bundle.putString("ExpressCompany", goodsDetail.getCourierNo());
			bundle.putString("ExpressOrderId", goodsDetail.getBillNo());
			// The courier number goes in as ExpressCompany and the bill number as ExpressOrderId.
			startActivity(OrderTrackActivity.class, bundle, 0);
		}
	}
}
