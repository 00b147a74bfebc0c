/*
 * Shows one order's details and handles what the user can do next with it. On start it either
 * confirms a just-paid order or queries the order named by the intent's orderId. Each request goes
 * through mClient with a callback object built around this activity. Fields such as orderEntity,
 * userList, goodsCode and realPayAmount are public or set through the static helpers, so code
 * outside the class can fill them after a load. The pay button opens either the payment-type
 * screen or the refund screen, depending on its current label. Every screen opened here with
 * refundRequestCode triggers a fresh detail query when it returns.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyOrderDetailEntity;
import cn.com.lordavo.pinweicn.entity.MyOrderDetailUserListEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CancelOrderCallback;
import unnamed.NetworkUtils;
import unnamed.OrderActionListener2;
import unnamed.OrderDetailCallback;
import unnamed.OrderItemAdapter;
import unnamed.ProcessOrderCallback;
import unnamed.RequestParams;
import unnamed.ToastUtil;

/**
 * @ClassName: Pc_OrderDetailActivity
 * @Description: 订单详情
 *
 */
public class Pc_OrderDetailActivity extends BaseActivity implements OrderActionListener2 {

	// 跳转到选择支付方式页面的请求码
	private final int paymentRequestCode = 521;
	/**
	 * Shared by the refund, refund-result and order-tracking screens alike, so onActivityResult
	 * reloads the details after any of them.
	 */
	private final int refundRequestCode = 19;
	/**
	 * Handed to the payment screen as the realPay string; it stays 0 until setRealPay is called.
	 */
	private int realPayAmount = 0;
	private String orderId;
	private ScrollView scrollView;
	// 订单组件
	private TextView orderNumberText;
	private TextView orderDateText;
	private TextView payDateText;
	private TextView orderStatusText;
	private LinearLayout goodsLayout;
	private ImageView goodsImage;
	private TextView goodsTitleText;
	private TextView goodsPriceText;
	private TextView goodsCountText;
	// 优惠券组件
	private TextView totalPriceText;
	private TextView freightText;
	private TextView discountText;
	// 操作组件
	private LinearLayout leftActionLayout;
	private LinearLayout rightActionLayout;
	private Button payButton;
	private Button cancelButton;
	// 售后处理组件
	private TextView refundStatusText;
	private TextView logisticsText;
	private TextView expressText;
	private RelativeLayout refundLayout;
	private RelativeLayout logisticsLayout;
	private RelativeLayout expressLayout;
	private ListView goodsListView;
	private String goodsCode;
	private OrderItemAdapter orderItemAdapter = null;
	/**
	 * Dereferenced by onClick for goods and pay taps, so it has to be loaded before those views
	 * are tapped.
	 */
	public MyOrderDetailEntity orderEntity = null;
	private boolean isSuccess = false;
	private String tempRespCode = "";
	private String tempRespDesc = "";
	public List<MyOrderDetailUserListEntity> userList = new ArrayList<MyOrderDetailUserListEntity>();
	/**
	 * Recomputed from sendFlag on every pay tap before being put in the bundle.
	 */
	boolean orderTypeFlag = true;
	// 为 false 时，按返回键会打开我的订单页面
	boolean myOrderFlag = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pc_order_detail;
	}

	@Override
	protected void getIntentBundle() {
		orderId = getIntent().getStringExtra("orderId");
		// When true, initData calls processOrder instead of queryOrderDetail.
		isSuccess = getIntent().getBooleanExtra("isSuccess", false);
		// Defaults to false when the extra is absent, which makes the back key open the order
		// list.
		myOrderFlag = getIntent().getBooleanExtra("myOrder", false);
	}

	@Override
	protected void initViews() {
		scrollView = (ScrollView) findViewById(R.id.scroll);
		scrollView.smoothScrollTo(0, 0);
		goodsLayout = (LinearLayout) findViewById(R.id.goods_layout);
		orderNumberText = (TextView) findViewById(R.id.order_number_text);
		orderDateText = (TextView) findViewById(R.id.order_date_text);
		payDateText = (TextView) findViewById(R.id.pay_date_text);
		orderStatusText = (TextView) findViewById(R.id.pay_status_text);
		goodsCountText = (TextView) findViewById(R.id.goods_count_text);
		goodsTitleText = (TextView) findViewById(R.id.goods_title_text);
		goodsImage = (ImageView) findViewById(R.id.goods_image);
		goodsPriceText = (TextView) findViewById(R.id.goods_price_text);
		freightText = (TextView) findViewById(R.id.freight_text);
		totalPriceText = (TextView) findViewById(R.id.total_price_text);
		discountText = (TextView) findViewById(R.id.discount_text);
		leftActionLayout = (LinearLayout) findViewById(R.id.left_action_layout);
		rightActionLayout = (LinearLayout) findViewById(R.id.right_action_layout);
		payButton = (Button) findViewById(R.id.order_pay_btn);
		cancelButton = (Button) findViewById(R.id.order_cancel_btn);
		refundStatusText = (TextView) findViewById(R.id.refund_status_text);
		logisticsText = (TextView) findViewById(R.id.logistics_status_text);
		expressText = (TextView) findViewById(R.id.express_status_text);
		refundLayout = (RelativeLayout) findViewById(R.id.refund_status_layout);
		logisticsLayout = (RelativeLayout) findViewById(R.id.logistics_status_layout);
		expressLayout = (RelativeLayout) findViewById(R.id.express_status_layout);
		goodsListView = (ListView) findViewById(R.id.goods_list);

		// The adapter is given userList and this activity as its OrderActionListener2, so the
		// applyRefund, showRefundResult and trackOrder overrides below are its entry points back
		// into this screen.
		orderItemAdapter = new OrderItemAdapter(Pc_OrderDetailActivity.this,
				userList, "");
		orderItemAdapter.setOrderActionListener(Pc_OrderDetailActivity.this);
		goodsListView.setAdapter(orderItemAdapter);
	}

	@Override
	protected void initEvents() {
		// 跳转到商品详情页面
		goodsLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		mHeaderTv.setText(R.string.ordercenter_details);
		if (isSuccess) {
			// 完成支付跳转过来时 请求
			processOrder();
		} else {
			// 不是从完成支付页面跳转过来的，直接查询详情
			queryOrderDetail();
		}
	}

	/**
	 * 处理完支付后的订单
	 */
	private void processOrder() {
		// Sent with the user id and orderId; after a successful payment return, onActivityResult
		// calls this again.
		mClient.request(mActivity, "trade/processOrder.action",
				RequestParams.buildProcessOrderParams(mApplication.getUserId(),
						orderId), new ProcessOrderCallback(this));
	}

	/**
	 * 取消订单
	 */
	private void cancelOrder() {
		mClient.request(mActivity, "trade/cancelOrder.action",
				RequestParams.buildCancelOrderParams(mApplication.getUserId(), orderId),
				new CancelOrderCallback(this));
	}

	/**
	 * 获取订单详情
	 */
	private void queryOrderDetail() {
		mClient.request(mActivity, "order/queryOrderDetail.action",
				RequestParams.buildOrderDetailParams(mApplication.getUserId(), orderId,
						mApplication.getPhoneNumber()), new OrderDetailCallback(this));
	}

	@Override
	public void onClick(View view) {
		if (view == goodsLayout) {
			// Only an isMySelf of exactly "0" ignores the tap; null or any other value opens the
			// goods page.
			if (orderEntity.getIsMySelf() != null && orderEntity.getIsMySelf().equals("0")) {
				return;
			} else {
				// 跳转到商品详情页面
				Bundle bundle = new Bundle();
				// For example, a goodsCode of "A1" gives serverUrl +
				// "goods/queryGoodsDetailWap.action?goodsCode=A1". A goodsCode never set gives the
				// text "null".
				bundle.putString("goodsCode",
						BaseApplication.serverUrl + "goods/queryGoodsDetailWap.action?goodsCode="
								+ goodsCode);
				bundle.putString("orderSourc", "14");
				startActivity(WebActivity.class, bundle);
			}
		} else if (view == payButton) {
			// The label alone picks the action: "立即支付" leads to payment, and any other text leads
			// to the refund screen.
			if (payButton.getText().toString().equals("立即支付")) {
				Bundle bundle = new Bundle();
				// A sendFlag of "1" sends orderType true; every other value sends false.
				if (orderEntity.getSendFlag().equals("1")) {
					orderTypeFlag = true;
				} else {
					orderTypeFlag = false;
				}
				bundle.putBoolean("orderType", orderTypeFlag);
				bundle.putString("mOrderId", orderId);
				bundle.putString("isAgainPay", "1");
				// The int is turned into text, so 1500 becomes "1500".
				bundle.putString("realPay", realPayAmount + "");
				bundle.putString("balance", orderEntity.getBalance());
				bundle.putString("payType", orderEntity.getPayType());
				bundle.putString("isMix", orderEntity.getIsMix());
				// The optional extras are added only when non-empty, so the payment screen finds
				// them absent rather than blank.
				if (!TextUtils.isEmpty(orderEntity.getTaelNo())) {
					bundle.putString("taelNo", orderEntity.getTaelNo());
				}
				if (!TextUtils.isEmpty(orderEntity.getZananAmount())) {
					bundle.putString("zananAmount", orderEntity.getZananAmount());
				}
				
				startActivity(SelectPaytypeActivity.class, bundle,
						paymentRequestCode);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("refundSourceType", "1");
				// Only the first item's bill number is checked. The order number is taken from the
				// displayed text, not from orderId.
				if (TextUtils.isEmpty(((MyOrderDetailUserListEntity) orderEntity
						.getList().get(0)).getBillNo())) {
					bundle.putBoolean("returnGoodsOnly", true);
				}
				bundle.putString("detailOrderId",
						orderNumberText.getText().toString());
				startActivity(RefundGoodsActivity.class, bundle,
						refundRequestCode);
			}
		} else if (view == mHeaderBtn) {
			// Taps that come too quickly, as judged by isFastClick, are dropped so repeated taps
			// do not stack detail queries.
			if (!NetworkUtils.isFastClick()) {
				queryOrderDetail();
			}
		} else if (view == cancelButton) {
			cancelOrder();
		}
	}

	/**
	 * 从收银台返回信息设置处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A payment result arrives here only when data is non-null. A payment result with null
		// data falls through to super.
		if (data != null && paymentRequestCode == requestCode) {
			String respCode = data.getExtras().getString("respCode");
			String respDesc = data.getExtras().getString("respDesc");
			// The constant comes first, so a null respCode takes the toast branch.
			if ("0000".equals(respCode)) {
				processOrder();
			} else {
				ToastUtil.show(mActivity, respDesc);
			}
		} else if (requestCode == refundRequestCode) {
			// Returning from any screen started with refundRequestCode reloads the order by
			// querying the detail only.
			queryOrderDetail();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void applyRefund(String orderId, String HsbillNo) {
		Bundle bundle = new Bundle();
		bundle.putString("refundSourceType", "1");
		if (TextUtils.isEmpty(HsbillNo)) {
			bundle.putBoolean("returnGoodsOnly", true);
		}
		bundle.putString("detailOrderId", orderId);
		startActivity(RefundGoodsActivity.class, bundle, refundRequestCode);
	}

	@Override
	public void showRefundResult(String refundType, String refundStatus, String detailOrderId) {
		Bundle bundle = new Bundle();
		bundle.putString("refundType", refundType);
		bundle.putString("refundStatus", refundStatus);
		bundle.putString("detailOrderId", detailOrderId);
		startActivity(RefundGoodsResultOneActivity.class, bundle,
				refundRequestCode);
	}

	@Override
	public void trackOrder(String orderId, String ExpressCompany, String ExpressOrderId) {
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderId);
		bundle.putString("ExpressCompany", ExpressCompany);
		bundle.putString("ExpressOrderId", ExpressOrderId);
		startActivity(OrderTrackActivity.class, bundle, refundRequestCode);
	}

	/**
	 * 设置返回按钮的监听事件
	 */
	@Override
	public void onBackPressed() {
		// Opens the order list, clearing activities above it, and then lets super finish this
		// screen.
		if (!myOrderFlag) {
			Intent intent = new Intent(mActivity, Pc_MyOrderActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

		}
		super.onBackPressed();
	}

	/**
	 * The loaded order's goods code and amount to pay, filled by OrderDetailLoadCallback.
	 */
	public static void setGoodsCode(Pc_OrderDetailActivity activity, String goodsCode) {
		activity.goodsCode = goodsCode;
	}

	/**
	 * Static accessors give outside classes access to the private goodsCode and realPayAmount
	 * fields.
	 */
	public static void setRealPay(Pc_OrderDetailActivity activity, int realPayAmount) {
		activity.realPayAmount = realPayAmount;
	}

	public static int getRealPay(Pc_OrderDetailActivity activity) {
		return activity.realPayAmount;
	}

}
