/*
 * Shows the signed-in user's friends and, when started with the "otherActivity" extra, lets the
 * user tick friends and hand them back with a goods price. getIntentBundle must run before
 * initData, because initData reads chooseTag, and initViews must also run first, because initData
 * uses the bound widgets. Friends come from friend/queryMyFriend.action, which is sent with a
 * FriendListCallback. That query runs again whenever the login or new-friend page (code 11) or the
 * add/view page (code 1002) returns. The letter overlay window is added in initViews and removed
 * in onBackPressed, and every exit goes through returnResult, which sets RESULT_OK and finishes.
 */
package cn.com.lordavo.pinweicn.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lordavo.common.view.CWAddressListView;
import cn.com.lordavo.common.view.LetterListView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personContacts.MyFamilyActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CancelFriendDeleteListener;
import unnamed.DeleteFriendListener;
import unnamed.FriendListAdapter;
import unnamed.FriendListCallback;
import unnamed.FriendLongClickListener;
import unnamed.LetterChangeListener;
import unnamed.RequestParams;
import unnamed.ToastUtil;

/**
 * @Desc 我的联系人页面，显示好友列表，也可由其它页面跳转过来选择联系人
 */
public class Pc_MyLinkMansActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView addFriendButton, familyButton, tipText;// 添加好友按钮、我的家人选项
    private RelativeLayout newFriendLayout;// 查看新好友的选项
    private CWAddressListView friendListView;// 列表
    private LinearLayout filterLayout;
    // 选择标签，为1时显示筛选栏和我的家人选项
    private String chooseTag;
    private List<MyFriendsEntity> friendList = new ArrayList<MyFriendsEntity>();// 好友列表集合
    // 新增或查看好友的请求代码
    private final int requestCode = 1002;
    // 传给添加好友页面的联系人列表
    private List<MyFriendsEntity> selectedList = null;

    private LetterListView letterListView; // A-Z listview
    private TextView letterOverlay; // 对话框首字母textview
    private String[] names;// 好友集合
    private String[] phones;// 手机号码
    private Handler handler;
    /**
     * Maps each first letter to the index of the first friend carrying it; created in initData and
     * refilled by buildLetterIndex.
     */
    private HashMap<String, Integer> letterPositions;
    private WindowManager windowManager;// 设置对话框
    private FriendListAdapter friendAdapter; // 好友列表的adapter
    /**
     * Same length as the list, holding a letter only at positions where the first letter changes
     * and null at every other position.
     */
    private String[] sectionLetters;
    private Boolean fromOtherActivity = false;// 由其它页面跳转过来，用于代码选择联系人
    /**
     * In selection mode this is replaced by the passed extra, which may be null; onActivityResult
     * recreates it when null.
     */
    private List<MyFriendsEntity> selectedFriends = new ArrayList<MyFriendsEntity>();// 选中的好友列表
    /**
     * Stays "0" unless selection mode supplies a price; it is returned unchanged by every exit
     * path.
     */
    private String goodsPrice = "0";// 商品价格
    private Button confirmButton;
    private final String refreshBarAction = "cn.com.lordavo.pinweicn.refreshBarBroadCast";

    /**
     * With no or empty chooseTag the mode falls back to "1", which is the full contacts view with
     * filter bar and family entry.
     */
    protected void getIntentBundle() {
        fromOtherActivity = getIntent().getBooleanExtra("otherActivity", false);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("chooseTag"))) {
            chooseTag = getIntent().getStringExtra("chooseTag");
        } else {
            chooseTag = "1";
        }

        if (fromOtherActivity) {
            // The prior selection and price are read only in selection mode; in the normal mode
            // both keep their field defaults.
            selectedFriends = (List<MyFriendsEntity>) getIntent()
                    .getExtras().getSerializable("mSelectedFriends");
            goodsPrice = getIntent().getExtras().getString("goodsPrice");
        }
    }

    protected int getLayoutId() {
        return R.layout.contacts_main_layout;
    }

    protected void initData() {
        // "1" shows the filter bar and family entry, "2" only swaps the title, and any other value
        // leaves the header untouched.
        if (chooseTag.equals("1")) {
            mHeaderTv.setText("联系人");
            filterLayout.setVisibility(View.VISIBLE);
            familyButton.setVisibility(View.VISIBLE);
        } else if (chooseTag.equals("2")) {
            mHeaderTv.setText(R.string.information_mherfrients);
        }

        // The map is created here, so buildLetterIndex can only run after initData.
        letterPositions = new HashMap<String, Integer>();
        if (mApplication.isLogin()) {
            queryFriends();
        }
        // The confirm button exists only for selection mode, where it returns the ticked friends.
        confirmButton.setVisibility(fromOtherActivity ? View.VISIBLE : View.GONE);
    }

    protected void initEvents() {
        addFriendButton.setOnClickListener(this);
        familyButton.setOnClickListener(this);
        newFriendLayout.setOnClickListener(this);
        friendListView.setOnItemClickListener(this);

        // 当用户长按好友条目时，出现删除好友的dialog
        friendListView.setOnItemLongClickListener(new FriendLongClickListener(this));
        letterListView.setOnLetterChangeListener(new LetterChangeListener(this, null));// 左右侧的A-Z列表滑动的监听
        confirmButton.setOnClickListener(this);
    }

    protected void initViews() {
        addFriendButton = (TextView) findViewById(R.id.addFriends);
        familyButton = (TextView) findViewById(R.id.familyTv);
        tipText = (TextView) findViewById(R.id.tipText);
        newFriendLayout = (RelativeLayout) findViewById(R.id.newFriendLayout);
        filterLayout = (LinearLayout) findViewById(R.id.filterLayout);

        handler = new Handler();
        friendAdapter = new FriendListAdapter(this,null);
        confirmButton = (Button) findViewById(R.id.confirmBt);

        friendListView = (CWAddressListView) findViewById(R.id.friendListView);
        letterListView = (LetterListView) findViewById(R.id.MyLetterListView);
        addLetterOverlay();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 11 is used for both the login page and the new-friend page; coming back still
        // logged out closes this page.
        if (requestCode == 11) {//从登陆中跳转过来,成功则查询好友列表
            if (mApplication.isLogin()) {
                queryFriends();
            } else {
                finish();
            }
        } else if (requestCode == this.requestCode && data != null) {//从新增好友页面跳转过来，刷新数据
            // A number returned by the add page is appended as a bare entity holding only the
            // phone, so it counts as selected.
            if (fromOtherActivity && !TextUtils.isEmpty(data.getStringExtra("newPhoneNum"))) {
                if (selectedFriends == null) {
                    selectedFriends = new ArrayList<MyFriendsEntity>();
                }
                MyFriendsEntity mMyFriendsEntity = new MyFriendsEntity();
                mMyFriendsEntity.setFriPhoneNo(data.getStringExtra("newPhoneNum"));
                selectedFriends.add(mMyFriendsEntity);
            }

            // The list is re-queried for any 1002 result that carries data, whatever its result
            // code.
            queryFriends();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            returnResult(goodsPrice, selectedFriends);
        } else if (view == addFriendButton) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) selectedList);
            // Started with code 1002 so that returning from the add page re-queries the list.
            startActivity(SelectAddFriendsActivity.class, bundle, requestCode);
        } else if (view == familyButton) {
            Bundle bundle = new Bundle();
            bundle.putString("chooseTag", "2");// 从我的好友页面显示，说明是我的家人
            startActivity(MyFamilyActivity.class, bundle);
        } else if (view == newFriendLayout) {
            Bundle bundle = new Bundle();
            bundle.putString("Type", "1");
            bundle.putString("FriendType", "2");// 从好友列表转过来，查询新好友列表(通讯录好友)
            // Uses code 11, so returning from the new-friend page re-queries the list when the
            // user is still logged in.
            startActivity(NewFriendMainActivity.class, bundle, 11);
        }
    }

    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long id) {
        // The position indexes friendList directly, and in selection mode the checkbox state
        // before the toggle decides whether the click adds or removes.
        MyFriendsEntity clickfriendEntity = friendList.get(position);
        if (fromOtherActivity) {
            CheckBox friCheckBox = (CheckBox) view.findViewById(R.id.friCheckBox);
            // 如果列表中包含点击的号码，则删除
            if (friCheckBox.isChecked()) {
                // Unticking removes selected entries whose phone number equals the clicked
                // friend's.
                for (int i = 0; i < selectedFriends.size(); i++) {
                    if (selectedFriends.get(i).getFriPhoneNo().equals(clickfriendEntity.getFriPhoneNo())) {
                        selectedFriends.remove(i);
                    }
                }
            } else {
                // Each selected entry adds its buyCount, or 1 when empty; e.g. counts "5", "" and
                // "3" give 5+1+3 = 9.
                int maxBuyCount = 0;// 最大购买数量
                for (int i = 0; i < selectedFriends.size(); i++) {
                    if (selectedFriends.get(i).getBuyCount() != null
                            && !TextUtils.isEmpty(selectedFriends.get(i).getBuyCount())) {
                        maxBuyCount += Integer.parseInt(selectedFriends.get(i).getBuyCount());
                    } else {
                        maxBuyCount += 1;
                    }
                }
                // 购买总数量达到99时不能再添加好友
                if (maxBuyCount == 99) {
                    // Only a total of exactly 99 blocks the tick, with a toast and an early
                    // return, so the checkbox stays as it was.
                    ToastUtil.showText(mActivity, "您购买的总数量不能超过99");
                    return;
                }
                selectedFriends.add(clickfriendEntity);

            }
            // The box is flipped after the list change, and the new state is mirrored onto the
            // entity in friendList.
            friCheckBox.setChecked(friCheckBox.isChecked() ? false : true);
            friendList.get(position).setChecked(friCheckBox.isChecked() ? true : false);
        } else {
            // Outside selection mode the click opens the friend's detail page with its fields and
            // addTag set to chooseTag, using code 1002 so the list refreshes on return.
            Bundle bundle = new Bundle();
            bundle.putString("friId", clickfriendEntity.getFriId());
            bundle.putString("friname", clickfriendEntity.getFriname());
            bundle.putString("friPhoneNo", clickfriendEntity.getFriPhoneNo());
            bundle.putString("addTag", chooseTag);
            bundle.putString("area", clickfriendEntity.getArea());
            bundle.putString("detail", clickfriendEntity.getDetail());
            startActivity(Pc_Add_FriendActivity.class, bundle, requestCode);
        }
    }
    
    /**
     * The confirm button hands the position to DeleteFriendListener together with this activity;
     * the cancel button gets a CancelFriendDeleteListener.
     */
    public void showDeleteDialog(int position) {
        // 删除好友对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确定删除？");
        builder.setTitle("删除好友 ");
        // 添加按钮
        builder.setPositiveButton("确定",  new DeleteFriendListener(this, position));
        // 添加取消
        builder.setNegativeButton("取消", new CancelFriendDeleteListener(this));
        builder.create().show();
    }

    @SuppressLint("DefaultLocale")
    public static String firstLetter(Context context, String name) {
        if (name == null || name.trim().length() == 0) {
            return "";
        }
        return name.trim().substring(0, 1).toUpperCase();
    }

    /**
     * Each map holds a single entry with the name as key and the phone as value; the loop runs
     * over friPhones, so friNames must be at least as long.
     */
    private ArrayList<Map<String, String>> toMapList(String[] friNames, String[] friPhones) {
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < friPhones.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(friNames[i], friPhones[i]);
            list.add(map);
        }
        return list;
    }

    /**
     * The overlay is a separate application window flagged not focusable and not touchable so
     * touches pass through it, and it starts invisible.
     */
    private void addLetterOverlay() {
        letterOverlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        letterOverlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(letterOverlay, lp);
    }

    /**
     * Only the list size is taken from the map list; the letters come from the names field, which
     * must have at least that many entries.
     */
    private void buildLetterIndex(ArrayList<Map<String, String>> friMapList) {
        // 重构返回数据集
        letterPositions.clear();
        sectionLetters = new String[friMapList.size()];
        // E.g. names "An", "Al", "Bo" give letterPositions {A:0, B:2} and sectionLetters [A, null,
        // B]. Index 0 compares against " ", which firstLetter never returns, so position 0 is
        // always recorded.
        for (int index = 0; index < friMapList.size(); index++) {
            // 当前汉语拼音首字母
            String currentStr = Pc_MyLinkMansActivity.firstLetter(this, names[index]);
            // 上一个汉语拼音首字母，如果不存在为" "
            String previewStr = (index - 1) >= 0 ? Pc_MyLinkMansActivity.firstLetter(this, names[index - 1]) : " ";
            if (!previewStr.equals(currentStr)) {
                String name = Pc_MyLinkMansActivity.firstLetter(this, names[index]);
                letterPositions.put(name, index);
                sectionLetters[index] = name;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The overlay window is removed before leaving, and a null selection is returned, so going
        // back drops any ticks.
        windowManager.removeView(letterOverlay);// 释放窗口
        returnResult(goodsPrice,null);
        super.onBackPressed();
    }

    private void queryFriends() {
        // The query sends the user id, phone number and chooseTag.
        Map<String, String> parames = RequestParams.queryFriendParams(mApplication.getUserId(), mApplication.getPhoneNum(), chooseTag);
        mClient.request(mActivity, "friend/queryMyFriend.action", parames, new FriendListCallback(this));
    }

    /**
     * The list is sent through the intent as Serializable under the same key that getIntentBundle
     * reads.
     */
    private void returnResult(String price,List<MyFriendsEntity> listFriends) {
        Intent intent = new Intent();
        intent.putExtra("goodsPrice", price);
        intent.putExtra("mSelectedFriends", (Serializable) listFriends);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is consumed by returning true; only the first back press, with repeat count 0,
        // returns a null selection and closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnResult(goodsPrice, null);
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user is sent to login with code 11, and onActivityResult then re-queries or
        // closes the page.
        if (!mApplication.isLogin()) {
            startActivity(UserLoginActivity.class, null, 11);
        }
    }

}
