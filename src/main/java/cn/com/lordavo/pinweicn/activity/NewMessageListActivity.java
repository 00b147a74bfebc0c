/*
 * Lists the current user's comment messages. loadComments requests items from offset 0 with a size
 * of 100 and passes this activity to CommentsQueryCallback; the activity's public comments list
 * backs the adapter. Item taps go to CommentItemListener. When a screen launched with request code
 * 20 returns data, this list closes with RESULT_OK.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.NewMessageDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentItemListener;
import unnamed.CommentListAdapter;
import unnamed.CommentsQueryCallback;
import unnamed.RequestParams;

/**
 * @Description: 消息列表
 */
public class NewMessageListActivity extends BaseActivity {

	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	private CommentListAdapter adapter = null;
	public List<NewMessageDetailEntity> comments = new ArrayList<NewMessageDetailEntity>();
	private final int pageSize = 20;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_comment_list;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("消息列表");
		loadComments();
	}

	@Override
	protected void initEvents() {
		listView.setOnItemClickListener(new CommentItemListener(NewMessageListActivity.this));
		// The adapter is created in initViews, so initViews must run before this method or a null
		// adapter is set.
		listView.setAdapter(adapter);
	}

	@Override
	protected void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeImg);
		// Swipe-to-refresh is disabled, so the list loads only through the call in initData.
		refreshLayout.setEnabled(false);
		refreshLayout.setColorScheme(R.color.ptr1, R.color.ptr2, R.color.ptr3, R.color.ptr4);

		listView = (ListView) findViewById(R.id.commentList);
		listView.setDivider(null);
		adapter = new CommentListAdapter(this, comments);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 20 with non-null data ends this screen with OK. It returns this activity's own
		// launch intent, not the data it received.
		if (20 == requestCode && data != null) {
			setResult(RESULT_OK, getIntent());
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
	}

	/*查询评论*/
	public void loadComments() {
		mClient.request(mActivity, "comment/queryComments.action", RequestParams.commentsQueryParams(
				mApplication.getUserId(), mApplication.getPhoneNumber(), 0, 100),
				new CommentsQueryCallback(this));
	}
}
