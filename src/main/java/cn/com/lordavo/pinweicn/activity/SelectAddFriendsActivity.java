/*
 * Offers two ways to add friends, each opening another screen under the same request code, and
 * hands any reply that carries data straight back to this screen's caller. The friend list
 * received in the "list" extra is forwarded only to the contacts screen.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personContacts.Add_ContactsActivity;
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_Add_FriendActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectAddFriendsActivity extends BaseActivity {

    private TextView addFriendButton, addContactsButton;
    private List<MyFriendsEntity> selectedFriends = null;

    /**
     * Used for both launches, so onActivityResult cannot tell which screen replied and treats them
     * alike.
     */
    private final int requestCode = 1002;

    @Override
    protected void getIntentBundle() {
        // If the caller sent no "list" extra this stays null, and null is what gets forwarded.
        selectedFriends = (ArrayList<MyFriendsEntity>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_add_friends;
    }

    @Override
    protected void initViews() {
        addFriendButton = (TextView) findViewById(R.id.activity_select_add_friends_addFriends_tv);
        addContactsButton = (TextView) findViewById(R.id.activity_select_add_friends_addContact_tv);
    }

    @Override
    protected void initEvents() {
        addFriendButton.setOnClickListener(this);
        addContactsButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mHeaderTv.setText(R.string.text_add_friends);
    }

    @Override
    public void onClick(View v) {
        if (v == addFriendButton) { // 我 要 加 好 友
            Bundle bundle = new Bundle();
            // The friend screen gets only the "addTag" value "1", not the selected list.
            bundle.putString("addTag", "1");
            startActivity(Pc_Add_FriendActivity.class, bundle, requestCode);
        } else if (v == addContactsButton) { // 查 找 通 讯 录
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) selectedFriends);
            startActivity(Add_ContactsActivity.class, bundle, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any reply with data under this code is passed on as RESULT_OK whatever resultCode the
        // child set, and this screen then closes; replies without data go to the base handler and
        // leave it open.
        if (this.requestCode == requestCode && null != data) {
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
