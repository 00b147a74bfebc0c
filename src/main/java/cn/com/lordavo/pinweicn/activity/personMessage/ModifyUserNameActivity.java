/*
 * Lets the user edit their nickname and save it to the server. initData fills the field with the
 * stored name. A click on save normalizes the text and sends it. Only on a success response is the
 * name written into the application state and the screen closed; otherwise the server's
 * description is shown and the screen stays open.
 */
package cn.com.lordavo.pinweicn.activity.personMessage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import java.util.ArrayList;

import unnamed.FormatUtil;
import unnamed.RequestFactory2;
import unnamed.RequiredFieldsWatcher;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class ModifyUserNameActivity extends BaseActivity {

    private EditText nameInput;
    private Button saveButton;
    private RequiredFieldsWatcher buttonEnabler;
    private ArrayList<EditText> inputViews;

    /**
     * Sends the user id, new name and phone number. The name is captured so the handler stores
     * exactly the value that was sent, not whatever the field holds when the reply arrives.
     */
    private void updateUserName(final String name) {
        mClient.request(mActivity, "user/updateName.action", UserApi.buildUpdateNameRequest(
                mApplication.getUserId(), name, mApplication.getPhoneNumber()), new SessionResponseHandler() {
            @Override
            public void handleBody(String s) {
                final BaseResponse baseResponse = RequestFactory2.parseBaseResponse(s);
                // Only the code "00000000" counts as success. Any other code shows the server's
                // description and keeps the screen open for another try.
                if ("00000000".equals(baseResponse.getRespCode())) {
                    mApplication.setUserName(name);
                    ToastUtil.show(mActivity, R.string.user_name_saved);
                    finish();
                } else {
                    ToastUtil.show(mActivity, baseResponse.getRespDesc());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_name;
    }

    @Override
    protected void initViews() {
        nameInput = (EditText) findViewById(R.id.et_nickName);
        saveButton = (Button) findViewById(R.id.modify_user_name_save_button);
    }

    @Override
    protected void initEvents() {
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("修改昵称");
        nameInput.setText(mApplication.getUserName());
        // Places the cursor after the prefilled name, so typing appends instead of inserting at
        // the start.
        nameInput.setSelection(nameInput.getText().length());
        inputViews = new ArrayList<>();
        inputViews.add(nameInput);
        // The watcher gets the one-field list and the save button. The list is kept in a field so
        // onDestroy can clear it.
        buttonEnabler = new RequiredFieldsWatcher(inputViews, saveButton);
    }

    @Override
    protected void onDestroy() {
        // Assumes initData has run, because the list is created there; if it had not run, the list
        // would still be null here.
        inputViews.clear();
        inputViews = null;
        buttonEnabler = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (saveButton == view) {
            updateUserName(FormatUtil.normalize(nameInput.getText().toString()));
        }
    }
}
