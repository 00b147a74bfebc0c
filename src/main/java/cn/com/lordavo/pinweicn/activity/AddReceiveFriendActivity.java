/*
 * Lets the user set a buy count for each selected friend and shows the running total count and
 * price. The friends, unit price and chooseTag arrive in the intent. With no friends, initData
 * opens a picker chosen by chooseTag and waits for its result under request code 102, which
 * onActivityResult turns into a new list and adapter. onCountChange edits one friend's count and
 * then calls refreshTotal, which keeps totalCount and totalPrice in step with selectedFriends. The
 * submit button returns the list as mFriendsListData, and static helpers give other classes the
 * private list, adapter, activity and refreshTotal.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.personContacts.MyFamilyActivity;
import cn.com.lordavo.pinweicn.entity.MyFriendsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.FriendLongClickListener;
import unnamed.FriendCountAdapter;
import unnamed.OnCountChangeListener;

public class AddReceiveFriendActivity extends BaseActivity implements OnCountChangeListener{
	
	/** 控件声明 */
	private Button submitBtn; // 提交按钮
	private TextView countTv, totalPriceTv; // 数量、总价格
	private ListView listView;
	
	/**
	 * Holds the friends whose counts are edited, and each entry's buyCount string is the source of
	 * truth for the totals; the list is replaced whole by the intent or by a picker result.
	 */
	private List<MyFriendsEntity> selectedFriends = new ArrayList<MyFriendsEntity>(); //所选的联系人
	/**
	 * Derived values: refreshTotal recomputes both from selectedFriends and goodsPrice, and
	 * onCountChange reads totalCount to enforce the cap of 99.
	 */
	private int totalPrice = 0, totalCount = 0;
	private FriendCountAdapter adapter = null;
	/**
	 * goodsPrice is parsed as an int, so it must stay a whole-number string; chooseTag "1" picks
	 * Pc_MyFriendsActivity and "2" picks MyFamilyActivity.
	 */
	private String goodsPrice = "0", chooseTag = "1";
	/**
	 * onActivityResult compares against the literal 102, so this value must stay equal to it.
	 */
	private final int requestCode = 102;
	
	public static Activity getActivity(AddReceiveFriendActivity feeCenterFragment) {
		return feeCenterFragment.mActivity;
	}
	
	// 计算商品总价格
    private void refreshTotal() {
    	// Reset before summing, because the loop adds to the previous value.
    	totalCount = 0;
    	for (int i = 0; i < selectedFriends.size(); i++) {
    		// A friend with a blank count is treated as buying one, and "1" is written back into
    		// the entity so later reads agree.
    		if (TextUtils.isEmpty(selectedFriends.get(i).getBuyCount()))
    			selectedFriends.get(i).setBuyCount("1");
			// parseInt throws NumberFormatException if a count is not a whole number.
			totalCount = totalCount + Integer.parseInt(selectedFriends.get(i).getBuyCount());
		}
    	// Example: goodsPrice "15" with counts "2" and "3" gives totalCount 5 and totalPrice 75.
    	totalPrice = Integer.parseInt(goodsPrice) * totalCount;
    	totalPriceTv.setText(getString(R.string.order_total_price) + StringUtil.formatAmount(totalPrice + ""));
    	countTv.setText("数量：" + totalCount);
    }

	public static List getSelectedFriends(AddReceiveFriendActivity feeCenterFragment) {
		return feeCenterFragment.selectedFriends;
	}

	public static FriendCountAdapter getAdapter(AddReceiveFriendActivity feeCenterFragment) {
		return feeCenterFragment.adapter;
	}

	public static void refreshTotalOf(AddReceiveFriendActivity feeCenterFragment) {
		feeCenterFragment.refreshTotal();
	}

	/**
	 * 设置每个好友的购买数量
	 * @param currentView 当前View
	 * @param position 当前位置
	 * @param tag 增加或者减少标记
	 * @param count 商品数量
	 */
	@Override
	public void onCountChange(View currentView, int position, String tag, int count) {
		// The count shown in the row is read and rewritten here, and the same text is then copied
		// into the friend's entity.
		TextView tvGoodsCount = (TextView) currentView.findViewById(R.id.tv_goods_count);
		if (tag.equals("decrease")) {
			// A count of "1" cannot go lower; for example "3" becomes "2".
			tvGoodsCount.setText(tvGoodsCount.getText().toString().equals("1") ? "1" : (Integer.parseInt(tvGoodsCount.getText().toString())-1) + "");
			selectedFriends.get(position).setBuyCount(tvGoodsCount.getText().toString());
		} else if (tag.equals("increase")) {
			// Checks the total from before this tap, so the last step that reaches 99 is allowed
			// and only the next one is refused and shown the toast.
			if (totalCount == 99) {
				ToastUtil.show(mActivity, "您购买的总数量不能超过99");
			}
			tvGoodsCount.setText(totalCount < 99 ? (Integer.parseInt(tvGoodsCount.getText().toString())+1) +"" : tvGoodsCount.getText().toString());
			selectedFriends.get(position).setBuyCount(tvGoodsCount.getText().toString());
		} else if (tag.equals("click")) {
			// The new total is the old total minus this friend's old count plus the typed count.
			// For example, with total 90, old 5 and typed 20, the new total is 105, which is over
			// 99.
			if (totalCount + count - Integer.parseInt(selectedFriends.get(position).getBuyCount()) > 99) {
				ToastUtil.show(mActivity, "您购买的总数量不能超过99");
			}
			// Under 99 the typed count is kept; otherwise it is clamped to 99 - total + old, so in
			// the example above it is 99 - 90 + 5 = 14 and the total lands on exactly 99.
			String preCount = (totalCount + count - Integer.parseInt(selectedFriends.get(position).getBuyCount())) < 99 ? count+"" : (99 - totalCount + Integer.parseInt(selectedFriends.get(position).getBuyCount())) +"";
			tvGoodsCount.setText(preCount);
			selectedFriends.get(position).setBuyCount(tvGoodsCount.getText().toString());
		}
		// Recomputes the totals after every branch, so totalCount is current for the next tap.
		refreshTotal();
	}

	@Override
	protected void getIntentBundle() {
		// Each value replaces its default only when the extra is present and non-empty.
		if ((List) getIntent().getExtras().getSerializable("mSelectedFriends") != null)
			selectedFriends = (List<MyFriendsEntity>) getIntent().getExtras().getSerializable("mSelectedFriends");
		if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsPrice")))
			goodsPrice = getIntent().getStringExtra("goodsPrice");
		if (!TextUtils.isEmpty(getIntent().getStringExtra("chooseTag")))
			chooseTag = getIntent().getStringExtra("chooseTag");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_addgift_chose_number;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("设置数量");
		mHeaderBtn.setVisibility(View.VISIBLE);
		mHeaderBtn.setText("修改");
		
		// 跳转到代发 好友选择界面
		if (selectedFriends.size() < 1){
			Bundle bundle = new Bundle();
			bundle.putBoolean("otherActivity", true);
			bundle.putString("goodsPrice", goodsPrice);
			bundle.putString("chooseTag", chooseTag);
			// A chooseTag other than "1" or "2" opens no picker and leaves the list empty.
			if (chooseTag.equals("1"))
				startActivity(Pc_MyFriendsActivity.class, bundle, requestCode);
			else if (chooseTag.equals("2"))
				startActivity(MyFamilyActivity.class, bundle, requestCode);
		} else {
			adapter = new FriendCountAdapter(AddReceiveFriendActivity.this, selectedFriends);
			adapter.setOnCountChangeListener(this);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			refreshTotal();
		}
	}

	@Override
	protected void initEvents() {
		submitBtn.setOnClickListener(this);
		
		listView.setOnItemLongClickListener(new FriendLongClickListener(this));
		
	}

	@Override
	protected void initViews() {
		totalPriceTv = (TextView) findViewById(R.id.tv_total_price);  //总价格
		countTv = (TextView) findViewById(R.id.tv_count);   //数量
		listView = (ListView) findViewById(R.id.listView);  // 列表控件
		submitBtn = (Button) findViewById(R.id.btn_submit);   //提交按钮
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; any result with data under request code 102 is handled here.
		if (requestCode == 102 && data != null) {
			List<MyFriendsEntity> myFriendDatasSelect = new ArrayList<MyFriendsEntity>();  //选择的联系人列表。
			myFriendDatasSelect = (List<MyFriendsEntity>) data.getSerializableExtra("mSelectedFriends");
			// A non-empty selection replaces the list and rebuilds the adapter. The price changes
			// only if the picker sent one back.
			if (myFriendDatasSelect != null && myFriendDatasSelect.size() > 0) {
				if (!TextUtils.isEmpty(data.getStringExtra("goodsPrice")))
					goodsPrice = data.getStringExtra("goodsPrice");
				selectedFriends = myFriendDatasSelect;
				adapter = new FriendCountAdapter(AddReceiveFriendActivity.this, selectedFriends);
				adapter.setOnCountChangeListener(this);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				refreshTotal();
			} else if ((myFriendDatasSelect == null && (selectedFriends == null || selectedFriends.size() < 1)) 
					|| (myFriendDatasSelect != null && myFriendDatasSelect.size() < 1)) {
				// Closes with RESULT_OK and an empty intent when the picker returned an empty
				// list, or returned no list while this screen holds no friends. A null result with
				// friends already held keeps the screen open.
				setResult(RESULT_OK, new Intent());
				finish();
			}
		}
		else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mHeaderBtn) { // 修改按钮，跳转到选择界面
			Bundle bundle = new Bundle();
			bundle.putBoolean("otherActivity", true);
			bundle.putString("goodsPrice", goodsPrice);
			bundle.putString("goodsPrice", goodsPrice);
			bundle.putString("chooseTag", chooseTag);
			// The current list goes to the picker along with the price and chooseTag.
			bundle.putSerializable("mSelectedFriends", (Serializable) selectedFriends);
			if (chooseTag.equals("1"))
				startActivity(Pc_MyFriendsActivity.class, bundle, requestCode);
			else if (chooseTag.equals("2"))
				startActivity(MyFamilyActivity.class, bundle, requestCode);
		} else if (v == submitBtn) { // 提交按钮，返回
			Intent intent = new Intent();
			// The list, with each friend's edited buyCount, goes back to the caller.
			intent.putExtra("mFriendsListData", (Serializable) selectedFriends);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

}
