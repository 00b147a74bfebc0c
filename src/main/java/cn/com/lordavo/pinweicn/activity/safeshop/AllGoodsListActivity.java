/*
 * Shows a two-pane goods catalog: top-level categories in a list on the left and the selected
 * category's subcategories in a grid on the right. initData starts the top-level request. On
 * success the first category is selected and its subcategories are requested, and tapping another
 * category repeats that request. Both requests share firstClassifies, secondClassifies and
 * selectedClassifyId with the adapters, which read these lists directly. A message arriving while
 * a list is empty puts up a prompt whose retry restarts from the top-level request.
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.FirstClassify;
import cn.com.lordavo.pinweicn.entity.QueryFirstClassifyListEntity;
import cn.com.lordavo.pinweicn.entity.QuerySubClassifyListEntity;
import cn.com.lordavo.pinweicn.entity.SecondClassifyList;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormatUtil;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.SecondClassifyAdapter2;

public class AllGoodsListActivity extends BaseActivity {
	private ListView classifyListView;
	private StickyGridHeadersGridView goodsGrid;
	private ImageView backButton;
    private EditText searchEdit;
	private ClassifyAdapter classifyAdapter;
	private SecondClassifyAdapter2 goodsAdapter;
	/**
	 * Id of the category whose subcategories should be shown; replies for any other id are
	 * dropped.
	 */
	private String selectedClassifyId;
	private LinearLayout emptyView;
	
	/**
	 * ClassifyAdapter reads this list directly, so any change here needs a notifyDataSetChanged on
	 * that adapter.
	 */
	List<FirstClassify> firstClassifies = new ArrayList<FirstClassify>();
	/**
	 * Handed to the grid adapter by reference and refilled in place rather than replaced.
	 */
	List<SecondClassifyList> secondClassifies = new ArrayList<SecondClassifyList>();
	
	/**
	 * Fetches the top-level categories for the current user. The handler clears the list as the
	 * request starts, so a retry does not append duplicates.
	 */
	private void loadFirstClassifies(){
		String queryFirstCaRequest = RequestFactory2.buildQueryFirstClassifyRequest(mApplication.getUserId());
		
		mClient.request(mActivity, "goods/queryFirstClassifyList.action", queryFirstCaRequest, new SessionResponseHandler() {
			
			@Override
			public void showMessage(String respCode, String respMsg) {
				// The prompt covers only an empty screen; if categories are already shown, the
				// message just goes to the base handler.
				if (firstClassifies.size() < 1) {
					
					showPromptView(respMsg, 0, new RetryClickListener());
				}
				
				super.showMessage(respCode, respMsg);
			}
			
			@Override
			public void handleBody(String body) {
				QueryFirstClassifyListEntity entity = RequestFactory2.parseFirstClassifyList(body);
				// Results are used only when the response code matches the literal here; other
				// codes leave the list empty with nothing selected.
				if ("00000000".equals(entity.getRespCode())) {
					if (entity.getFirstClassifyList() != null && entity.getFirstClassifyList().size() > 0) {
						firstClassifies.addAll(entity.getFirstClassifyList());
						
						// Selects the first category and loads its subcategories right away, so
						// the grid is not blank on entry.
						selectedClassifyId = 	firstClassifies.get(0).getClassifyId();
						classifyAdapter.setSelectedPosition(0);
						classifyAdapter.notifyDataSetChanged();
						
						
						if (FormatUtil.isNotEmpty(selectedClassifyId)) {
							loadSecondClassifies(selectedClassifyId);
						}
					}
				}
			}
			
			@Override
			public void showProgress() {
				firstClassifies.clear();
				// The null check is needed because initData starts this request before it creates
				// classifyAdapter.
				if (classifyAdapter != null) {
					classifyAdapter.notifyDataSetChanged();
				}
				showLoadingView();
			}
			
			@Override
			public void hideProgress() {
				dismissLoadingView();
			}
		});
	}
	
	/**
	 * Fetches subcategories for one category id. The id is final so the handler can compare it
	 * with the current selection when the reply arrives.
	 */
	private void loadSecondClassifies(final String id){
		
		String queryFirstCaRequest = RequestFactory2.buildSubClassifyListRequest(mApplication.getUserId(),id);
		
		mClient.request(mActivity, "goods/querySubClassifyList.action", queryFirstCaRequest, new SessionResponseHandler() {
			
			@Override
			public void showMessage(String respCode, String respMsg) {
				if (secondClassifies.size() < 1) {
					
					showPromptView(respMsg, 0, new RetryClickListener());
				}
				
				super.showMessage(respCode, respMsg);
			}
			
			@Override
			public void handleBody(String body) {
				// Taps can outrun replies. If the user picked category B while A's request was
				// pending, A's reply is ignored here so it cannot overwrite B's grid.
				if (!id.equals(selectedClassifyId)) {
					return;
				}
				QuerySubClassifyListEntity entity = RequestFactory2.parseSubClassifyList(body);
				if ("00000000".equals(entity.getRespCode())) {
					// A successful reply with no subcategories swaps the grid for the empty view;
					// a non-empty reply swaps them back.
					if (entity.getSecondClassifyList() != null && entity.getSecondClassifyList().size() > 0) {
						emptyView.setVisibility(View.GONE);
						goodsGrid.setVisibility(View.VISIBLE);
						
						secondClassifies.clear();
						secondClassifies.addAll(entity.getSecondClassifyList());
						
						goodsAdapter.setData(secondClassifies);
						goodsAdapter.notifyDataSetChanged();
						
					}else{
						emptyView.setVisibility(View.VISIBLE);
						goodsGrid.setVisibility(View.GONE);
					}
				}
			}
			
			@Override
			public void showProgress() {
		    	// The grid is emptied while the new category loads, so old subcategories do not
		    	// linger under the new selection.
		    	secondClassifies.clear();
		    	goodsAdapter.notifyDataSetChanged();
			}
			
			@Override
			public void hideProgress() {
			}
		});
	}
	
	/**
	 * Any retry starts over from the top-level list, which then selects the first category again
	 * and reloads its subcategories.
	 */
	class RetryClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			loadFirstClassifies();
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_all_good_list;
	}

	@Override
	protected void initData() {
		loadFirstClassifies();
		classifyAdapter = new ClassifyAdapter(this);
		goodsAdapter = new SecondClassifyAdapter2(this);
		goodsAdapter.setData(secondClassifies);
		classifyListView.setAdapter(classifyAdapter);
		goodsGrid.setAdapter(goodsAdapter);
		
		classifyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressLint("NewApi") @Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The id is set before the request so the stale-reply check in
				// loadSecondClassifies accepts this reply and drops earlier ones.
				selectedClassifyId = firstClassifies.get(position).getClassifyId();
				loadSecondClassifies(selectedClassifyId);
			
				classifyAdapter.setSelectedPosition(position);
				classifyAdapter.notifyDataSetChanged();
				
				// The grid returns to its top for the new category.
				goodsGrid.smoothScrollToPosition(0);
				classifyListView.setSelection(position);
			}
		});
	}

	@Override
	protected void initEvents() {
		backButton.setOnClickListener(this);
		searchEdit.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		mHeaderLl.setVisibility(View.GONE);
		classifyListView = (ListView) findViewById(R.id.classify_left_list_view);
		goodsGrid = (StickyGridHeadersGridView) findViewById(R.id.classify_right_grid_view);
		backButton = (ImageView)findViewById(R.id.back_button);
	    searchEdit = (EditText)findViewById(R.id.search_edit);
	    // Headers scroll with the grid instead of staying pinned to the top.
	    goodsGrid.setAreHeadersSticky(false);
	    emptyView = (LinearLayout) findViewById(R.id.empty_layout);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.back_button:
			
			finish();
			break;
			
		case R.id.search_edit:
			startActivity(SearchGoodsActivity.class);

			break;


		default:
			break;
		}
	}

	
	/**
	 * Left-hand category list backed by the outer firstClassifies. The row at selectedPosition
	 * gets the highlighted background and text color, and every other row gets the plain ones.
	 */
	class ClassifyAdapter extends BaseAdapter{
		
		private Context context;
		private int selectedPosition = 0;
		
		public ClassifyAdapter(Context context) {
			this.context = context;
		}
		
		/**
		 * Only records the index; callers must call notifyDataSetChanged for the highlight to
		 * move.
		 */
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}
		
		public FirstClassify getClassify(int i) {
			return  firstClassifies.get(i);
		}
		
		@Override
		public int getCount() {
			return firstClassifies.size();
		}

		@Override
		public Object getItem(int i) {
			return getClassify(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder = null;
			// Each row is inflated once and then reused through the ViewHolder kept in the view's
			// tag. Both branches of the highlight test set background and color on every bind, so
			// a reused row never keeps an old highlight.
			if (view == null) {
				viewHolder = new ViewHolder();
				view = View.inflate(context,R.layout.layout_list_classify_left, null);
				viewHolder.nameText = (TextView) view.findViewById(R.id.name_text);
				view.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) view.getTag();
			}
			
			viewHolder.nameText.setText(getClassify(i).getClassifyName());

			if(i == selectedPosition){
				viewHolder.nameText.setBackgroundResource(R.drawable.selected_classify_white);
				viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.deep_red));
			}else{
				viewHolder.nameText.setBackgroundResource(R.color.half_transparent);
				viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_color));
			}
			
			return view;
		}
		
	}
	
	/**
	 * Caches the name TextView so reused rows skip findViewById.
	 */
	static class ViewHolder{
		private TextView nameText;
	}
	
}
