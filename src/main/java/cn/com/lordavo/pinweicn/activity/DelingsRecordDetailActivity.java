/*
 * Shows one received or sent gift order and carries out the recipient's and the sender's actions
 * on it. getIntentBundle reads the direction flag, order id and order type from the Intent, plus a
 * stored default address, and initData requests the order detail, handing the reply to
 * MyGoodsDetailCallback together with this activity. onClick either opens other screens with
 * request codes or calls receiveGoods, refuseGoods or requestRefund, each of which posts to the
 * server with its own callback. onActivityResult takes back the chosen address or greeting, or it
 * reloads or closes the screen. hasRefreshed makes the back key finish with RESULT_OK once
 * anything was reloaded.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personAddress.Pc_MyAddressListActivity;
import cn.com.lordavo.pinweicn.activity.personOrder.RefundGoodsActivity;
import cn.com.lordavo.pinweicn.activity.personOrder.RefundGoodsResultOneActivity;
import cn.com.lordavo.pinweicn.activity.record.DelingsRecordOrderDetailActivity;
import cn.com.lordavo.pinweicn.entity.QueryMyGoodsDetailEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.PinweiApi;
import unnamed.ToastUtil;
import unnamed.FormatUtil;
import unnamed.PrefsHelper;
import unnamed.ClickGuard;
import unnamed.MyGoodsDetailCallback;
import unnamed.CancelDialogListener;
import unnamed.ConfirmDialogListener;
import unnamed.RefundCallback;
import unnamed.ReceiveCallback;
import unnamed.RefuseCallback;

/**
 * 交易记录详情
 */
public class DelingsRecordDetailActivity extends BaseActivity {

    /**
     * Card id, card name and greeting chosen in MessageActivity (greetMsgRequestCode result);
     * empty until then, and sent with the receive request.
     */
    private String cardId = "", cardName = "", greetMsg = "";
    /**
     * Delivery address, seeded from preferences and the user name in getIntentBundle and replaced
     * by the address picker result; clearAddressIfMissing blanks all four together, so they are
     * either all filled or all empty.
     */
    private String addressId = "", area = "", detail = "", receiver = "";
    private final String selectAddressPrompt = "请选择收货地址";
    String orderId = ""; // 订单ID
    /**
     * Also picks the header title and whether the confirm and refuse buttons act as receive or
     * refund.
     */
    public int flag = 0; // 接收送出标识 0：接收，1：送出
    /**
     * This class only forwards it to the order detail screen; it starts at 0.
     */
    public int receiveFlag = 0; // 代领标识：0：否，1：是
    private String refundType = "";
    private String refundDesc = "";
    /**
     * Null until the detail is set after the request in initData; several onClick branches skip
     * their action while it is null.
     */
    public QueryMyGoodsDetailEntity goodsDetail = null;
    public ImageView goodsImage;
    public TextView goodsNameText, statusText, orderStatusText,
            receiveStatusText;

    public Button confirmButton, refuseButton, changeGoodsButton;

    public RelativeLayout refundInfoLayout, addressLayout;
    LinearLayout goodsDetailLayout;
    TextView greetMsgText;
    TextView orderDetailText;
    /**
     * Set when the detail is reloaded after a refund or exchange screen returns; onBackPressed
     * then finishes with RESULT_OK instead of a plain finish.
     */
    private boolean hasRefreshed = false;
    private RelativeLayout refundResultLayout;
    private TextView refundStatusText1;
    public TextView addressText;
    public LinearLayout remarkLayout, greetCardLayout;
    private String orderType = "";
    public TextView messageText;

    private final int greetMsgRequestCode = 104; // 贺卡信息请求标识
    private final int addressRequestCode = 100; // 收件地址请求标识
    private final int finishRequestCode = 101;
    private final int refundRequestCode = 102;
    /**
     * Shared by the refund result screen and the exchange/return screen; either one returning
     * reloads the detail.
     */
    private final int refundResultRequestCode = 19;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_delingsrecorddetail;
    }

    @Override
    protected void getIntentBundle() {
        flag = getIntent().getIntExtra("flag", 0);
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");
        // If any of these stored pieces is empty, the first receive or refuse attempt blanks the
        // whole address and asks the user to pick one.
        addressId = PrefsHelper.getInstance(mActivity).getString("zjm_addressId");
        area = PrefsHelper.getInstance(mActivity).getString("zjm_area");
        detail = PrefsHelper.getInstance(mActivity).getString("zjm_detail");
        // The receiver defaults to the logged-in user's name, not to a stored name.
        receiver = mApplication.getUserName();
    }

    @Override
    protected void initViews() {
        statusText = (TextView) findViewById(R.id.activity_delingsrecorddetail_statusText);
        goodsImage = (ImageView) findViewById(R.id.activity_delingsrecorddetail_goodsImageView);
        goodsNameText = (TextView) findViewById(R.id.activity_delingsrecorddetail_nameText);
        orderStatusText = (TextView) findViewById(R.id.activity_delingsrecorddetail_orderStatusText);
        refundInfoLayout = (RelativeLayout) findViewById(R.id.activity_delingsrecorddetail_refundInfoLayout);
        remarkLayout = (LinearLayout) findViewById(R.id.activity_delingsrecorddetail_remarkLayout);
        receiveStatusText = (TextView) findViewById(R.id.activity_delingsrecorddetail_receiveStatusText);
        greetMsgText = (TextView) findViewById(R.id.activity_delingsrecorddetail_greetMsgText);
        orderDetailText = (TextView) findViewById(R.id.activity_delingsrecorddetail_orderDetailText);
        goodsDetailLayout = (LinearLayout) findViewById(R.id.activity_delingsrecorddetail_goodsDetailLayout);
        addressLayout = (RelativeLayout) findViewById(R.id.activity_delingsrecorddetail_addressLayout);
        addressText = (TextView) findViewById(R.id.activity_delingsrecorddetail_addressText);
        refundResultLayout = (RelativeLayout) findViewById(R.id.activity_delingsrecorddetail_refundstatusLayout);
        refundStatusText1 = (TextView) findViewById(R.id.activity_delingsrecorddetail_refundStatusText);
        confirmButton = (Button) findViewById(R.id.activity_delingsrecorddetail_confirmButton);
        refuseButton = (Button) findViewById(R.id.activity_delingsrecorddetail_refuseButton);
        changeGoodsButton = (Button) findViewById(R.id.activity_delingsrecorddetail_changegoodsButton);
        greetCardLayout = (LinearLayout) findViewById(R.id.activity_delingsrecorddetail_greetcardLayout);
        messageText = (TextView) findViewById(R.id.activity_delingsrecorddetail_messageTextview);
    }

    @Override
    public void initData() {
        mHeaderTv.setText(flag == 0 ? "收到礼品" : "送出礼品");
        // Also called again from onActivityResult to reload the same order after a refund or
        // exchange screen closes.
        mClient.request(mActivity, "order/myGoodsDetail.action",
                PinweiApi.buildMyGoodsDetailRequest(flag, mApplication.getUserId(), mApplication.getPhoneNumber(),
                        orderType, orderId), new MyGoodsDetailCallback(this));

    }

    @Override
    protected void initEvents() {
        addressLayout.setOnClickListener(this);
        goodsDetailLayout.setOnClickListener(this);
        greetMsgText.setOnClickListener(this);
        orderDetailText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        changeGoodsButton.setOnClickListener(this);
        refundResultLayout.setOnClickListener(this);
        greetCardLayout.setOnClickListener(this);
    }

    /**
     * Both a check and a mutator: if any of area, detail or receiver is empty or null, all four
     * address fields become "" and it returns true. Example: area "X", detail "", receiver "Li"
     * gives four empty strings and true; with all three filled nothing changes and it returns
     * false.
     */
    private boolean clearAddressIfMissing() {
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(detail)
                || TextUtils.isEmpty(receiver)) {
            area = "";
            detail = "";
            receiver = "";
            addressId = "";
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        Bundle b;
        switch (v.getId()) {
            case R.id.activity_delingsrecorddetail_goodsDetailLayout:
                // Opens the web goods page only once the detail is loaded and isMySelf is not "0";
                // a null isMySelf counts as allowed.
                if (goodsDetail != null
                        && (goodsDetail.getIsMySelf() == null || !goodsDetail
                        .getIsMySelf().equals("0"))) {
                    b = new Bundle();
                    b.putString("goodsCode", BaseApplication.apiBaseUrl
                            + "goods/queryGoodsDetailWap.action"
                            + "?goodsCode=" + goodsDetail.getGoodsCode());
                    b.putString("orderSourc", "13");
                    startActivity(WebActivity.class, b);
                }
                break;
            case R.id.activity_delingsrecorddetail_addressLayout:
                // The picker's result arrives in onActivityResult under addressRequestCode.
                b = new Bundle();
                b.putBoolean("otherActivity", true);
                startActivity(Pc_MyAddressListActivity.class, b,
                        addressRequestCode);
                break;
            case R.id.activity_delingsrecorddetail_greetcardLayout:
                if (goodsDetail == null) {
                    break;
                }
                b = new Bundle();
                // A received gift with receiveFlag "0" lets the user edit the greeting in
                // MessageActivity; otherwise the card id and message from getToGreetCardId and
                // getToMsg are shown in a web page.
                if (flag == 0 && "0".equals(goodsDetail.getReceiveFlag())) {
                    b.putString("msg", greetMsg);
                    b.putString("cardId", cardId);
                    b.putString("cardName", cardName);
                    startActivity(MessageActivity.class, b, greetMsgRequestCode);
                } else {
                    String roomNo = "";
                    try {
                        // The message is percent-encoded twice, so the server side must decode it
                        // twice: a space becomes "+" after the first pass and "%2B" after the
                        // second.
                        roomNo = URLEncoder.encode(goodsDetail.getToMsg());
                        roomNo = URLEncoder.encode(roomNo, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    b.putInt("title", R.string.activity_webview_accept_greet);
                    b.putString("url", BaseApplication.apiBaseUrl
                            + "order/queryMsg.action" + "?greetId="
                            + goodsDetail.getToGreetCardId() + "&msg=" + roomNo);
                    startActivity(WebActivity.class, b);
                }
                break;
            case R.id.activity_delingsrecorddetail_confirmButton:// 确认收货按钮
                // Received orders confirm receipt at once; for sent orders, type "02" reuses
                // refuseGoods and any other type opens RefundActivity, whose result comes back
                // under refundRequestCode.
                if (flag == 0) {
                    // ClickGuard reports a rapid repeat tap; returning here keeps a second receive
                    // request from being posted.
                    if (ClickGuard.isFastDoubleClick() == true) {
                        return;
                    }
                    receiveGoods(true);
                } else {
                    if (goodsDetail.getOrderType().equals("02")) {
                        refuseGoods(true);
                    } else {
                        b = new Bundle();
                        b.putString("title", "给自己");
                        b.putString("orderId", orderId);
                        b.putString("goodsPic", goodsDetail.getGoodsPic());
                        b.putString("goodsName", goodsDetail.getGoodsName());
                        b.putString("receiveUser", goodsDetail.getReceiveUser());
                        b.putString("receiveFlag", goodsDetail.getReceiveFlag());
                        b.putString("orderType", goodsDetail.getOrderType());
                        startActivity(RefundActivity.class, b,
                                refundRequestCode);
                    }
                }
                break;
            case R.id.activity_delingsrecorddetail_refuseButton:
                if (flag == 0) { // 接收
                    // A recipient's refusal goes through a dialog that cannot be dismissed by
                    // tapping outside; the positive button's listener is given this activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("您确认拒绝接收该礼品吗?")
                            .setCancelable(false)
                            .setPositiveButton("确定",
                                    new ConfirmDialogListener(
                                            DelingsRecordDetailActivity.this))
                            .setNegativeButton("取消",
                                    new CancelDialogListener(
                                            DelingsRecordDetailActivity.this));
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {// 送出退款
                    // The sender's refund request is posted at once, with no confirmation dialog.
                    requestRefund();
                }
                break;
            case R.id.activity_delingsrecorddetail_refundstatusLayout:
                // The refund result screen returns under refundResultRequestCode, which reloads
                // the detail.
                b = new Bundle();
                b.putString("refundType", refundType);
                b.putString("refundStatus", goodsDetail.getRefundDetailStatus());
                b.putString("detailOrderId", goodsDetail.getDetailOrderId());
                startActivity(RefundGoodsResultOneActivity.class, b,
                        refundResultRequestCode);
                break;
            case R.id.activity_delingsrecorddetail_orderDetailText: // 订单详情按钮
                if (goodsDetail != null) {
                    b = new Bundle();
                    // DelingsRecordOrderDetailActivity reads these same three keys in its
                    // getIntentBundle.
                    b.putSerializable("QueryMyGoodsDetailEntity", goodsDetail);
                    b.putInt("flag", flag);
                    b.putInt("receiveFlag", receiveFlag);
                    startActivity(DelingsRecordOrderDetailActivity.class, b);
                }
                break;
            case R.id.activity_delingsrecorddetail_greetMsgText: // 贺卡和祝福语
                if (goodsDetail != null) {
                    String roomNo = "";
                    try {
                        // Double-encoded like the received greeting: "%" becomes "%25" and then
                        // "%2525".
                        roomNo = URLEncoder.encode(goodsDetail.getMsg(),
                                "utf-8");
                        roomNo = URLEncoder.encode(roomNo, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    b = new Bundle();
                    b.putInt("title", R.string.activity_webview_send_greet);
                    b.putString("url", BaseApplication.apiBaseUrl
                            + "order/queryMsg.action" + "?greetId="
                            + goodsDetail.getGreetCardId() + "&msg=" + roomNo);
                    startActivity(WebActivity.class, b);
                }
                break;
            case R.id.activity_delingsrecorddetail_changegoodsButton:// 申请换货/退货
                b = new Bundle();
                // The two limits are independent and can both be set; for example processResult
                // "1" with an empty bill number puts both changGoodsOnly and returnGoodsOnly.
                if (!"2".equals(goodsDetail.getProcessResult())) {
                    b.putBoolean("changGoodsOnly", true);
                }
                if (TextUtils.isEmpty(goodsDetail.getBillNo())) {
                    b.putBoolean("returnGoodsOnly", true);
                }
                b.putString("detailOrderId", goodsDetail.getDetailOrderId());
                b.putString("refundSourceType", "2");
                startActivity(RefundGoodsActivity.class, b,
                        refundResultRequestCode);
                break;
        }
    }

    /**
     * 上传地址和收货人信息,并且确认收货
     */
    private void receiveGoods(boolean i) {
        // clearAddressIfMissing is the first operand, so it runs on every call and blanks a
        // partial address even when the later conditions fail. A complete address is required only
        // when i is true and the order is uncollected (receiveFlag "0") and not of type "02".
        if (clearAddressIfMissing() && i == true
                && goodsDetail.getReceiveFlag().equals("0")
                && !goodsDetail.getOrderType().equals("02")) {
            ToastUtil.show(mActivity, selectAddressPrompt);
            return;
        }
        // i true sends "1" and false sends "2" in the third argument; area and detail are joined
        // with a space, so a cleared address is sent as " ".
        mClient.request(
                mActivity,
                "order/receive.action",
                PinweiApi
                        .buildReceiveRequest(mApplication.getUserId(), orderId,
                                i == true ? "1" : "2", "",
                                mApplication.getPhoneNumber(), receiver,
                                mApplication.getPhoneNumber(), area + " "
                                        + detail, cardId,
                                greetMsg), new ReceiveCallback(
                        DelingsRecordDetailActivity.this));

    }

    /** Lets the refuse-confirm dialog listener send the refusal. */
    public static void refuseGoods(DelingsRecordDetailActivity activity, boolean i) {
        activity.refuseGoods(i);
    }

    /**
     * 拒绝接收接口
     */
    private void refuseGoods(boolean i) {
        // Unlike receiveGoods, this tests the orderType given in the Intent, not the one in
        // goodsDetail; only type "02" may be refused without an address.
        if (clearAddressIfMissing() && !orderType.equals("02")) {
            ToastUtil.show(mActivity, selectAddressPrompt);
            return;
        }
        // Same endpoint as receiving, but with "" in the third and "2" in the fourth argument, and
        // empty card id and greeting.
        mClient.request(mActivity, "order/receive.action",
                PinweiApi.buildReceiveRequest(mApplication.getUserId(), orderId, "", "2",
                        mApplication.getPhoneNumber(), receiver, mApplication.getPhoneNumber(),
                        area + " " + detail, "", ""), new RefuseCallback(
                this));

    }

    /**
     * 退款
     */
    private void requestRefund() {
        // Only the user id, phone number and order id are sent; RefundCallback gets this activity
        // to handle the reply.
        mClient.request(
                mActivity,
                "trade/refund.action",
                PinweiApi.buildRefundRequest(mApplication.getUserId(),
                        mApplication.getPhoneNumber(), orderId), new RefundCallback(
                        DelingsRecordDetailActivity.this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 放回结果后调用的方法
        // A missing extra reads as null, which TextUtils.isEmpty treats as empty, so an incomplete
        // pick clears the address and shows the prompt again.
        if (data != null && addressRequestCode == requestCode) {// 如果请求码一致
            addressId = data.getStringExtra("addressId");
            area = data.getStringExtra("area");
            detail = data.getStringExtra("detail");
            receiver = data.getStringExtra("receiver");
            if (clearAddressIfMissing() == true) { // 清楚收货地址时 如果没有直接提示用户选择
                addressText.setText(selectAddressPrompt);
            } else {
                // Shows the receiver and the logged-in user's formatted phone, then area and
                // detail on a second line.
                addressText
                        .setText(receiver
                                + " "
                                + FormatUtil.formatPhone(mApplication.getPhoneNumber())
                                + "\n"
                                + area
                                + " "
                                + detail);
            }
        } else if (data != null && greetMsgRequestCode == requestCode) {
            greetMsg = data.getStringExtra("msg");
            cardId = data.getStringExtra("cardId");
            cardName = data.getStringExtra("cardName");
            // With no card chosen, the card fields are cleared and the greeting becomes a string
            // resource; any greeting that is still empty is then shown as "无".
            if (TextUtils.isEmpty(data.getStringExtra("cardId"))) {
                cardId = "";
                cardName = "";
                greetMsg = getResources().getString(R.string.activity_message_protrait);
            }
            if (TextUtils.isEmpty(greetMsg)) {
                greetMsg = "无";
            }
            messageText.setText(greetMsg);

        } else if (finishRequestCode == requestCode) {
            setResult(RESULT_OK, getIntent());
            finish();
        } else if (requestCode == refundResultRequestCode) {
            hasRefreshed = true;
            initData();
        } else if (requestCode == refundRequestCode) {
            // RefundActivity returning no data means nothing was done, so the detail is reloaded;
            // returning data closes this screen with RESULT_OK.
            if (data == null) {
                initData();
                hasRefreshed = true;
            } else {
                setResult(RESULT_OK, getIntent());
                finish();
            }

        } else {
            // A cancelled address or greeting pick (null data) ends up here, because no other
            // branch matches request codes 100 or 104.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() { // 返回刷新
        // Returns the original Intent as the result, so the caller gets back the same extras it
        // sent.
        if (hasRefreshed) {
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            finish();
        }

        super.onBackPressed();
    }

    /**
     * These static methods give helper classes that receive this activity its Activity, its Intent
     * orderType, startActivity with a request code and the prompt view.
     */
    public static Activity getContext(DelingsRecordDetailActivity activity) {
        return activity.mActivity;
    }

    public static String getOrderType(DelingsRecordDetailActivity activity) {
        return activity.orderType;
    }

    public static void openActivity(DelingsRecordDetailActivity activity, Class<?> activityClass,
            Bundle params, int requestCode) {
        activity.startActivity(activityClass, params, requestCode);
    }

    public static void showPrompt(DelingsRecordDetailActivity activity, String message, View.OnClickListener listener) {
        activity.showPromptView(message, listener);
    }
}
