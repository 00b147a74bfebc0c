/*
 * Read-only summary of one gift order, built from the QueryMyGoodsDetailEntity and flags that
 * DelingsRecordDetailActivity passes in the Intent. getIntentBundle reads them, initViews binds
 * the rows and initData fills them in. It then switches the receiver rows for a collection by
 * someone else or for a sent order with processResult "2", and hides the refund and bill rows when
 * they have no value. The action button is handled by OrderActionListener, which is given this
 * activity; onClick does nothing.
 */
package cn.com.lordavo.pinweicn.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsDetailEntity;

import java.text.ParseException;

import unnamed.DateFormatUtil;
import unnamed.StringUtil;
import unnamed.OrderActionListener;

/**
 * 交易记录订单详情
 */
public class DelingsRecordOrderDetailActivity extends BaseActivity {

	TextView orderIdText;
	TextView orderDateText;
	TextView goodsNameText;
	TextView buyCountText;
	TextView receiveUserText;
	TextView receivePhoneText;
	TextView receiveAddressText;
	RelativeLayout refundStatusLayout;
	TextView refundStatusDescText;
	Button actionButton;
	RelativeLayout billLayout;
	View billDivider;
	RelativeLayout realReceiverLayout;
	public QueryMyGoodsDetailEntity orderDetail = null;

	/**
	 * Both stay 0 when the extra is absent: treated as a received, self-collected order.
	 */
	int flag = 0;
	int receiveFlag = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_order_detail;
	}

	@Override
	protected void getIntentBundle() {
		flag = getIntent().getIntExtra("flag", 0);
		receiveFlag = getIntent().getIntExtra("receiveFlag", 0);
		orderDetail = (QueryMyGoodsDetailEntity) getIntent().getSerializableExtra("QueryMyGoodsDetailEntity");
	}

	@Override
	protected void initViews() {
		orderIdText = (TextView) findViewById(R.id.activity_order_detail_orderIdText);
		orderDateText = (TextView) findViewById(R.id.activity_order_detail_orderDateText);
		goodsNameText = (TextView) findViewById(R.id.activity_delingsrecorddetail_nameText);
		buyCountText = (TextView) findViewById(R.id.activity_order_detail_countText);
		receiveUserText = (TextView) findViewById(R.id.activity_order_detail_receiveUserText);
		receivePhoneText = (TextView) findViewById(R.id.activity_order_detail_phoneText);
		receiveAddressText = (TextView) findViewById(R.id.activity_order_detail_addressText);
		actionButton = (Button) findViewById(R.id.activity_order_detail_actionButton);
        billLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_billLayout);
        billDivider = findViewById(R.id.activity_order_detail_billDivider);
        realReceiverLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_realReceiverLayout);
        refundStatusLayout = (RelativeLayout) findViewById(R.id.activity_order_detail_refundStatusLayout);
        refundStatusDescText = (TextView) findViewById(R.id.activity_order_detail_refundStatusDescText);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("订单详情");
		if (orderDetail != null) {
			orderIdText.setText(orderDetail.getDetailOrderId());
			String date = orderDetail.getOrderDate();
			try {
				// If the conversion throws ParseException, the date string from the detail is
				// shown unchanged.
				date = DateFormatUtil.convert("yyyy-MM-dd HH:mm:ss", date, "yyyyMMddHHmmss");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			orderDateText.setText(date);
			goodsNameText.setText(orderDetail.getGoodsName());
			buyCountText.setText(orderDetail.getBuyCount());
			receiveUserText.setText(orderDetail.getReceiveUser());
			receivePhoneText.setText(StringUtil.formatPhone(orderDetail.getReceivePhoneNo()));
			receiveAddressText.setText(orderDetail.getReceiveAddress());
		}
		
		// A received order collected by someone else (receiveFlag 1) shows the real-receiver row
		// and puts the real receiver's name in the receiver text. This and the checks below run
		// outside the null check above.
		if (flag == 0 && receiveFlag == 1) {
            realReceiverLayout.setVisibility(View.VISIBLE);
            receiveUserText.setText(orderDetail.getRealReceiver());
        }
		// A sent order with processResult "2" shows the real receiver together with the logged-in
		// user's phone, replacing the values set above.
		if (flag == 1 && orderDetail.getProcessResult() != null && orderDetail.getProcessResult().equals("2")) {
            realReceiverLayout.setVisibility(View.VISIBLE);
            receiveUserText.setText(orderDetail.getRealReceiver());
            receivePhoneText.setText(StringUtil.formatPhone(mApplication.getPhoneNo()));
        }
        // The refund row is hidden when its description is null or empty; otherwise it shows the
        // description.
        if (TextUtils.isEmpty(orderDetail.getRefundDetailStatusDesc())) {
            refundStatusLayout.setVisibility(View.GONE);
        } else {
            refundStatusDescText.setText(orderDetail.getRefundDetailStatusDesc());
        }
        // Both the bill row and its divider are hidden when there is no bill number.
        if (TextUtils.isEmpty(orderDetail.getBillNo())) {
            billLayout.setVisibility(View.GONE);
            billDivider.setVisibility(View.GONE);
        }
	}

	@Override
    protected void initEvents() {
        actionButton.setOnClickListener(new OrderActionListener(this));
    }

    @Override
    public void onClick(View v) {

	}
}
