/*
 * Shows one order's details from the server, lays out the screen by order status, and offers
 * payment, cancellation, refund and tracking. getIntentBundle reads the order id and flags,
 * initViews binds the views and attaches an adapter over the shared orderItems list, and initData
 * either processes the order first or goes straight to loadOrderDetail. loadOrderDetail fills
 * every view, computes amountToPay and decides which rows and buttons appear. Payment opens
 * SelectPaytypeActivity under payRequestCode, and a successful result runs processOrder, which
 * reloads the detail. Refund and tracking screens open under detailRequestCode, so returning from
 * them reloads the detail too.
 */
package cn.com.lordavo.pinweicn.activity.personOrder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.lordavo.common.view.CommonTextview;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.OrderTrackActivity;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.activity.safeshop.SelectPaytypeActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MyOrderDetailEntity;
import cn.com.lordavo.pinweicn.entity.MyOrderDetailUserListEntity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateConverter;
import unnamed.FormatUtil;
import unnamed.ClickGuard;
import unnamed.OrderDetailAdapter2;
import unnamed.OrderDetailAdapter2.RefundActionListener;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

public class Pc_OrderDetailActivity extends BaseActivity implements RefundActionListener {

    /**
     * Shown only when the order status is "0", and holds primaryButton and cancelButton.
     */
    private LinearLayout bottomBar;// 底部待付款栏

    /**
     * 支付按钮
     */
    private Button primaryButton;

    /**
     * 取消按钮
     */
    private Button cancelButton;

    private String orderId;
    private ScrollView scrollView;
    private String goodsCode;

    private LinearLayout goodsLayout;
    private CommonTextview orderIdView, orderDateView, orderStatusView, orderAmountView;
    private ImageView goodsImage;
    private TextView goodsNameView, buyCountView, goodsPriceView, payAmountView;
    private TextView invoiceTitleView, taxNumberView, invoiceAddressView, invoiceContentView;
    private LinearLayout taxNumberRow;
    private CommonTextview balanceView, payTypeView, balanceDeductView;// 使用余额显示和余额抵扣显示
    private CommonTextview totalView;// 使用总价格显示View
    private LinearLayout invoiceLayout;
    private LinearLayout payLayout;

    /**
     * Set to the order amount minus the balance. Example: orderAmt "1000" and balance "300" give
     * 700. It is shown as the amount due and passed as realPay to the payment screen.
     */
    private int amountToPay = 0;// 需要支付的总金额

    private OrderDetailAdapter2 goodsAdapter = null;
    private ListView goodsListView;

    /**
     * Stays null until the first detail response is parsed. The click handlers read it without a
     * check, so they rely on a load having finished.
     */
    MyOrderDetailEntity orderDetail = null;

    /**
     * Set from the "isSuccess" intent extra.
     */
    private boolean isSuccess = false;

    private String refundType = "";
    private String refundStatus = "";

    /**
     * The same list instance is handed to the adapter in initViews. loadOrderDetail clears and
     * refills it in place and then notifies the adapter, so it must not be replaced by a new list.
     */
    List<MyOrderDetailUserListEntity> orderItems = new ArrayList<MyOrderDetailUserListEntity>();

    /**
     * Recomputed from the order's sendFlag on each pay click and passed as orderType.
     */
    boolean isSendFlag = true;
    /**
     * When false, going back first opens the order list screen.
     */
    boolean isMyOrder = false;
    /**
     * The request code that marks results coming back from the payment screen.
     */
    private final int payRequestCode = 521;
    /**
     * The request code for refund, tracking and refund-status screens. Any result carrying it
     * triggers a reload.
     */
    private final int detailRequestCode = 19;

    /**
     * Both the success and the error callback reload the detail, so the screen refreshes whether
     * or not the process call succeeded.
     */
    private void processOrder() {
        mClient.request(mActivity, "trade/processOrder.action",
                RequestFactory2.buildProcessOrderRequest(mApplication.getUserId(), orderId), //
                new SessionResponseHandler() {
                    public void handleBody(String responseBody) {
                        loadOrderDetail();
                    }

                    @Override
                    public void showMessage(String title, String errorMessage) {
                        loadOrderDetail();
                    }
                });
    }

    /**
     * Fetches the detail for orderId and renders it. Each call resets the pay layout and bottom
     * bar before applying the status rules, so a reload after a status change does not leave stale
     * buttons. A success respCode fills the screen, any other respCode shows the server's
     * description, and a transport error shows a prompt whose retry reruns initData.
     */
    private void loadOrderDetail() {
        mClient.request(mActivity, "order/queryOrderDetail.action",
                RequestFactory2.buildOrderDetailRequest(mApplication.getUserId(), orderId,
                        mApplication.getPhoneNumber()), //
                new SessionResponseHandler() {
                    public void handleBody(String responseBody) {
                        // Kept in the field so the click handlers can later read sendFlag,
                        // balance, pay type and the item list.
                        orderDetail = RequestFactory2.parseMyOrderDetail(responseBody);
                        if ("00000000".equals(orderDetail.getRespCode())) {
                            refundType = orderDetail.getRefundType();
                            refundStatus = orderDetail.getRefundStatus();
                            goodsCode = orderDetail.getGoodsCode();
                            // The sendFlag decides how the adapter presents each item row.
                            goodsAdapter.setOrderMode(orderDetail.getSendFlag());
                            goodsNameView.setText(orderDetail.getGoodsName());
                            imageLoader.displayImage(BaseApplication.picBaseUrl + orderDetail.getGoodsPic(), goodsImage);
                            goodsPriceView.setText(getString(R.string.rmb) + FormatUtil.formatAmount(orderDetail.getGoodsPrice()));
                            buyCountView.setText("X" + orderDetail.getBuyCount());

                            orderIdView.setValueText(orderDetail.getOrderId());
                            String orderDate = orderDetail.getOrderDate();
                            try {
                                // Converts between the two patterns. On a ParseException the raw
                                // server string is shown unchanged.
                                orderDate = DateConverter.reformatDate("yyyy-MM-dd HH:mm:ss", orderDate, "yyyyMMddHHmmss");
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            orderDateView.setValueText(orderDate);
                            orderStatusView.setValueText(orderDetail.getOrderStatusDesc());
                            orderAmountView.setValueText(getString(R.string.rmb) + FormatUtil.formatAmount(orderDetail.getOrderAmt()));
                            orderAmountView.setVisibility(View.VISIBLE);
                            totalView.setValueText(getString(R.string.rmb) + FormatUtil.formatAmount(orderDetail.getOrderAmt()));
                            // A null or empty list leaves the previously shown items in place
                            // rather than clearing them.
                            if (orderDetail.getList() != null && orderDetail.getList().size() > 0) {
                                orderItems.clear();
                                orderItems.addAll(orderDetail.getList());
                                goodsAdapter.notifyDataSetChanged();
                            }
                            // Requires orderAmt, and balance when present, to be plain integer
                            // strings. Integer.parseInt throws on anything else.
                            amountToPay = Integer.parseInt(orderDetail.getOrderAmt());
                            // 扣除余额部分
                            if (FormatUtil.isNotEmpty(orderDetail.getBalance())) {
                                amountToPay = amountToPay - Integer.parseInt(orderDetail.getBalance());
                            }
                            // The balance row appears only for a mixed payment ("1") that has a
                            // balance. Every other case hides it.
                            if (orderDetail.getIsMix() != null && orderDetail.getIsMix().equals("1")) {
                                if (FormatUtil.isNotEmpty(orderDetail.getBalance())) {
                                    balanceView.setValueText(getString(R.string.rmb) + FormatUtil.formatAmount(orderDetail.getBalance()));
                                    balanceDeductView.setValueText(getString(R.string.rmb) + FormatUtil.formatAmount(orderDetail.getBalance()));
                                    balanceView.setVisibility(View.VISIBLE);
                                } else {
                                    balanceView.setVisibility(View.GONE);
                                }
                            } else {
                                balanceView.setVisibility(View.GONE);
                            }

                            if (orderDetail.getIsInvoice().equals("1")) {
                                invoiceLayout.setVisibility(View.VISIBLE);
                                invoiceAddressView.setText(orderDetail.getInvoiceAddress());
                                // A title of "0" shows the fixed personal label. Any other value
                                // shows the company name.
                                invoiceTitleView.setText(("0".equals(orderDetail.getInvoiceTitle()) ? "个人" : orderDetail.getCompanyName()));
                                invoiceContentView.setText(orderDetail.getInvoiceText());

                                // The tax-number row is shown only when a tax number is present.
                                if (FormatUtil.isNotEmpty(orderDetail.getInVoiceTaxNumber())) {
                                    taxNumberView.setText(orderDetail.getInVoiceTaxNumber());
                                    taxNumberRow.setVisibility(View.VISIBLE);
                                } else
                                    taxNumberRow.setVisibility(View.GONE);

                            }
                            // INVISIBLE keeps the pay layout's space in the page, while the bottom
                            // bar is removed entirely. Only status "0" brings both back.
                            payLayout.setVisibility(View.INVISIBLE);
                            bottomBar.setVisibility(View.GONE);
                            if ("0".equals(orderDetail.getOrderStatus())) {
                                // 待付款
                                payLayout.setVisibility(View.VISIBLE);
                                bottomBar.setVisibility(View.VISIBLE);

                                // onClick compares against this exact label to choose between
                                // paying and refunding. It is set nowhere else.
                                primaryButton.setText("立即支付");
                                cancelButton.setVisibility(View.VISIBLE);

                                payAmountView.setText(getString(R.string.rmb) + FormatUtil.formatAmount("" + amountToPay));
                                // In this state the balance is shown as a deduction row instead of
                                // the balance row, and the order amount row gives way to the
                                // amount due.
                                balanceView.setVisibility(View.GONE);
                                if (FormatUtil.isNotEmpty(orderDetail.getBalance())) {
                                    balanceDeductView.setVisibility(View.VISIBLE);
                                }
                                orderAmountView.setVisibility(View.GONE);
                            } else if ("1".equals(orderDetail.getOrderStatus())
                                    || "3".equals(orderDetail.getOrderStatus()) || "4".equals(orderDetail.getOrderStatus())) {
                                // A non-balance pay type gets its own row showing amountToPay,
                                // which is the order amount after the balance deduction. Pure
                                // balance payment shows no such row.
                                if (FormatUtil.isNotEmpty(orderDetail.getPayType())) {
                                    if (!orderDetail.getPayType().equals("余额支付")) {
                                        payTypeView.setVisibility(View.VISIBLE);
                                        payTypeView.setDescText("-" + orderDetail.getPayType());
                                        payTypeView.setValueText(getString(R.string.rmb) + FormatUtil.formatAmount("" + amountToPay));
                                    }
                                }

                                // For these statuses the item rows offer refund and shipping
                                // actions, which call back into the RefundActionListener methods
                                // below.
                                goodsAdapter.setShowRefundActions(true);
                                goodsAdapter.notifyDataSetChanged();

                            } else {
                                // Only status "9" shows the header refresh button. Clicking it
                                // reloads through onClick, guarded against double taps.
                                if (orderDetail.getOrderStatus().equals("9")) {
                                    mHeaderBtn.setVisibility(View.VISIBLE);
                                    mHeaderBtn.setText("刷新");
                                    balanceView.setVisibility(View.GONE);

                                } else if (orderDetail.getOrderStatus().equals("5")
                                        || orderDetail.getOrderStatus().equals("2")) {
                                    balanceView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            showPromptView(orderDetail.getRespDesc(), 1, null);
                        }
                    }

                    @Override
                    public void showProgress() {
                        showLoadingView();
                    }

                    @Override
                    public void hideProgress() {
                        dismissLoadingView();
                    }

                    public void showMessage(String title, String errorMessage) {
                        // Unlike the server-side failure prompt above, this one gets a retry
                        // listener. The handler's default message handling still runs after it.
                        showPromptView(errorMessage, 0, new RetryListener());
                        super.showMessage(title, errorMessage);
                    }
                });
    }

    /**
     * Asks for confirmation before calling the cancel endpoint. A success toasts the server's
     * description and reloads so the cancelled status shows, while a failure only toasts. The
     * negative button does nothing beyond the dialog's own dismiss.
     */
    private void showCancelOrderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确定取消？");
        builder.setTitle("删除取消该订单 ");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mClient.request(mActivity, "trade/cancelOrder.action",
                        RequestFactory2.buildCancelOrderRequest(mApplication.getUserId(), orderId), new SessionResponseHandler() {
                            @Override
                            public void showProgress() {
                                showLoadingView();
                            }

                            @Override
                            public void hideProgress() {
                                dismissLoadingView();
                            }

                            @Override
                            public void handleBody(String responseBody) {
                                BaseResponse response = RequestFactory2.parseBaseResponse(responseBody);
                                if ("00000000".equals(response.getRespCode())) {
                                    ToastUtil.show(mActivity, response.getRespDesc());
                                    loadOrderDetail();
                                } else {
                                    ToastUtil.show(mActivity, response.getRespDesc());
                                }
                            }

                            @Override
                            public void showMessage(String title, String errorMessage) {
                                showPromptView(errorMessage, 1, null);
                                super.showMessage(title, errorMessage);
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @Override
    public void onRefundRequested(String orderId, String billNo) {
        Bundle bundle = new Bundle();
        bundle.putString("refundSourceType", "1");
        if (TextUtils.isEmpty(billNo))
            bundle.putBoolean("returnGoodsOnly", true);
        bundle.putString("detailOrderId", orderId);
        startActivity(RefundGoodsActivity.class, bundle, detailRequestCode);
    }

    @Override
    public void onShipRequested(String orderId, String expressCompany, String expressOrderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("ExpressCompany", expressCompany);
        bundle.putString("ExpressOrderId", expressOrderId);
        startActivity(OrderTrackActivity.class, bundle, detailRequestCode);
    }

    @Override
    public void onRefundStatusClicked(String refundType, String refundStatus, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("refundType", refundType);
        bundle.putString("refundStatus", refundStatus);
        bundle.putString("detailOrderId", orderId);
        startActivity(RefundGoodsResultOneActivity.class, bundle, detailRequestCode);
    }

    @Override
    protected void getIntentBundle() {
        orderId = getIntent().getStringExtra("orderId");
        // isSuccess decides whether initData processes the order first. It also affects every
        // later initData call, such as a retry.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        // Tells whether the screen was opened from the order list, which decides the back
        // behaviour.
        isMyOrder = getIntent().getBooleanExtra("myOrder", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_main;
    }

    @Override
    protected void initData() {
        mHeaderTv.setText(R.string.Order_Details);
        if (isSuccess) {
            processOrder();
        } else {
            loadOrderDetail();
        }
    }

    @Override
    protected void initEvents() {
        goodsLayout.setOnClickListener(this);
        primaryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        scrollView = (ScrollView) findViewById(R.id.scollView);
        // Starts the page at the top.
        scrollView.smoothScrollTo(0, 0);
        goodsLayout = (LinearLayout) findViewById(R.id.goodsLayout);
        orderIdView = (CommonTextview) findViewById(R.id.orderNumView);
        orderDateView = (CommonTextview) findViewById(R.id.orderTimeView);
        orderStatusView = (CommonTextview) findViewById(R.id.orderStatusLabelView);
        orderAmountView = (CommonTextview) findViewById(R.id.orderAmountLabelView);
        payAmountView = (TextView) findViewById(R.id.totalLabelView);
        goodsNameView = (TextView) findViewById(R.id.goodsNameView);
        buyCountView = (TextView) findViewById(R.id.goodsNumView);
        goodsImage = (ImageView) findViewById(R.id.goodsImage);
        goodsPriceView = (TextView) findViewById(R.id.goodsPriceView);
        taxNumberRow = (LinearLayout) findViewById(R.id.ll_taxnumber_item);
        invoiceAddressView = (TextView) findViewById(R.id.invoiceAddressView);
        invoiceTitleView = (TextView) findViewById(R.id.invoiceTitleView);
        invoiceContentView = (TextView) findViewById(R.id.invoiceContentView);
        taxNumberView = (TextView) findViewById(R.id.tv_taxnumber);
        payLayout = (LinearLayout) findViewById(R.id.payLayout);
        bottomBar = (LinearLayout) findViewById(R.id.bottomBar);
        invoiceLayout = (LinearLayout) findViewById(R.id.invoiceLayout);
        primaryButton = (Button) findViewById(R.id.primaryButton);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        balanceView = (CommonTextview) findViewById(R.id.balanceView);
        payTypeView = (CommonTextview) findViewById(R.id.payTypeView);
        totalView = (CommonTextview) findViewById(R.id.totalView);
        balanceDeductView = (CommonTextview) findViewById(R.id.balanceDeductView);
        goodsListView = (ListView) findViewById(R.id.goodsLv);
        // The adapter is bound to orderItems and this activity is its listener. It must exist
        // before any load, because loadOrderDetail calls setOrderMode on it.
        goodsAdapter = new OrderDetailAdapter2(this, orderItems);
        goodsAdapter.setListener(this);
        goodsListView.setAdapter(goodsAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null && payRequestCode == requestCode) {
            // Requires the returned intent to carry extras, because getExtras is dereferenced
            // directly.
            String respCode = intent.getExtras().getString("respCode");
            String respDesc = intent.getExtras().getString("respDesc");
            boolean isSuccess = intent.getExtras().getBoolean("isSuccess");
            if ("0000".equals(respCode) && isSuccess) {
                processOrder();
            }
        } else if (requestCode == detailRequestCode) {
            loadOrderDetail();
        }
        else
            super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        if (!isMyOrder) {
            Intent intent = new Intent(mActivity, Pc_MyOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == goodsLayout) {
            // Opens the goods web page unless isMySelf is exactly "0". A null isMySelf still opens
            // it.
            if (orderDetail.getIsMySelf() == null || !orderDetail.getIsMySelf().equals("0")) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsCode", BaseApplication.apiBaseUrl + "goods/queryGoodsDetailWap.action?goodsCode=" + goodsCode);
                bundle.putString("orderSourc", "14");
                startActivity(WebActivity.class, bundle);
            }
        }
        else if (v == primaryButton) {
            if (primaryButton.getText().toString().equals("立即支付")) {
                Bundle bundle = new Bundle();
                // A sendFlag of "1" sends orderType true, and any other value sends false. A null
                // sendFlag would throw here.
                if (orderDetail.getSendFlag().equals("1")) {
                    isSendFlag = true;
                } else {
                    isSendFlag = false;
                }
                bundle.putBoolean("orderType", isSendFlag);
                bundle.putString("mOrderId", orderId);
                bundle.putString("isAgainPay", "1");
                // Passes the amount after the balance deduction, while balance, payType and isMix
                // go through as the server sent them.
                bundle.putString("realPay", amountToPay + "");
                bundle.putString("balance", orderDetail.getBalance());
                bundle.putString("payType", orderDetail.getPayType());
                bundle.putString("isMix", orderDetail.getIsMix());
                // taelNo and zananAmount are added only when non-empty, so the payment screen sees
                // them as absent otherwise.
                if (!TextUtils.isEmpty(orderDetail.getTaelNo())) {
                    bundle.putString("taelNo", orderDetail.getTaelNo());
                }
                if (!TextUtils.isEmpty(orderDetail.getZananAmount())) {
                    bundle.putString("zananAmount", orderDetail.getZananAmount());
                }
                startActivity(SelectPaytypeActivity.class, bundle, payRequestCode);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("refundSourceType", "1");
                // For any other label the first item's bill number decides return-goods-only. This
                // needs a non-empty item list.
                if (TextUtils.isEmpty(orderDetail.getList().get(0).getBillNo()))
                    bundle.putBoolean("returnGoodsOnly", true);
                // The order id is taken from the displayed value rather than the orderId field.
                bundle.putString("detailOrderId", orderIdView.getValueText().toString());
                startActivity(RefundGoodsActivity.class, bundle, detailRequestCode);
            }
        } else if (v == mHeaderBtn) {
            // ClickGuard drops rapid repeat taps so a burst of clicks sends only one request or
            // opens only one dialog.
            if (!ClickGuard.isFastDoubleClick()) {
                loadOrderDetail();
            }
        } else if (v == cancelButton) {
            if (!ClickGuard.isFastDoubleClick()) {
                showCancelOrderDialog();
            }
        }
    }

    /**
     * Reruns initData, so a retry repeats processOrder whenever the screen was opened with
     * isSuccess true.
     */
    class RetryListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            initData();
        }
    }
}
