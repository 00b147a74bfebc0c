/*
 * Screen for looking up goods by a serial typed into a search box. initViews, initEvents and
 * initData look up the widgets, attach the click handler and set the header text. Tapping the
 * search button checks the trimmed input and sends a goods/queryDetail.action request, whose reply
 * goes to a Goods123DetailCallback. The box is cleared on every resume.
 */
package cn.com.lordavo.pinweicn.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import unnamed.Goods123DetailCallback;
import unnamed.RequestParams;
import unnamed.ToastUtil;

public class Goods123Activity extends BaseActivity implements View.OnClickListener {

    private EditText searchEditText;
    private Button searchButton;

    @Override
    protected void initViews() {
        searchEditText = (EditText) this.findViewById(R.id.id_search_edittext);
        searchButton = (Button) this.findViewById(R.id.id_search_btn);
    }

    @Override
    protected void initEvents() {
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mHeaderTv.setText(R.string.main_top_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_search_btn : {
                // Input is trimmed before both checks, so " 123456 " passes. An empty string, or
                // any length other than 6 such as "12345", shows a toast and sends no request.
                // Unlike the fragment's search, the characters themselves are not checked.
                String str = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.show(mActivity, R.string.error_goods_serial_empty);
                    break;
                }

                if (str.length() != 6) {
                    ToastUtil.show(mActivity, R.string.error_goods_serial_format);
                    break;
                }

                queryGoodsDetail(str);
            }
                break;
            default :
                break;
        }
    }

    private void queryGoodsDetail(String serial) {
        RequestParams params = RequestParams.goodsDetail("", "", serial);
        mClient.request(mActivity, "goods/queryDetail.action", params, new Goods123DetailCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing on resume means a serial entered before leaving the screen is gone on return.
        searchEditText.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods123;
    }

    /**
     * Static helper that lets other classes start an activity through this activity's
     * startActivity(Class, Bundle).
     */
    public static void launchActivity(Goods123Activity goods123Activity, Class<?> activityClass, Bundle bundle) {
        goods123Activity.startActivity(activityClass, bundle);
    }
}
