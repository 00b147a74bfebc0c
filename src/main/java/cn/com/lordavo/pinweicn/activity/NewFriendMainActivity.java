/*
 * Shows the signed-in user's candidate friends as a list sorted by pinyin, with a side letter bar.
 * Touching a letter jumps to the first friend with that letter and flashes it in a floating hint
 * window. loadFriends fetches and sorts the list and fills the pinyins and names arrays;
 * buildLetterIndex then fills letterIndex and letters, which LetterTouchListener reads on each
 * touch. Adding a friend through the adapter callback calls addFriend, which marks the row checked
 * and sets refreshFlag to "1", and back navigation returns that flag to the caller. onResume
 * checks login, and the login page's result either reloads the list or closes this screen.
 */
package cn.com.lordavo.pinweicn.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import android.widget.ListView;
import cn.com.lordavo.common.view.LetterListView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.login.UserLoginActivity;
import cn.com.lordavo.pinweicn.activity.personContacts.Pc_Add_FriendActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;
import cn.com.lordavo.pinweicn.entity.MyFriendsListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FriendAddAdapter;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

public class NewFriendMainActivity extends BaseActivity implements View.OnClickListener {

    private ListView addressListView;
    private LetterListView letterListView;
    /**
     * Maps an uppercase first letter to the list position of the first friend whose pinyin starts
     * with it; buildLetterIndex rebuilds it after every load.
     */
    private HashMap<String, Integer> letterIndex;
    /**
     * Same length as the friend list; only the first position of each letter run holds that
     * letter, and the other slots stay null.
     */
    private String[] letters;
    private Handler handler;
    private TextView hintView;

    private WindowManager windowManager;
    private HideHintTask hideHintTask;
    /**
     * Parallel to friends after sorting: pinyins[i] is friend i's pinyin, and names[i] is its name
     * followed directly by its phone number.
     */
    private String[] pinyins;
    private String[] names;

    private FriendAddAdapter adapter;
    private List<MyFriendsEntity> friends = new ArrayList<MyFriendsEntity>();

    private final int requestCode = 1002;
    /**
     * Set from the "otherActivity" extra; only when it is true are selectedFriends and goodsPrice
     * read from the intent.
     */
    private Boolean fromOtherActivity = false;
    /**
     * Friends already chosen elsewhere, each carrying a buy count; loadFriends swaps each entry
     * for the freshly loaded friend with the same phone number and keeps the count.
     */
    private List<MyFriendsEntity> selectedFriends = new ArrayList<MyFriendsEntity>();
    private String goodsPrice = "0";

    /**
     * Returned as the "isBackRefresh" extra on back: "0" until an add succeeds, then "1" for the
     * rest of this screen's life.
     */
    private String refreshFlag = "0";

    /**
     * Returns the first character of the trimmed name in upper case, or an empty string for null
     * or blank input; for example " zhang" gives "Z". The context argument is not read.
     */
    @SuppressLint("DefaultLocale")
    public static String getFirstLetter(Context context, String name) {
        if (name == null || name.trim().length() == 0) {
            return "";
        }

        String fst = name.trim().substring(0, 1).toUpperCase();
        return fst;
    }

    /**
     * Builds one single-entry map per index, keyed by keys[i] with values[i] as the value. The
     * loop runs over values, so keys must be at least as long. With keys {"an","bo"} and values
     * {"A1","B2"} the result is [{an=A1}, {bo=B2}].
     */
    private ArrayList<Map<String, String>> buildListData(String[] keys, String[] values) {
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (int i = 0; i < values.length; i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(keys[i], values[i]);
            list.add(map);
        }

        return list;
    }

    /**
     * Requests the user's pending friends and rebuilds the whole list from the reply. The loading
     * view covers the request, and on failure the prompt view offers a retry that calls this
     * method again.
     */
    private void loadFriends() {
        mClient.request(mActivity, "friend/queryHomePageFriends.action",
                RequestFactory2.buildHomePageFriendsRequest(mApplication.getUserId(), mApplication.getPhoneNumber(), "2"), new SessionResponseHandler() {
                    @Override
                    public void showMessage(String title, String errMsg) {
                        showPromptView(errMsg, 0, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadFriends();
                            }
                        });
                        super.showMessage(title, errMsg);
                    }

                    @Override
                    public void showProgress() {
                        showLoadingView();
                    }

                    @Override
                    public void hideProgress() {
                        dismissLoadingView();
                    }

                    @Override
                    public void handleBody(String json) {
                        //解析json数据
                        MyFriendsListEntity myFriendsListEntity = RequestFactory2.parseMyFriendsList(json);
                        // Only the response code "00000000" counts as success; any other code
                        // shows the server's description as a toast and leaves the current list as
                        // it was.
                        if ("00000000".equals(myFriendsListEntity.getRespCode())) {
                            ArrayList<Map<String, String>> allFriends = null;
                            if (myFriendsListEntity.getList() != null) {
                                // Clearing before adding makes a reload replace the list rather
                                // than append to it.
                                friends.clear();
                                friends.addAll(myFriendsListEntity.getList());

                                // 对好友按照拼音进行排序
                                Collections.sort(friends, new Comparator() {
                                    @Override
                                    public int compare(Object obj1, Object obj2) {
                                        MyFriendsEntity me1 = (MyFriendsEntity) obj1;
                                        MyFriendsEntity me2 = (MyFriendsEntity) obj2;
                                        // Orders by pinyin ignoring case, so that buildLetterIndex
                                        // finds each first letter in one contiguous run.
                                        return me1.getNamePy().toUpperCase().compareTo(me2.getNamePy().toUpperCase());
                                    }
                                });

                                // List to String[]
                                names = new String[friends.size()];
                                pinyins = new String[friends.size()];
                                // Fills the parallel arrays and, for each friend, walks
                                // selectedFriends looking for the same phone number.
                                for (int i = 0; i < friends.size(); i++) {
                                    names[i] = friends.get(i).getFriname() + friends.get(i).getFriPhoneNo();
                                    pinyins[i] = friends.get(i).getNamePy();
                                    // 已选好友沿用原有的购买数量
                                    if (selectedFriends != null) {
                                        for (int j = 0; j < selectedFriends.size(); j++) {
                                            String count = selectedFriends.get(j).getBuyCount();
                                            if (friends.get(i).getFriPhoneNo().equals(selectedFriends.get(j).getFriPhoneNo())) {
                                                // Replacing at the same index keeps the list size
                                                // and the loop position. The count read before the
                                                // swap is copied onto the new object, which is also
                                                // the entry in friends, and that row is shown
                                                // checked.
                                                selectedFriends.remove(j);
                                                selectedFriends.add(j, friends.get(i));
                                                selectedFriends.get(j).setBuyCount(count);
                                                friends.get(i).setChecked(true);
                                            }
                                        }
                                    } else {
                                        // A null selection from the intent becomes an empty list
                                        // here, so later reads of selectedFriends do not see null.
                                        selectedFriends = new ArrayList<MyFriendsEntity>();
                                    }
                                }

                                // Pairs each pinyin with its name for the adapter, then indexes
                                // letters from the same sorted order.
                                allFriends = buildListData(pinyins, names);
                                buildLetterIndex(allFriends);

                                // A new adapter is built on each load, and add and avatar actions
                                // from its rows come back through FriendActionHandler.
                                adapter = new FriendAddAdapter(mActivity, friends, "2", "1", allFriends, pinyins);
                                adapter.setListener(new FriendActionHandler());
                                addressListView.setAdapter(adapter);
                            }

                            // Runs whether or not the server sent a list, so the empty prompt
                            // shows whenever friends is still empty after a successful reply.
                            if (friends.size() < 1) {
                                showPromptView("暂无待加好友", 1, null);
                            }

                        } else {
                            //返回简单文本给UI
                            ToastUtil.show(mActivity, myFriendsListEntity.getRespDesc());
                        }
                    }
                });
    }

    /**
     * Walks the sorted pinyins and records the first position of each first letter. Position 0
     * compares against a single space, which no first letter equals, so it is always recorded.
     * With pinyins {"an","ao","bo"} the result is letterIndex {A=0, B=2} and letters {"A", null,
     * "B"}. It reads pinyins, so it must run after loadFriends has filled that array.
     */
    private void buildLetterIndex(ArrayList<Map<String, String>> allFriends) {
        letterIndex.clear(); // clear
        letters = new String[allFriends.size()];
        for (int i = 0; i < allFriends.size(); i++) {
            String first = getFirstLetter(this, pinyins[i]);
            String lastFirst = i - 1 >= 0 ? getFirstLetter(this, pinyins[i - 1]) : " ";
            // put into letterIndex data and string[] to show in ListView Right
            if (!lastFirst.equals(first)) {
                String fst = getFirstLetter(this, pinyins[i]);
                letterIndex.put(fst, i);
                letters[i] = fst;
            }
        }
    }

    private void addHintView() {
        hintView = (TextView) LayoutInflater.from(this).inflate(R.layout.contact_hint, null);
        hintView.setVisibility(View.INVISIBLE);
        // A wrap-sized translucent overlay that takes no touches or focus, so the list and letter
        // bar underneath keep working while the hint shows.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The view is added straight to the window manager rather than to the layout, so onDestroy
        // removes it there.
        windowManager.addView(hintView, lp);
    }

    /**
     * Asks the server to add the given friend. On success it marks the matching loaded entries
     * checked using equals, sets refreshFlag to "1" and redraws the list; otherwise it toasts the
     * server's description.
     */
    public void addFriend(final MyFriendsEntity entity) {
        mClient.request(mActivity, "friend/addHomePageFriend.action",
                RequestFactory2.addHomePageFriendParams(mApplication.getUserId(), mApplication.getPhoneNumber(), entity.getFriname(), entity.getFriId(), entity.getFriPhoneNo()), new SessionResponseHandler() {

                    @Override
                    public void handleBody(String json) {
                        BaseResponse response = RequestFactory2.parseBaseResponse(json);

                        if ("00000000".equals(response.getRespCode())) {
                            ToastUtil.show(mActivity, R.string.friend_add_success);
                            for(MyFriendsEntity myentity:friends){
                                if(myentity.equals(entity)){
                                    myentity.setChecked(true);
                                }
                            }
                            //只要进行好友添加操作 都会传递"1"给好友列表页面  让它刷新数据
                            refreshFlag = "1";
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(mActivity, response.getRespDesc());
                        }
                    }

                });
    }

    @Override
    protected void getIntentBundle() {
        // Defaults to false, so a plain launch keeps the empty selection and a goodsPrice of "0".
        fromOtherActivity = getIntent().getBooleanExtra("otherActivity", false);
        if (fromOtherActivity) {
            selectedFriends = (List<MyFriendsEntity>) getIntent().getExtras().getSerializable("mSelectedFriends");
            goodsPrice = getIntent().getExtras().getString("goodsPrice");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pc_new_friend;
    }

    @Override
    protected void initData() {
        // Created before any load, because buildLetterIndex clears it from the load callback. When
        // the user is not logged in nothing is loaded here; onResume sends them to login instead.
        letterIndex = new HashMap<String, Integer>();

        if (mApplication.isLoggedIn()) {
            loadFriends();
            mHeaderTv.setText(R.string.consortKilling);
        }
    }

    @Override
    protected void initEvents() {
        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
    }

    @Override
    protected void initViews() {
        handler = new Handler();
        hideHintTask = new HideHintTask();
        addressListView = (ListView) findViewById(R.id.CWAddressListView);
        letterListView = (LetterListView) findViewById(R.id.LetterListView);
        addHintView();
    }

    @Override
    public void onClick(View v) {
        // Request code 1002 comes back in onActivityResult, where a result with data reloads the
        // list.
        if (v == mHeaderBtn) {
            startActivity(Pc_Add_FriendActivity.class, null, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 11 is the login page started from onResume: the list reloads once the user is
        // logged in, otherwise this screen closes.
        if (11 == requestCode) {
            if (mApplication.isLoggedIn()) {
                loadFriends();
            } else {
                finish();
            }
        } else if (1002 == requestCode && data != null) {

            loadFriends();

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // "push_onBackPressed" defaults to true. Only when the caller set it to false does back
        // open the main screen on tab 4, clearing activities above it, without setting a result.
        if (!getIntent().getBooleanExtra("push_onBackPressed", true)) {
            Intent intent = new Intent(mActivity, Main_FragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Main_FragmentActivity_Show", 4);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("isBackRefresh", refreshFlag);
            // Back through the key returns result code 11, while onBackPressed returns 10; both
            // carry refreshFlag as "isBackRefresh".
            setResult(11, intent);
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!getIntent().getBooleanExtra("push_onBackPressed", true)) {
            Intent intent = new Intent(mActivity, Main_FragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Main_FragmentActivity_Show", 4);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("isBackRefresh", refreshFlag);
            setResult(10, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending hide so it cannot run after teardown, then detaches the overlay added in
        // addHintView.
        handler.removeCallbacks(hideHintTask);
        windowManager.removeView(hintView);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // check login state
        super.onResume();
        // Runs on every resume; the login page's result arrives with request code 11.
        if (!mApplication.isLoggedIn()) {
            startActivity(UserLoginActivity.class, null, 11);
        }
    }

    class LetterTouchListener implements LetterListView.OnTouchingLetterChangedListener {
        private LetterTouchListener() {
        }

        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters with no friends are absent from the map and are ignored. With letterIndex
            // {B=2}, touching "B" selects row 2 and shows "B", since letters holds the letter at
            // that same position.
            if (letterIndex.get(s) != null) {
                int position = letterIndex.get(s);
                addressListView.setSelection(position);
                hintView.setText(letters[position]);
                hintView.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideHintTask);
                // Restarting the delay on each touch keeps the hint visible while the finger moves
                // and hides it 1500 ms after the last change.
                handler.postDelayed(hideHintTask, 1500);
            }
        }
    }

    class HideHintTask implements Runnable {
        private HideHintTask() {
        }

        @Override
        public void run() {
            hintView.setVisibility(View.GONE);
        }
    };

    class FriendActionHandler implements FriendAddAdapter.FriendActionListener {
        private FriendActionHandler() {
        }

        @Override
        public void onAddFriend(MyFriendsEntity entity) {
            addFriend(entity);
        }

        @Override
        public void onAvatarClick(MyFriendsEntity entity) {
            // The stored head picture is a path appended to the app's picture base URL and opened
            // as a one-image pager at index 0; with no picture, a toast says none is set.
            if (!TextUtils.isEmpty(entity.getHeadPic())) {
                Intent intent = new Intent(mActivity, ImagePagerActivity.class);
                ArrayList<String> imgs = new ArrayList<String>(1);
                imgs.add(BaseApplication.picBaseUrl + entity.getHeadPic());
                intent.putStringArrayListExtra("image_urls", imgs);
                intent.putExtra("image_index", 0);
                startActivity(intent);
            } else {
                ToastUtil.show(mActivity, "未设置头像");
            }
        }
    }

}
