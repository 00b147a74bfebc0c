/*
 * Shows the about screen. initViews fills the version label and the service-hotline button,
 * bindEvents sets the title and hides the logo, and onClick either opens the dialer or goes back.
 * It relies on BaseActivity.onCreate having looked up titleView, logoView and backButton before
 * initViews and bindEvents run.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import unnamed.ResourceIds.IdRes;
import unnamed.ResourceIds.LayoutRes;
import unnamed.ResourceIds.StringRes;
import unnamed.ResourceUtils;

public class AboutActivity extends BaseActivity
{
    private final String servicePhone = "95516";

    // 版本号
    private TextView versionText;

    // 服务热线
    private Button callButton;

    @Override
    protected void initViews()
    {
        this.versionText = (TextView) this.findViewById(ResourceUtils
                .getIdResId(IdRes.aboutVersionText, this));

        this.callButton = (Button) this.findViewById(ResourceUtils
                .getIdResId(IdRes.aboutServerCallButton, this));

        // The version label is the localized prefix string with a fixed version suffix appended.
        String versionStr = this.getResources().getString(
                ResourceUtils.getStringResId(StringRes.aboutAppVersion, this))
                + "1.1.6";
        this.versionText.setText(versionStr);

        String callStr = this.getResources().getString(
                ResourceUtils.getStringResId(StringRes.aboutServerTel, this));
        // The hotline string resource is used as a format pattern, so the number only appears if
        // it holds a format specifier.
        this.callButton.setText(String.format(callStr, this.servicePhone));
        this.callButton.setOnClickListener(this);

    }

    @Override
    protected void prepareData(Bundle savedInstanceState)
    {

    }

    @Override
    protected void bindEvents()
    {
        this.titleView.setText(this.getResources().getString(
                ResourceUtils.getStringResId(StringRes.aboutText, this)));

        this.logoView.setVisibility(View.GONE);
    }

    @Override
    protected String getLayoutName()
    {
        return LayoutRes.aboutActivityLayout;
    }

    @Override
    public void onClick(View view)
    {
        if (view == this.callButton)
        {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            Uri uri = Uri.parse("tel:" + this.servicePhone);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        }
        else if (view == backButton)
        {
            this.onBackPressed();
        }
    }
}
