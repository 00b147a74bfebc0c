/*
 * Lists the user's messages in a pull-to-refresh ListView. initData asks brand/msgList.action for
 * messages since a saved time and hands the response to LoadMessagesCallback. reloadMessages
 * refills the list from the local MessageStore and shows a prompt when nothing is stored. A long
 * press goes to MessageLongClickListener, showDeleteDialog wraps a position in confirm and cancel
 * listeners, and a tap on a message reaches openMessageWeb through the adapter.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MessageEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ConfigManager;
import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.LoadMessagesCallback;
import unnamed.MessageAdapter;
import unnamed.MessageLongClickListener;
import unnamed.MessageRefreshListener;
import unnamed.MessageStore;
import unnamed.OnMessageClickListener;
import unnamed.RequestParams;
import unnamed.StringUtil;

public class HomePageMessageDetailActivity extends BaseActivity implements OnMessageClickListener {
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;

    public boolean isLoaded = true;
    private final int modeList = 0;
    private final int modeDetail = 1;
    private MessageAdapter messageAdapter = null;
    private ConfigManager prefs;
    View footerView = null;
    private MessageStore messageStore;
    /**
     * The adapter is built around this same list, so reloadMessages changes it in place instead of
     * replacing it.
     */
    public List<MessageEntity> messages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_messaga_detail;
    }

    @Override
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh);
        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
        refreshLayout.setColorScheme(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        listView = (ListView) findViewById(R.id.personal_message_detail_list);
        listView.setDivider(null);
        // The adapter is created here but attached to the list in initEvents.
        messageAdapter = new MessageAdapter(this, messages);
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("消息");
        prefs = new ConfigManager(mActivity);
        // messageStore has to exist before reloadMessages can run, so it is created ahead of the
        // first request.
        messageStore = new MessageStore(mActivity);
        loadMessages();
    }

    @Override
    protected void initEvents() {
        // The footer is added before setAdapter, as older ListView versions require, and
        // getFooterView keeps it hidden.
        listView.addFooterView(getFooterView());
        listView.setFooterDividersEnabled(false);
        // No item click listener is set on the list; taps come through the adapter's message click
        // listener instead.
        listView.setOnItemClickListener(null);

        listView.setOnItemLongClickListener(new MessageLongClickListener(this));
        listView.setAdapter(messageAdapter);
        messageAdapter.setOnMessageClickListener(this);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The start time is read from get_message_time. When nothing is stored, it is the current date
     * moved back three days and formatted by StringUtil. The user id, token and that time go into
     * the request.
     */
    public void loadMessages() {
//       默认查最近3天的消息
        String getTimeMsg = ConfigManager.getInstance(mActivity).getString(
                "get_message_time",
                StringUtil.formatDate(StringUtil.addDays(new Date(), -3)));
        mClient.post(mActivity, "brand/msgList.action",
                RequestParams.msgList(mApplication.getUserId(), mApplication.getToken(), getTimeMsg),
                new LoadMessagesCallback(this));
    }

    /**
     * Replaces the list with everything MessageStore.loadAll returns and refreshes the adapter; an
     * empty result shows the no-messages prompt.
     */
    public void reloadMessages() {
        messages.clear();
        messages.addAll(messageStore.loadAll());
        messageAdapter.notifyDataSetChanged();
        if (messages != null && messages.size() < 1) {
            showPromptView("暂无消息", null);
        }
    }

    private View getFooterView() {
        if (footerView == null) {
            // 为FooterView 设置布局
            footerView = View.inflate(mActivity, R.layout.layout_load_more, null);
        }
        footerView.setVisibility(View.GONE);
        return footerView;
    }

    /**
     * Nothing is removed when the dialog is built; the position is passed to the confirm listener
     * for the positive button.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确定删除？");
        builder.setTitle("删除消息 ");
        builder.setPositiveButton("确定",
                new DeleteConfirmListener(this, position));

        builder.setNegativeButton("取消",
                new DeleteCancelListener(this));

        builder.create().show();
    }

    /**
     * These static accessors forward to the activity's private or inherited members; the three
     * getHostActivity variants all return the same mActivity.
     */
    public static void showLoadingFor(HomePageMessageDetailActivity homePageMessageDetailActivity) {
        homePageMessageDetailActivity.showLoadingView();
    }

    public static void showDeleteDialogFor(HomePageMessageDetailActivity homePageMessageDetailActivity, int position) {
        homePageMessageDetailActivity.showDeleteDialog(position);
    }

    public static void showPromptWithAction(HomePageMessageDetailActivity homePageMessageDetailActivity, Object message, View.OnClickListener onClickListener) {
        homePageMessageDetailActivity.showPromptView(message, onClickListener);
    }

    public static SwipeRefreshLayout getRefreshLayout(HomePageMessageDetailActivity homePageMessageDetailActivity) {
        return homePageMessageDetailActivity.refreshLayout;
    }

    public static void dismissLoadingFor(HomePageMessageDetailActivity homePageMessageDetailActivity) {
        homePageMessageDetailActivity.dismissLoadingView();
    }

    public static Activity getHostActivity(HomePageMessageDetailActivity homePageMessageDetailActivity) {
        return homePageMessageDetailActivity.mActivity;
    }

    public static BaseApplication getHostApplication(HomePageMessageDetailActivity homePageMessageDetailActivity) {
        return homePageMessageDetailActivity.mApplication;
    }

    public static MessageStore getMessageStore(HomePageMessageDetailActivity homePageMessageDetailActivity) {
        return homePageMessageDetailActivity.messageStore;
    }

    public static Activity getHostActivity2(HomePageMessageDetailActivity homePageMessageDetailActivity) {
        return homePageMessageDetailActivity.mActivity;
    }

    public static Activity getHostActivity3(HomePageMessageDetailActivity homePageMessageDetailActivity) {
        return homePageMessageDetailActivity.mActivity;
    }

    @Override
    public void openMessageWeb(String goodsCode) {
        Bundle bundle = new Bundle();
        // goodsCode becomes a full address by joining it to baseUrl. WebActivity also receives the
        // goods-detail title as a string resource id and an orderSourc value of 15.
        bundle.putString("goodsCode",
                BaseApplication.baseUrl + goodsCode);
        bundle.putInt("title", R.string.goods_detail);
        bundle.putString("orderSourc",
                "15");
        startActivity(WebActivity.class, bundle);
    }
}
