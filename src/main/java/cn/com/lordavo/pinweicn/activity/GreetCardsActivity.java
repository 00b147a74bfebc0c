/*
 * Paged list of letter papers with pull-to-refresh and load-more. loadCards works out an offset
 * and page size from the mode and posts the query, handing the reply to CardsLoadCallback with the
 * same mode. The refresh, scroll and item listeners are each given this activity. The static
 * methods at the end let these helpers reach the adapter, footer, refresh layout and loading and
 * prompt views, and cards is the same list object the adapter shows.
 */
package cn.com.lordavo.pinweicn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.QreetCardsDeatilEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.PinweiApi;
import unnamed.CardsLoadCallback;
import unnamed.CardsScrollListener;
import unnamed.CardsRefreshListener;
import unnamed.CardItemClickListener;
import unnamed.CardItemLongClickListener;
import unnamed.CardAdapter;

/**
 * 选择信纸
 */
public class GreetCardsActivity extends BaseActivity {

	/**
	 * The first page asks for 20 items from offset 0, and each load-more asks for 10 starting at
	 * the current list size. Example: with 20 cards loaded, load-more requests offset 20 and count
	 * 10, and the next one offset 30.
	 */
	final int loadMorePageSize = 10; // 加载更多每页数据显示条目数
	final int firstPageSize = 20; // 加载首页数据显示条目数
	int pageOffset = 0; // 页偏移量
	int pageCount = firstPageSize; // 页条目数

	private final int modeRefresh = 0;
	private final int modeLoadMore = 1;

	private View footerView = null; 

	private ListView listView;
	private SwipeRefreshLayout refreshLayout;
	private CardAdapter adapter = null;
	public List<QreetCardsDeatilEntity> cards = new ArrayList<QreetCardsDeatilEntity>();

	@Override
	protected void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.fragment_messages_refresh);
		refreshLayout.setOnRefreshListener(new CardsRefreshListener(
				GreetCardsActivity.this));
		refreshLayout.setColorScheme(2131296277,
				2131296278, 2131296279,
				2131296280);
		listView = (ListView) findViewById(R.id.activity_greetcards_listview);
		// The adapter wraps the same cards list object whose size loadCards uses as the load-more
		// offset.
		adapter = new CardAdapter(this, cards);
	}

	/**
	 * 获取加载更多视图
	 */
	private View getFooterView() {
		// Inflated once and reused; every call hides it again until updateFooter shows it.
		if (footerView == null) {
			footerView = View.inflate(mActivity,
					R.layout.view_load_footer, null);
		}
		footerView.setVisibility(View.GONE);
		return footerView;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("信纸");
		mHeaderBtn.setVisibility(View.GONE);
		loadCards(0);
	}

	/**
	 * 获取贺卡数据
	 */
	public void loadCards(int mode) {
		// Any mode other than modeRefresh is treated as load-more.
		if (mode == modeRefresh) {
			pageOffset = 0;
			pageCount = firstPageSize;
		} else {
			pageOffset = cards.size();
			pageCount = loadMorePageSize;
		}
		mClient.request(mActivity, "order/queryQreetCards.action",
				PinweiApi.buildQueryQreetCardsRequest(pageOffset, pageCount), new CardsLoadCallback(
						GreetCardsActivity.this, mode));
	}

	/**
	 * 更新底部视图
	 */
	private void updateFooter(boolean visible) {
		// Does nothing until initEvents has created the footer; afterwards it always shows the
		// footer, with a spinner and the loading hint when true, or with no spinner and the
		// no-more hint when false.
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			footerView.findViewById(R.id.view_load_footer_pb).setVisibility(
					visible ? View.VISIBLE : View.GONE);
			((TextView) footerView.findViewById(R.id.view_load_footer_tv))
					.setText(visible ? R.string.hint_refresh_load
							: R.string.hint_refresh_load_nomore);
		}
	}

	@Override
	protected void initEvents() {
		listView.setOnItemClickListener(new CardItemClickListener(
				GreetCardsActivity.this));
		listView.setOnItemLongClickListener(new CardItemLongClickListener(
				GreetCardsActivity.this));
		listView.setOnScrollListener(new CardsScrollListener(
				GreetCardsActivity.this));
		// The footer is added before setAdapter, because older ListView versions accept footer
		// views only before an adapter is set.
		listView.addFooterView(getFooterView());
		listView.setFooterDividersEnabled(false);
		listView.setAdapter(adapter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_greetcards;
	}

	@Override
	public void onClick(View v) {

	}

	public static CardAdapter getAdapter(GreetCardsActivity activity) {
		return activity.adapter;
	}

	public static void setFooterLoading(GreetCardsActivity activity, boolean loading) {
		activity.updateFooter(loading);
	}

	public static View getFooterView(GreetCardsActivity activity) {
		return activity.footerView;
	}

	public static android.app.Activity getContext(GreetCardsActivity activity) {
		return activity.mActivity;
	}

	public static SwipeRefreshLayout getSwipeRefreshLayout(GreetCardsActivity activity) {
		return activity.refreshLayout;
	}

	public static void showErrorView(GreetCardsActivity activity, String message, View.OnClickListener listener) {
		activity.showPromptView(message, listener);
	}

	public static void showLoading(GreetCardsActivity activity) {
		activity.showLoadingView();
	}

	public static void hideLoading(GreetCardsActivity activity) {
		activity.dismissLoadingView();
	}
}
