/*
 * Loads up to 100 comment messages for the logged-in user into a list and opens
 * NewMessageDetailActivity for the tapped message's share. The detail screen is started with
 * request code 20; when it reports a deleted share, this screen closes with RESULT_OK too.
 * messages is shared with CommentAdapter, which initViews creates and initEvents attaches.
 */
package cn.com.lordavo.pinweicn.activity.happyShare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.NewMessageDetailEntity;
import cn.com.lordavo.pinweicn.entity.NewMessageListEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestFactory2;
import unnamed.CommentAdapter;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

/**
 * 消息列表界面
 *
 */
public class NewMessageListActivity extends BaseActivity{

	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	private CommentAdapter adapter = null;
	List<NewMessageDetailEntity> messages = new ArrayList<NewMessageDetailEntity>();
	private final int pageSize = 20;
	
	protected void loadMessages() {

		// One request for page 0 with size 100; no further pages are fetched.
		mClient.request(mActivity, "comment/queryComments.action",
				RequestFactory2.buildCommentsRequest(mApplication.getUserId(), mApplication.getPhoneNumber(), 0, 100),
				new SessionResponseHandler() {

					
					@Override
					public void handleBody(String responseBody) {
						// These global counters are reset on every response, before the result
						// code is checked.
						BaseApplication.deviceToken = "";
						BaseApplication.commentCount = 0;
						// Cleared before parsing, so each load replaces the previous messages.
						messages.clear();
						NewMessageListEntity response = RequestFactory2.parseNewMessageList(responseBody);
						if ("00000000".equals(response.getRespCode())) {
							
							if (response.getCommentsList() != null && response.getCommentsList().size() > 0) {
								messages.addAll(response.getCommentsList());
								adapter.notifyDataSetChanged();
							}
							// An empty result shows a prompt of type 1 with no retry action.
							if(messages.size() < 1){
								showPromptView("无新消息", 1,null);
							}
						}
						else {
							ToastUtil.show(mActivity, response.getRespDesc());
						}
					}

					@Override
					public void showProgress() {
						showLoadingView();
					}

					@Override
					public void showMessage(String code, String desc) {
						// Shows the retry prompt and still runs the handler's default message
						// handling.
						showPromptView(desc, 0, new RetryClickListener());
						super.showMessage(code, desc);
					}

					@Override
					public void hideProgress() {
						dismissLoadingView();
					}
				});
	}
	
	@Override
	protected void initEvents() {

		listView.setOnItemClickListener(new MessageItemClickListener());
		listView.setAdapter(adapter);
		
	}

	@Override
	protected void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
		// Pull-to-refresh is turned off; the colours only matter if it is later enabled.
		refreshLayout.setEnabled(false);
		refreshLayout.setColorSchemeResources(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3, R.color.swipe_refresh_color4);

		listView = (ListView) findViewById(R.id.messages_list);
		//去除背景线
		listView.setDivider(null);

		// Created here but attached to the list only in initEvents.
		adapter = new CommentAdapter(this, messages);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//详情页删除分享后返回上一页
		if (20 == requestCode && data != null) {
			setResult(RESULT_OK, getIntent());
			finish();
		}
		else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	class MessageItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Bundle bundle = new Bundle();
			bundle.putString("shareId", messages.get(position).getShareId());
			// 20 is the request code that onActivityResult checks for.
			startActivity(NewMessageDetailActivity.class, bundle, 20);
		}
	}
	
	class RetryClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			loadMessages();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.message_list;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("消息列表");
		loadMessages();
	}

	@Override
	public void onClick(View v) {
	}

}
