/*
 * Shows a paged grid of greeting-card templates fetched from the server and lets the user pick
 * one, opening a web page to edit a message on it. loadCards is the single fetch path. A refresh
 * (on start, pull-down or retry) resets to the first page of 20, while reaching the bottom of the
 * grid when scrolling stops asks for 10 more, starting at the current list size. Its response
 * handler fills the shared cards list that the adapter displays and drives the footer and loading
 * views. The msg and cardId fields come from the launching or reused intent and are carried into
 * the edit page's URL. When that page returns result code 6, the result is passed on to this
 * activity's own caller and the activity finishes.
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.lordavo.common.view.MyGridViewHeadFoot;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.WebXinZiActivity;
import cn.com.lordavo.pinweicn.entity.QreetCardsDeatilEntity;
import cn.com.lordavo.pinweicn.entity.QreetCardsListEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.CardAdapter;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

/**
 * 贺卡列表
 */
public class GreetCardsActivity extends BaseActivity {

	private SwipeRefreshLayout refreshLayout;
	private MyGridViewHeadFoot gridView;
	
	/**
	 * A refresh requests largePageSize items and each load-more requests smallPageSize. offset is
	 * the index of the first item requested.
	 */
	final int smallPageSize = 10;
	final int largePageSize = 20;
	int offset = 0;
	int pageSize = largePageSize;
	/**
	 * These type values are passed to loadCards, whose handler captures them to decide whether to
	 * clear the list and which progress UI to show.
	 */
	private final int refreshType = 0;
	private final int loadMoreType = 1;

	private View footerView = null;
	private CardAdapter cardAdapter = null;
	/**
	 * Backing list for cardAdapter. The handlers change it in place and then notify the adapter,
	 * so it is never reassigned.
	 */
	List<QreetCardsDeatilEntity> cards = new ArrayList<QreetCardsDeatilEntity>();
	
	/**
	 * Request code for the edit page. onActivityResult compares against it to recognise that
	 * page's result.
	 */
	private final int requestCode = 106;
	
	/**
	 * Both fields default to empty strings, so the URL built on click never contains "null" when
	 * the extras are absent.
	 */
	private String msg = "";
	private String cardId = "";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_greetcards;
	}

	@Override
	public void onClick(View v) {

	}
	
	@Override
	protected void getIntentBundle() {
		super.getIntentBundle();
		// An extra only overwrites the field when it is non-empty, so a missing extra keeps the
		// previous or default value.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("msg"))){
			msg = getIntent().getStringExtra("msg");
		}
		if(!TextUtils.isEmpty(getIntent().getStringExtra("cardId"))){
			cardId = getIntent().getStringExtra("cardId");
		}
	}
	
	/**
	 * 复用已有实例时接收新的留言和贺卡参数
	 */
	protected void onNewIntent(Intent intent) {
		// Applies the same non-empty rule as getIntentBundle. Only the fields change; no reload is
		// started, so the cards already shown remain.
		super.onNewIntent(intent);
		if(!TextUtils.isEmpty(intent.getStringExtra("msg"))){
			msg = intent.getStringExtra("msg");
		}
		if(!TextUtils.isEmpty(intent.getStringExtra("cardId"))){
			cardId = intent.getStringExtra("cardId");
		}
	};
	
	@Override
	protected void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
		refreshLayout.setOnRefreshListener(new CardRefreshListener());
		refreshLayout.setColorScheme(R.color.holo_blue_bright,
				R.color.holo_green_light, R.color.holo_orange_light,
				R.color.holo_red_light);
		gridView = (MyGridViewHeadFoot) findViewById(R.id.gridview);
		cardAdapter = new CardAdapter(this, cards);
	}

	@Override
	protected void initEvents() {
		gridView.setOnItemClickListener(new CardItemClickListener());
		gridView.setOnItemLongClickListener(new CardItemLongClickListener());
		gridView.setOnScrollListener(new CardScrollListener());
		gridView.addFooterView(getFooterView());
		gridView.setAdapter(cardAdapter);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("选择信纸");
		mHeaderBtn.setVisibility(View.GONE);
		// The first load is a refresh: offset 0, page size 20.
		loadCards(refreshType);
	}

	class CardItemLongClickListener implements
			android.widget.AdapterView.OnItemLongClickListener {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Returning true consumes the long press, so the item click listener is not also fired
			// for it.
			return true;
		}
	}

	class CardItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent webIntent = new Intent(GreetCardsActivity.this, WebXinZiActivity.class);
			webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The message is URL-encoded as UTF-8 only when it is non-empty, and the raw text is
			// kept if encoding throws. For example, "a b" is sent as "a+b".
			String encodedMsg = msg;
			try {
				if(!TextUtils.isEmpty(msg)){
					encodedMsg = URLEncoder.encode(msg, "utf-8");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The chosen card's id is also stored in the field, so onActivityResult can add it to
			// a result that lacks one.
			cardId = cards.get(position).getCardId();
			Bundle bundle = new Bundle();
			bundle.putString("cardId", cardId);
			// The URL has the form apiBaseUrl + "order/editMsg.action?greetId=" + id + "&msg=" +
			// encoded message.
			bundle.putString("url", BaseApplication.apiBaseUrl + "order/editMsg.action?greetId="+cardId+"&msg="+encodedMsg);
			webIntent.putExtras(bundle);
			startActivityForResult(webIntent, requestCode);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 6 for this activity's request code is forwarded. Every other result
		// just reaches super.
		if(requestCode == GreetCardsActivity.this.requestCode && resultCode==6){
			if(data!=null&&data.getStringExtra("msg")!=null){
				// When the returned data has a msg but an empty cardId, the id of the last clicked
				// card is filled in. A null data intent is still forwarded with code 6.
				if(TextUtils.isEmpty(data.getStringExtra("cardId"))){
					data.putExtra("cardId", cardId);
				}
			}
			setResult(6, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	class CardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh() {
			loadCards(refreshType);
		}
	}

	class CardScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// getCount includes the footer row, so this triggers once the footer is the last
				// visible position and no pull-down refresh is running.
				if (!refreshLayout.isRefreshing()
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					loadCards(loadMoreType);
				}
				break;
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	}

	
	/**
	 * The footer is inflated once and reused, and it is hidden every time it is fetched. Only
	 * updateFooterState shows it.
	 */
	private View getFooterView() {
		if (footerView == null) {
			footerView = View.inflate(mActivity, R.layout.list_footer, null);
		}
		footerView.setVisibility(View.GONE);
		return footerView;
	}

	/**
	 * With progress true the footer shows the spinner and the "load more" text. With false it
	 * hides the spinner and shows ll_more with the "no more" text.
	 */
	private void updateFooterState(boolean progress) {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			footerView.findViewById(R.id.progress).setVisibility(
					progress ? View.VISIBLE : View.GONE);
			footerView.findViewById(R.id.ll_more).setVisibility(
					!progress ? View.VISIBLE : View.GONE);
			((TextView) footerView.findViewById(R.id.desc)).setText(progress ? R.string.desc_load_more
					: R.string.desc_no_more);

		}
	}

	class RetryClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			showLoadingView();
			loadCards(refreshType);
		}
	}
	
	/**
	 * Example: with 20 cards loaded, a load-more asks for offset 20 and size 10, while a refresh
	 * always asks for offset 0 and size 20.
	 */
	protected void loadCards(final int type) {
		if (type == refreshType) {
			offset = 0;
			pageSize = largePageSize;
		} else {
			offset = cards.size();
			pageSize = smallPageSize;
		}
		mClient.request(mActivity, "order/queryQreetCards.action",
				RequestFactory2.buildQreetCardsRequest(offset, pageSize),
				new SessionResponseHandler() {

					@Override
					public void showMessage(String code, String msg) {
						// On an error message the footer is hidden. The retry prompt appears only
						// for a refresh that leaves the list empty, so cards already shown stay
						// visible after a failed load-more.
						footerView.setVisibility(View.GONE);
						if (type == refreshType && cards.size() < 1) {
							showPromptView(msg, 0,new RetryClickListener());
						}
						super.showMessage(code, msg);
					}

					@Override
					public void handleBody(String body) {
						// The list is cleared only once a body arrives, so old cards stay on
						// screen while a refresh is in flight.
						if (type == refreshType) {
							cards.clear();
							cardAdapter.notifyDataSetChanged();
						}
						QreetCardsListEntity temp = RequestFactory2
								.parseQreetCardsList(body);
						// Only this exact response code is treated as success. Any other code
						// toasts respDesc, and after a refresh the list has already been cleared
						// above.
						if ("00000000".equals(temp.getRespCode())) {
							if(temp.getList()!=null&&temp.getList().size()>0){
								cards.addAll(temp.getList());
								cardAdapter.notifyDataSetChanged();
							}else {
								// An empty page during load-more switches the footer to its "no
								// more" state. After an empty refresh the footer stays hidden.
								if (type == loadMoreType) {
									updateFooterState(false);
								}
							}
							// A successful response that leaves no cards replaces the grid with
							// the empty-data prompt.
							if (cards.size() < 1) {
								showPromptView("无贺卡数据", 1, null);
							}
						} else {
							footerView.setVisibility(View.GONE);
							ToastUtil.show(mActivity, temp.getRespDesc());
						}
					}

					@Override
					public void showProgress() {
						// A refresh hides the footer and shows the full-screen loading view only
						// when no cards are displayed. A load-more shows the spinner in the footer
						// instead.
						if (type == refreshType) {
							footerView.setVisibility(View.GONE);
							if (cards.size() < 1) {
								showLoadingView();
							}
						} else {
							updateFooterState(true);
						}
					}

					@Override
					public void hideProgress() {
						// Only a refresh stops the swipe indicator and dismisses the loading view.
						// A load-more leaves the footer as handleBody or showMessage set it.
						if (type == refreshType) {
							refreshLayout.setRefreshing(false);
							dismissLoadingView();
						}
					}

				});
	}

}
