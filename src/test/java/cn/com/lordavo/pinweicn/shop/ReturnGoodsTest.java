/*
 * Files a return or exchange for a gift the friend has accepted, starting from the refund link on
 * the buyer's order detail. Before each test a buyer orders G01002 for a friend and the order is
 * marked paid. The friend becomes a user and accepts the gift with an address, and the buyer logs
 * back in and opens the return form from the first goods row. Each test then fills the form and
 * checks the fields written to the gift's detail record.
 */
package cn.com.lordavo.pinweicn.shop;

import cn.com.lordavo.pinweicn.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.com.lordavo.pinweicn.AppRun;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personOrder.Pc_OrderDetailActivity;
import cn.com.lordavo.pinweicn.activity.personOrder.RefundGoodsActivity;
import cn.com.lordavo.pinweicn.activity.personOrder.RefundGoodsResultOneActivity;
import stubs.server.Rec;
import stubs.server.Store;

/** Returning or exchanging an accepted gift from the order detail, with a photo. */
public class ReturnGoodsTest extends AppTest {
    /**
     * Static so each test gets a new buyer and friend phone pair.
     */
    static int phones;
    Rec gift;
    RefundGoodsActivity form;

    /** A paid order whose friend has accepted; the buyer opens the return form from the order detail. */
    @Before
    public void theReturnForm() throws Exception {
        String friendPhone = "1378000" + (1000 + phones);
        Store.User me = ShopRun.login(server.store, "1388000" + (1000 + phones++), "买家");
        ShopRun.orderForAFriend(server, "G01002", friendPhone);
        Rec order = server.store.orders.get(server.store.orders.size() - 1).set("orderStatus", "1").set("orderStatusDesc", "已付款");
        gift = server.store.details.get(server.store.details.size() - 1);
        // The friend accepts before the buyer opens the detail, so the form is reached for an
        // accepted gift.
        ShopRun.accept(server, server.store.addUser(friendPhone, "收礼人", Store.appHash("secret1")), gift.s("orderDetailId"), "上海市 南京路1号");
        ShopRun.loginAs(me);
        Pc_OrderDetailActivity d = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), Pc_OrderDetailActivity.class)
                .putExtra("orderId", order.s("orderId")).putExtra("myOrder", true));
        AppRun.await(() -> AppRun.print(d).contains("已付款"));
        ListView rows = (ListView) d.findViewById(R.id.goodsLv);
        // The row is built from the adapter, and clicking its refund view opens the form.
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.orderDetailRefundInfo).performClick();
        form = AppRun.launch(ShopRun.next(RefundGoodsActivity.class));
    }

    @Test
    public void returnWithAPhoto() throws Exception {
        ShopRun.click(form, R.id.refund_goods_add_img_btn);
        // The intent the add-image button started, kept so the picked files can be delivered
        // against it.
        Intent pick = AppRun.nextStarted();
        // A real 40×30 PNG is written to the cache so there are bytes to upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> files = new ArrayList<>();
        files.add("file://" + photo.getPath());
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("files", files));

        ShopRun.click(form, R.id.refund_goods_request_reason_et);
        AlertDialog reasons = (AlertDialog) ShopRun.dialog();
        // The first reason is the one needing a picture; it is stored as _applyReason.
        reasons.getListView().performItemClick(null, 0, 0);
        AppRun.type(form, R.id.refund_goods_description_et, "外盒压坏");
        ShopRun.click(form, R.id.refund_goods_submit_btn);
        Intent result = ShopRun.next(RefundGoodsResultOneActivity.class);
        assertEquals(gift.s("orderDetailId"), result.getStringExtra("detailOrderId"));
        // Submitting sets refundDetailStatus to 2 and stores the uploaded picture, which must be
        // non-empty.
        assertEquals("2", gift.s("refundDetailStatus"));
        assertEquals("收到商品破损(需提供图片)", gift.s("_applyReason"));
        assertTrue(server.store.picture(gift.s("_refundPic")).length > 0);
        // Launches and renders the result screen.
        AppRun.print(AppRun.launch(result));
    }

    @Test
    public void anExchangeIsSentAsAnExchange() throws Exception {
        // Checking exchange makes the request refundType 2, and the result screen shows the
        // exchange message.
        ShopRun.click(form, R.id.refund_goods_exchange_checkbox);
        AppRun.type(form, R.id.refund_goods_description_et, "尺码不合适");
        ShopRun.click(form, R.id.refund_goods_submit_btn);
        Intent result = ShopRun.next(RefundGoodsResultOneActivity.class);
        assertEquals("2", gift.s("refundType"));
        assertTrue(AppRun.print(AppRun.launch(result)).contains("您的换货申请已提交"));
    }

    @Test
    public void tappingExchangeAgainKeepsTheExchange() throws Exception {
        ShopRun.click(form, R.id.refund_goods_exchange_checkbox);
        // A second tap does not turn the exchange off: refundType is still 2.
        ShopRun.click(form, R.id.refund_goods_exchange_checkbox);
        AppRun.type(form, R.id.refund_goods_description_et, "尺码不合适");
        ShopRun.click(form, R.id.refund_goods_submit_btn);
        ShopRun.next(RefundGoodsResultOneActivity.class);
        assertEquals("2", gift.s("refundType"));
    }

    @Test
    public void noDescriptionSendsNothing() throws Exception {
        ShopRun.click(form, R.id.refund_goods_request_reason_et);
        ((AlertDialog) ShopRun.dialog()).getListView().performItemClick(null, 1, 1);
        ShopRun.click(form, R.id.refund_goods_submit_btn);
        assertEquals("请输入申请描述", ShopRun.toast());
        assertEquals("0", gift.s("refundDetailStatus"));
    }
}
