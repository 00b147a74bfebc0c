package cn.com.lordavo.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.AnimationStyle;
import unnamed.LoadingLayout;
import unnamed.LoadingLayoutProxy;
import unnamed.InternalListViewSdk9;
import unnamed.InternalListViewSdkLegacy;
import unnamed.Mode;
import unnamed.Orientation;
import unnamed.State;

/**
 * Wraps a {@link ListView} and adds Pull-To-Refresh functionality.
 * <p/>
 * Most of the functionality is provided by {@link PullToRefreshAdapterViewBase}.
 * This class creates the {@link ListView} and the header and footer {@link LoadingLayout}s.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase {

	/**
	 * The header and footer loading layouts live inside the ListView. They are separate from the
	 * base class's own header/footer layouts, and the two sets are swapped while refreshing.
	 */
	private LoadingLayout headerLoadingLayout, footerLoadingLayout;

	private FrameLayout footerLayout;
	private boolean loadingLayoutsEnabled;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}


	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListViewWithId(context, attrs);
	}

	@Override
	protected void handleStyledAttributes(TypedArray a) {
		super.handleStyledAttributes(a);

		// List loading layouts are on unless the attribute is set to false.
		loadingLayoutsEnabled = a.getBoolean(14, true);

		if (loadingLayoutsEnabled) {
			final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

			// Create Headers Views Container
			FrameLayout headerContainer = new FrameLayout(getContext());
			// Create Header View
			headerLoadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
			// Hide Header View
			headerLoadingLayout.setVisibility(View.GONE);
			// Hidden until a refresh switches from the outer loading layout to this one.
			headerContainer.addView(headerLoadingLayout, lp);

			// Add headers views container
			((ListView) refreshableView).addHeaderView(headerContainer, null, false);

			// Create Footer Views Container
			footerLayout = new FrameLayout(getContext());
			// Create Footer View
			footerLoadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_END, a);
			// Hide Footer View
			footerLoadingLayout.setVisibility(View.GONE);
			footerLayout.addView(footerLoadingLayout, lp);

			// Add footer views container
			((ListView) refreshableView).addFooterView(footerLayout, null, false);

			// Only when the attribute is absent: with list loading layouts, showing the view while
			// refreshing defaults to true.
			if (!a.hasValue(13)) {
				setShowViewWhileRefreshing(true);
			}
		}
	}

	@Override
	protected void setRefreshingInternal(boolean doScroll) {
		ListAdapter adapter = ((ListView) refreshableView).getAdapter();
		// With no rows there is nothing to scroll to an edge, so a null or empty adapter falls
		// back to the base behaviour.
		if (!loadingLayoutsEnabled || !getShowViewWhileRefreshing() || adapter == null || adapter.isEmpty()) {
			super.setRefreshingInternal(doScroll);
			return;
		}

		// False keeps the base class from scrolling; the scroll is done below against the list's
		// own layouts.
		super.setRefreshingInternal(false);

		final LoadingLayout originalLoadingLayout, listViewLoadingLayout, oppositeListViewLoadingLayout;
		final int selection, scrollToY;

		switch (getCurrentMode()) {
			case MANUAL_REFRESH_ONLY:
			case PULL_FROM_END:
				originalLoadingLayout = getFooterLayout();
				listViewLoadingLayout = footerLoadingLayout;
				oppositeListViewLoadingLayout = headerLoadingLayout;
				// getCount includes header and footer rows, so this is the last row of the whole
				// list.
				selection = ((ListView) refreshableView).getCount() - 1;
				// Offsets the current scroll by the layout size so the swap keeps the indicator in
				// place. For example, scroll Y 0 and footer size 120 give -120.
				scrollToY = getScrollY() - getFooterSize();
				break;
			default:
				originalLoadingLayout = getHeaderLayout();
				listViewLoadingLayout = headerLoadingLayout;
				oppositeListViewLoadingLayout = footerLoadingLayout;
				selection = 0;
				// For example, scroll Y -120 and header size 120 give 0.
				scrollToY = getScrollY() + getHeaderSize();
				break;
		}

		// Reset and hide the original loading layout
		originalLoadingLayout.reset();
		// Only one indicator may show: the outer one is hidden while the list's copy shows.
		originalLoadingLayout.hideAllViews();

		// Now show the ListView Loading Layout and hide the opposite
		oppositeListViewLoadingLayout.setVisibility(View.GONE);
		listViewLoadingLayout.setVisibility(View.VISIBLE);
		listViewLoadingLayout.refreshing();

		if (doScroll) {
			// Make sure the ListView is scrolled to show the loading
			// header
			disableLoadingLayoutVisibilityChanges();
			// Jumps to the offset position first. The list is then moved to its edge row, and the
			// outer view animates back to 0.
			setHeaderScroll(scrollToY);

			// Smooth scroll as normal
			((ListView) refreshableView).setSelection(selection);
			smoothScrollTo(0);
		}
	}

	protected ListView createListView(Context context, AttributeSet attrs) {
		final ListView lv;
		// Gingerbread and later get the list subclass for that SDK; earlier releases get the
		// legacy one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new InternalListViewSdk9(this, context, attrs);
		} else {
			lv = new InternalListViewSdkLegacy(this, context, attrs);
		}
		return lv;
	}

	@Override
	protected LoadingLayoutProxy createLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);

		// Adds the in-list layouts so text and label changes through the proxy reach them as well
		// as the outer ones.
		if (loadingLayoutsEnabled) {
			final Mode mode = getMode();

			if (includeStart && mode.showHeaderLoadingLayout()) {
				proxy.addLayout(headerLoadingLayout);
			}
			if (includeEnd && mode.showFooterLoadingLayout()) {
				proxy.addLayout(footerLoadingLayout);
			}
		}

		return proxy;
	}

	protected ListView createListViewWithId(Context context, AttributeSet attrs) {
		ListView view = createListView(context, attrs);
		// android.R.id.list is the id that list-based framework screens look up.
		view.setId(android.R.id.list);
		return view;
	}

	@Override
	protected void onReset() {
		if (!loadingLayoutsEnabled) {
			super.onReset();
			return;
		}

		final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
		final int scrollToHeight, selection;
		final boolean scrollLvToEdge;

		// Reverses the swap made in setRefreshingInternal before the base reset runs.
		switch (getCurrentMode()) {
			case MANUAL_REFRESH_ONLY:
			case PULL_FROM_END:
				originalLoadingLayout = getFooterLayout();
				listViewLoadingLayout = footerLoadingLayout;
				selection = ((ListView) refreshableView).getCount() - 1;
				scrollToHeight = getFooterSize();
				// True when the last visible row is within one row of the last position.
				scrollLvToEdge = Math
						.abs(((ListView) refreshableView).getLastVisiblePosition() - selection) <= 1;
				break;
			default:
				originalLoadingLayout = getHeaderLayout();
				listViewLoadingLayout = headerLoadingLayout;
				// Negative for the header and positive for the footer, so the outer layout takes
				// the place of the list's copy.
				scrollToHeight = -getHeaderSize();
				selection = 0;
				scrollLvToEdge = Math
						.abs(((ListView) refreshableView).getFirstVisiblePosition() - selection) <= 1;
				break;
		}

		// If the ListView header loading layout is showing, then we need to
		// flip so that the original one is showing instead
		if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {

			// Set our Original View to Visible
			originalLoadingLayout.showInvisibleViews();

			// Hide the ListView Header/Footer
			listViewLoadingLayout.setVisibility(View.GONE);

			// Scroll so the View is at the same Y as the ListView
			// header/footer, but only scroll from
			// the bottom/top
			if (scrollLvToEdge && getState() != State.MANUAL_REFRESHING) {
				((ListView) refreshableView).setSelection(selection);
				// Only when the list sits at its edge and this is not a manual refresh. Otherwise
				// the jump would move content the user is not looking at.
				setHeaderScroll(scrollToHeight);
			}
		}

		// Finally, call the super
		super.onReset();
	}
}
