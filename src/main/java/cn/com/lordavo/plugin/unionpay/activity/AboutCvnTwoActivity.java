/*
 * Shows a static help page from its layout and needs no setup; clicks go to BaseActivity.onClick,
 * which drops fast repeats and handles the back button.
 */
package cn.com.lordavo.plugin.unionpay.activity;

import android.os.Bundle;
import android.view.View;

import unnamed.ResourceIds.LayoutRes;

public class AboutCvnTwoActivity extends BaseActivity
{
    @Override
    protected void initViews()
    {
    }
    
    @Override
    protected void prepareData(Bundle savedInstanceState)
    {
    }

    @Override
    protected void bindEvents()
    {
    }

    @Override
    protected String getLayoutName()
    {
        return LayoutRes.aboutCvn2ActivityLayout;
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
    }
}
