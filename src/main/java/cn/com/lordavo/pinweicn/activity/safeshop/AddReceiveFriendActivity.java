/*
 * Lets the user set how many units of one product go to each chosen friend or family member, then
 * returns that list to the caller. The selection and the unit price arrive as intent extras. With
 * no selection, the screen opens a picker (friends for chooseTag "1", family for "2") and takes
 * the chosen list back in onActivityResult. Every count change, removal or new selection passes
 * through updateTotal, which writes counts into the shared selectedFriends entries and refreshes
 * the quantity and price labels. Submitting returns the list under mFriendsListData.
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.MyFriendsActivity;
import cn.com.lordavo.pinweicn.activity.personContacts.MyFamilyActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.FormatUtil;
import unnamed.FriendsAdapter;
import unnamed.ToastUtil;

public class AddReceiveFriendActivity extends BaseActivity implements FriendsAdapter.ItemActionListener{
	private TextView priceText, countText;
	private ListView listView;
	private Button submitButton;
	/**
	 * Shared by the adapter, the long-click removal and the result intent; onActivityResult swaps
	 * in a new list and rebuilds the adapter on it.
	 */
	private List<MyFriendsEntity> selectedFriends = new ArrayList<MyFriendsEntity>();
	private int totalPrice = 0;
	private int totalCount = 0;
	private FriendsAdapter friendsAdapter = null;
	/**
	 * Unit price as a whole-number string; updateTotal parses it with Integer.parseInt, so a
	 * decimal or non-numeric value throws NumberFormatException.
	 */
	private String goodsPrice = "0";
	/**
	 * Picks which picker opens: "1" for friends, "2" for family; any other value opens neither.
	 */
	private String chooseTag = "1";
	/**
	 * Request code for both picker launches; onActivityResult matches it to tell their results
	 * from others.
	 */
	private final int requestCode = 102;
	
	/**
	 * Recomputes totalCount from every entry, writing "1" into any blank count in the list itself,
	 * then prices the lot. With price 25 and counts 2 and 3, totalCount is 5 and totalPrice is
	 * 125. It must run after initViews, since it writes to the labels.
	 */
	private void updateTotal(){
		totalCount = 0;
		
		for (int i = 0; i < selectedFriends.size(); i++) {
			if (TextUtils.isEmpty(selectedFriends.get(i).getBuyCount())) {
				selectedFriends.get(i).setBuyCount("1");
			}
			
			totalCount = Integer.parseInt(selectedFriends.get(i).getBuyCount()) + totalCount;
		}
		
		totalPrice = Integer.parseInt(goodsPrice) * totalCount; 
		
		priceText.setText(getString(R.string.price_header) + FormatUtil.formatAmount("" + totalPrice));
		countText.setText("数量：" + totalCount);
	}
	
	
	@Override
	public void onBuyCountAction(View view, int position, String action, int count) {
        // Handles the row's minus, plus and typed-count actions. It writes the new count to both
        // the row's field and the entry, then recomputes the totals. Within this method,
        // totalCount still holds the value from the previous updateTotal.
        TextView countText = (TextView)view.findViewById(R.id.buy_count_edit);
		
		if (action.equals("decrease")) {
			// Decrease stops at 1: a count of 1 stays 1, and a count of 4 becomes 3.
			String decreaseCount = "1";
			if (!countText.getText().toString().equals("1")) {
				
				decreaseCount = "" + (Integer.parseInt(countText.getText().toString()) - 1);
			}
			
			countText.setText(decreaseCount);
			selectedFriends.get(position).setBuyCount(countText.getText().toString());
		}else if(action.equals("increase")){
			
			// At a total of 99 the toast shows and the count below stays as it was.
			if (totalCount == 99) {
				ToastUtil.show(mActivity, "您购买的总数量不能超过99");
			}
			
			String buyNum = countText.getText().toString();
			if (totalCount < 99) {
				buyNum = "" + (Integer.parseInt(countText.getText().toString()) + 1);
			}
			
			countText.setText(buyNum);
			selectedFriends.get(position).setBuyCount(countText.getText().toString());
		}else if(action.equals("click")){
			// For a typed count, the new total is the old total with this entry's count swapped
			// for the typed one; above 99 the user is warned.
			if ((totalCount + count - Integer.parseInt(selectedFriends.get(position).getBuyCount()) > 99)) {
				ToastUtil.show(mActivity, "您购买的总数量不能超过99");
			}
			
			String buyCount = "";
			// Example: total 90 with this entry at 5, typing 20 gives 105, so the entry becomes 5
			// + (99 - 90) = 14 and the total lands on 99.
			if ((totalCount + count - Integer.parseInt(selectedFriends.get(position).getBuyCount()) < 99)) {
				buyCount = String.valueOf(count);
			}else{
				// cap the entered amount so the total stays at 99
				buyCount = String.valueOf(Integer.parseInt(selectedFriends.get(position).getBuyCount()) + (99 - totalCount));
			}
			
			countText.setText(buyCount);
			selectedFriends.get(position).setBuyCount(countText.getText().toString());
		}
		
		updateTotal();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void getIntentBundle() {
		// Takes the preselected list only when the extra is present; otherwise the empty list from
		// the field stays and initData opens a picker.
		if ((List<MyFriendsEntity>) getIntent().getExtras().getSerializable("mSelectedFriends") != null) {
			
			selectedFriends = (List<MyFriendsEntity>) getIntent().getExtras().getSerializable("mSelectedFriends");
		}
		
		if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsPrice"))) {
			goodsPrice = getIntent().getStringExtra("goodsPrice");
		}
		
		if (!TextUtils.isEmpty(getIntent().getStringExtra("chooseTag"))) {
			chooseTag = getIntent().getStringExtra("chooseTag"); 
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_goods_friend_check;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("设置数量");
		mHeaderIvChange.setVisibility(View.VISIBLE);
		// Empty header and footer views pad the list. The header shifts adapter positions by one,
		// which the long-click removal subtracts back out.
		listView.addHeaderView(new ViewStub(this));
		listView.addFooterView(new ViewStub(this));
		
		
		// With nothing selected, the picker opens first and the list is filled only when its
		// result arrives.
		if (selectedFriends.size() < 1) {
			
			Bundle bundle = new Bundle();
			bundle.putBoolean("otherActivity", true);
			bundle.putString("goodsPrice", goodsPrice);
			bundle.putString("chooseTag", chooseTag);
			
			if (chooseTag.equals("1")) {
				
				startActivity(MyFriendsActivity.class, bundle,requestCode);
			}else if(chooseTag.equals("2")){
				
				startActivity(MyFamilyActivity.class, bundle,requestCode);
			}
		} else {
			friendsAdapter = new FriendsAdapter(AddReceiveFriendActivity.this, selectedFriends);
			friendsAdapter.setItemActionListener(this);
			listView.setAdapter(friendsAdapter);
			friendsAdapter.notifyDataSetChanged();
		updateTotal();
		}
		
		
	}

	@Override
	protected void initEvents() {
		submitButton.setOnClickListener(this);
	
		listView.setOnItemLongClickListener(new RemoveItemLongClickListener());
	}

	@Override
	protected void initViews() {
		priceText = (TextView) findViewById(R.id.price_text);
		countText = (TextView) findViewById(R.id.count_text);
		listView = (ListView) findViewById(R.id.check_list_view);
		submitButton = (Button) findViewById(R.id.submit_button);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results from this screen's picker launches that carry data are handled here;
		// anything else goes to the base class.
		if (requestCode == this.requestCode && data != null) {
			
			List<MyFriendsEntity> familyList = new ArrayList<MyFriendsEntity>();
		    familyList = (List<MyFriendsEntity>) data.getSerializableExtra("mSelectedFriends");
		    
		    // A non-empty returned list replaces the selection, may replace the unit price, and
		    // gets a fresh adapter before the totals are recomputed.
		    if (familyList != null && familyList.size() > 0) {
				
		    	if (!TextUtils.isEmpty(data.getStringExtra("goodsPrice"))) {
					goodsPrice = data.getStringExtra("goodsPrice");
				}
		    	
		    	selectedFriends = familyList;
				friendsAdapter = new FriendsAdapter(AddReceiveFriendActivity.this, selectedFriends);
				friendsAdapter.setItemActionListener(this);
				listView.setAdapter(friendsAdapter);
				friendsAdapter.notifyDataSetChanged();
				
				updateTotal();
			}
		    else if((familyList == null && (selectedFriends == null || selectedFriends.size()<1)) || (familyList != null && familyList.size() < 1))
		    {
		        setResult(RESULT_OK,new Intent());
		        finish();
		    }
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	
	}

	@Override
	public void onClick(View v) {
		// The header change icon reopens the picker and passes the current selection so it can be
		// edited.
		if (v == mHeaderIvChange) {
			
			Bundle bundle = new Bundle();
			bundle.putBoolean("otherActivity", true);
			bundle.putString("goodsPrice", goodsPrice);
			bundle.putString("goodsPrice", goodsPrice);
			bundle.putString("chooseTag", chooseTag);
			bundle.putSerializable("mSelectedFriends", (Serializable) selectedFriends);
			
			if (chooseTag.equals("1")) {
				
				startActivity(MyFriendsActivity.class, bundle,requestCode);
			}else if(chooseTag.equals("2")){
				
				startActivity(MyFamilyActivity.class, bundle,requestCode);
			}
			
		}else if(v == submitButton){
			
			// Returns the edited selection, including each entry's count, to the caller.
			Intent intent = new Intent();
			intent.putExtra("mFriendsListData", (Serializable) selectedFriends);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	/**
	 * Long-pressing a row asks for confirmation before removing that friend and refreshing the
	 * totals.
	 */
	class RemoveItemLongClickListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			
			builder.setMessage("确定删除？");
			
			builder.setTitle("删除已选好友 ");		
			
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					 // position counts the header view, so with one header a press on position 3
					 // removes list index 2.
					 selectedFriends.remove(position - listView.getHeaderViewsCount());
	                 friendsAdapter.notifyDataSetChanged();
	                 updateTotal();
				}
			});
			
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			
			builder.create().show();
			
			return true;
		}
	}
}
