/*
 * Feedback form with one text box. A watcher keeps a live character count, and the submit button
 * sends the text to the feedback endpoint along with the user's phone number. A success closes the
 * screen with RESULT_OK, while a failure leaves the text in place and toasts the server's
 * description.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import java.util.ArrayList;

import unnamed.ClickGuard;
import unnamed.RequiredFieldsWatcher;
import unnamed.UserApi;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

/**
 * 意见反馈
 */
public class Pc_FeedBackActivity extends BaseActivity {

    private EditText contentEdit;

    private TextView countView;

    private Button submitButton;

    private RequiredFieldsWatcher inputWatcher;

    private ArrayList<EditText> inputs;

    @Override
    protected int getLayoutId() {
        return R.layout.pc_feedback;
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("意见反馈");
    }

    @Override
    protected void initEvents() {
        inputs = new ArrayList<EditText>();
        inputs.add(contentEdit);
        // The watcher is given the content box and the submit button; onDestroy releases the
        // reference.
        inputWatcher = new RequiredFieldsWatcher(inputs, submitButton);
        submitButton.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after every edit, deletions included, so the counter stays in
                // step with the box.
                String content = contentEdit.getText().toString();
                countView.setText("" + content.length());
            }
        });
    }

    @Override
    protected void initViews() {
        contentEdit = (EditText) findViewById(R.id.pc_fb_content_et);
        countView = (TextView) findViewById(R.id.pc_fb_content_cnt_tv);
        submitButton = (Button) findViewById(R.id.pc_fb_submit_btn);
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            // Rapid repeated taps are dropped, so one tap sends one request.
            if (!ClickGuard.isFastDoubleClick()) {
                submitFeedback();
            }
        }
    }

    private void submitFeedback() {
        String content = contentEdit.getText().toString();
        // Stops an empty submission even if the button is tapped; text made only of spaces passes
        // this check.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, R.string.fb_content_empty);
        } else {
            mClient.request(mActivity, "user/feedback.action", UserApi.buildFeedbackRequest(content, mApplication.getPhoneNumber()), new SessionResponseHandler() {

                @Override
                public void handleBody(String json) {
                    BaseResponse baseResponse = RequestFactory2.parseBaseResponse(json);
                    // "00000000" is the success code; any other code leaves the screen open.
                    if ("00000000".equals(baseResponse.getRespCode())) {
                        ToastUtil.show(Pc_FeedBackActivity.this, R.string.fb_submit_success);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtil.show(Pc_FeedBackActivity.this,baseResponse.getRespDesc());
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the list and watcher references as the activity is torn down.
        inputs.clear();
        inputs = null;
        inputWatcher = null;
        super.onDestroy();
    }

}
