/*
 * Fetches messages newer than a stored timestamp from the server, saves them in a local MessageDao
 * store, and displays the list from that store rather than straight from the response.
 * loadMessages picks the start time: the "get_message_time" preference, or three days back when
 * none is stored. Its handler saves new messages and advances the timestamp, and reloadMessages
 * then refills the adapter's list from the store when progress ends. Long-pressing a row deletes
 * it from the store after confirmation, and link taps in rows arrive through onUrlClick and open a
 * web page.
 */
package cn.com.lordavo.pinweicn.activity.news;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.WebActivity;
import cn.com.lordavo.pinweicn.entity.MessageEntity;
import cn.com.lordavo.pinweicn.entity.MessageListEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.MessageAdapter;
import unnamed.MessageDao;
import unnamed.PrefsHelper;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.FormatUtil;
import unnamed.ToastUtil;

public class HomePageMessageDetailActivity extends BaseActivity implements
        MessageAdapter.MessageClickListener {

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;

    /**
     * Created in initData before the first loadMessages, which matters because hideProgress reads
     * from it through reloadMessages.
     */
    private MessageDao messageStore;

    /**
     * False between showProgress and hideProgress, that is, while a message request is running.
     */
    boolean isIdle = true;
    private final int MODE_REFRESH = 0;
    private final int MODE_MORE = 1;
    private MessageAdapter messageAdapter = null;
    View footerView = null;
    List<MessageEntity> messages = new ArrayList<MessageEntity>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_messaga_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        if (11 == requestCode) {
            if (mApplication.isLoggedIn()) {
                loadMessages();
            } else {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initEvents() {
        listView.addFooterView(getFooterView());
        listView.setFooterDividersEnabled(false);
        // Rows have no item click handler; taps on links inside a row reach onUrlClick through the
        // adapter listener set below.
        listView.setOnItemClickListener(null);
        listView.setOnItemLongClickListener(new ItemLongClickListener());
        listView.setAdapter(messageAdapter);

        messageAdapter.setListener(this);
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("消息");

        messageStore = new MessageDao(mActivity);

        loadMessages();
    }

    @Override
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2,
                R.color.swipe_refresh_color3, R.color.swipe_refresh_color4);

        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        String now = FormatUtil.formatDate(new Date());
        // The current date is formatted once here and handed to the adapter, so it stays fixed for
        // the life of this screen.
        messageAdapter = new MessageAdapter(this, messages, now);

    }

    @Override
    public void onClick(View v) {
    }

    class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                int position, long id) {
            // Returning true consumes the long press, so no click handling follows it.
            confirmDelete(position);
            return true;
        }

    }

    private void confirmDelete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确定删除？");
        builder.setTitle("删除消息 ");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 删除消息记录
                messageStore.deleteMessages(messages.get(position)
                        .getMsgDate());
                ToastUtil.show(mActivity, "删除成功");

                // The list is rebuilt from the store instead of removing the row in place, so it
                // shows exactly what remains stored after the delete by msgDate.
                reloadMessages();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            loadMessages();
        }
    }

    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            loadMessages();
        }
    }

    /**
     * 获得尾部视图
     */
    private View getFooterView() {
        // Inflates the footer only on the first call; every call hides it again before returning
        // it.
        if (footerView == null) {
            footerView = View.inflate(mActivity, R.layout.layout_load_more, null);
        }
        footerView.setVisibility(View.GONE);
        return footerView;
    }

    /**
     * Replaces the whole list with the current user's stored messages, so new downloads and
     * deletes are shown through the same path; an empty store brings up the empty-state prompt.
     */
    protected void reloadMessages() {
        messages.clear();
        messages.addAll(messageStore.queryMessages(mApplication.getUserId()));
        messageAdapter.notifyDataSetChanged();
        if (messages != null && messages.size() < 1) {
            showPromptView("无消息", 1, null);
        }
    }

    protected void loadMessages() {

        String lastReceiveTime = PrefsHelper.getInstance(mActivity).getString(
                "get_message_time", "");
        // An empty stored time means no reply with messages has been saved yet.
        if (lastReceiveTime.equals("")) {

            // 如果登录用户轮询首次启动，则获得以前登录过的用户Id，如果已经有了就不添加了，否则就接着以前的更新
            String log_userids = PrefsHelper.getInstance(HomePageMessageDetailActivity.this)
                    .getString("all_logged_userid", "");
            // With no saved ids, split yields a single empty entry, so the current id is appended
            // and the saved string becomes a comma followed by the id.
            String[] idarray = log_userids.split(",");
            boolean has_id = false;
            for (int i = 0; i < idarray.length; i++) {
                if (idarray[i].trim().equals(mApplication.getUserId())) {
                    has_id = true;
                }
            }
            // Both branches start from three days before now; the only difference is that an id
            // not yet listed is first added to "all_logged_userid".
            if (!has_id) {
                // 没有当前用户Id就添上
                log_userids += "," + mApplication.getUserId();
                PrefsHelper.getInstance(mActivity).putValue(
                        "all_logged_userid", (Object) log_userids);
                // 首次取前3天的消息
                Date date = new Date();
                Date newDate = FormatUtil.addDays(date, -3);
                lastReceiveTime = FormatUtil.formatDate(newDate);
            } else {
                Date date = new Date();
                // 首次取前3天的消息
                Date newDate = FormatUtil.addDays(date, -3);
                lastReceiveTime = FormatUtil.formatDate(newDate);
            }
        }
        mClient.request(
                mActivity,
                "brand/msgList.action",
                RequestFactory2.buildMsgListRequest(mApplication.getUserId(), mApplication.getPhoneNumber(),
                        lastReceiveTime), new SessionResponseHandler() {

                    @Override
                    public void handleBody(String response) {
                        MessageListEntity entity = RequestFactory2
                                .parseMessageList(response);
                        if ("00000000"
                                .equals(entity.getRespCode())) {
                            // A successful reply clears the shared BaseApplication.sessionId.
                            BaseApplication.sessionId = "";
                            if (entity.getList() != null
                                    && entity.getList().size() > 0) {
                                // The first entry's msgDate becomes the start time of the next
                                // request; when the reply has no messages, the old time is kept.
                                PrefsHelper
                                        .getInstance(mActivity)
                                        .putValue(
                                                "get_message_time",
                                                (Object) entity.getList().get(0)
                                                        .getMsgDate());
                                messageStore.saveMessages(entity.getList(), mApplication.getUserId());
                            }

                        } else {
                            ToastUtil.show(mActivity, entity.getRespDesc());
                        }
                    }

                    @Override
                    public void showMessage(String code, String message) {
                        // Every failure replaces the screen with the error prompt and a retry
                        // button, whatever is already shown.
                        showPromptView(message, 0,
                                new RetryClickListener());
                        super.showMessage(code, message);
                    }

                    @Override
                    public void showProgress() {
                        isIdle = false;
                        showLoadingView();
                    }

                    @Override
                    public void hideProgress() {
                        isIdle = true;
                        refreshLayout.setRefreshing(false);
                        dismissLoadingView();
                        // The list is rebuilt from the local store whenever hideProgress is
                        // called, so stored messages are shown even if this request brought
                        // nothing new.
                        reloadMessages();
                    }

                });
    }

    @Override
    public void onUrlClick(String code) {
        Bundle b = new Bundle();
        // The code from the row is appended directly to the API base URL and passed to WebActivity
        // with the title resource and the "orderSourc" value.
        b.putString("goodsCode", BaseApplication.apiBaseUrl+ code);
        b.putInt("title", R.string.message_detail_web_title);
        b.putString("orderSourc", "15");
        startActivity(WebActivity.class, b);
    }
}
