/*
 * Shows a customer service phone number, underlined, with a close button. Tapping the number opens
 * the dialer with that number and tapping close finishes the screen.
 */
package cn.com.lordavo.pinweicn.activity.personOrder;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

public class RefundActivity extends BaseActivity {

    private TextView servicePhoneView;
    private ImageView closeButton;

    @Override
    protected void getIntentBundle() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuikuan_main;
    }

    @Override
    protected void initData() {
        // Clears the title, though initEvents hides the whole header anyway.
        mHeaderTv.setText("");
        String servicePhone = getResources().getString(R.string.service_phone);
        StringBuffer stringBuffer = new StringBuffer();
        // The number is wrapped in underline markup and rendered through Html.fromHtml so it looks
        // tappable.
        stringBuffer.append("<font>").append("客服电话：").//
                append("</font><u>").//
                append(servicePhone).//
                append("</u>");
        servicePhoneView.setText(Html.fromHtml(stringBuffer.toString()));
    }

    @Override
    protected void initEvents() {
        mHeaderLl.setVisibility(View.GONE);
        servicePhoneView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        servicePhoneView = (TextView) findViewById(R.id.tv_service_phone);
        closeButton = (ImageView) findViewById(R.id.btn_close);
    }

    @Override
    public void onClick(View v) {
        if (v == servicePhoneView) {
            // ACTION_DIAL only prefills the dialer and places no call, so no call permission is
            // needed.
            Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.service_phone)));
            startActivity(it);
        } else if (v == closeButton) {
            finish();
        }
    }
}
