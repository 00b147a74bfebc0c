/*
 * Lets the logged-in user confirm which friend invited them, choosing from the inviter list in the
 * static BaseApplication.loginInfo. The list is copied once, the first entry is preselected, and
 * the static field is then cleared. Tapping a row makes it the single checked entry and records
 * its inviter id. Confirm sends user/confirmInvite.action with the user id and that inviter id,
 * and on success returns RESULT_OK with "res" set to true. The header button, labelled as a skip,
 * finishes without setting a result.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.InvitedFriendsEntity;
import cn.com.lordavo.pinweicn.entity.LoginEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.InvitedFriendsAdapter;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class SelectInvitedFriendsActivity extends BaseActivity {

    private ListView listView;
    private Button confirmButton;
    private InvitedFriendsAdapter adapter = null;
    private List<InvitedFriendsEntity> invitedFriends = new ArrayList<>();
    private LoginEntity loginInfo = null;
    /**
     * Empty means no inviter is chosen, which happens when the login data had no entries;
     * confirmInvite then refuses to send.
     */
    private String selectedInviterId = "";

    @Override
    protected void getIntentBundle() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_invited_friends;
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("确认邀请");
        // The back icon is hidden, so the header offers only the skip button as a way out.
        mHeaderBackIv.setVisibility(View.INVISIBLE);
        loginInfo = BaseApplication.loginInfo;
        // With no login data, or an empty inviter list, the list stays empty and nothing is
        // preselected.
        if(loginInfo != null) {
            if(loginInfo.getList().size()>0) {
                invitedFriends.addAll(loginInfo.getList());
                // The first inviter is preselected so confirming works without tapping a row.
                invitedFriends.get(0).setChecked(true);
                selectedInviterId = invitedFriends.get(0).getInviterUserId();
            }
        }
        adapter = new InvitedFriendsAdapter(this, invitedFriends);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The static login data is cleared once copied, so a later launch without new data starts
        // with an empty list.
        BaseApplication.loginInfo = null;
    }

    @Override
    protected void initEvents() {
        mHeaderBtn.setText("跳过");
        mHeaderBtn.setVisibility(View.VISIBLE);
        // The header button and the confirm button both route to onClick, which tells them apart
        // by identity.
        mHeaderBtn.setOnClickListener(this);

        confirmButton.setOnClickListener(this);
        listView.setOnItemClickListener(new InviteItemClickListener());
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    public void onClick(View v) {
        if(v == mHeaderBtn) {
            finish();
        } else if(v == confirmButton && !ClickGuard.isFastDoubleClick()) {
            confirmInvite();
        }
    }

    class InviteItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With a single entry it is already checked, so taps change nothing; with two or more,
            // the tapped row becomes the only checked one.
            if(invitedFriends.size()>1) {
                for(int i=0; i<invitedFriends.size(); i++) {
                    if(i == position) {
                        invitedFriends.get(position).setChecked(true);
                        selectedInviterId = invitedFriends.get(i).getInviterUserId();
                    } else {
                        invitedFriends.get(i).setChecked(false);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        }
    }

    private void confirmInvite() {
        // This guard covers the empty list case, where no inviter id was ever set.
        if (TextUtils.isEmpty(selectedInviterId)) {
            ToastUtil.show(mActivity, "请选择邀请您的好友");
            return;
        }

        String confirmInviteRequest = UserApi.buildConfirmInviteRequest(mApplication.getUserId(), selectedInviterId);
        mClient.request(mActivity, "user/confirmInvite.action", confirmInviteRequest, new SessionResponseHandler(){
            @Override
            public void handleBody(String body) {
                BaseResponse mResponse = RequestFactory2.parseBaseResponse(body);
                // Only the code "00000000" returns a result and closes the screen; any other code
                // shows the server's description, and the user can choose again.
                if("00000000".equals(mResponse.getRespCode())){
                    Intent data = new Intent();
                    data.putExtra("res", true);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ToastUtil.show(SelectInvitedFriendsActivity.this, mResponse.getRespDesc());
                }
            }
        });
    }

}
