/*
 * About screen whose phone line shows the customer-service label followed by the company number in
 * red underlined text; tapping it opens the dialer with that number filled in.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

/**
 * 关于我们
 */
public class Pc_AboutActivity extends BaseActivity {

    private TextView phoneView;

    @Override
    protected int getLayoutId() {
        return R.layout.pc_about;
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("关于");

        String phone = getResources().getString(R.string.txt_company_phone);
        String cs = getResources().getString(R.string.txt_customer_service);
        StringBuffer sb = new StringBuffer();
        // Html.fromHtml turns the font and underline tags into styled text; the label comes first,
        // then the number.
        sb.append("<font>").append(cs).append("</font>")
                .append("<font color=\"#FF0000\"><u>").append(phone).append("</u></font>");
        phoneView.setText(Html.fromHtml(sb.toString()));
    }

    @Override
    protected void initEvents() {
        phoneView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        phoneView = (TextView) findViewById(R.id.phone);
    }

    @Override
    public void onClick(View v) {
        if (v == phoneView) {
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without
            // placing the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.txt_company_phone)));
            startActivity(intent);
        }

    }
}
