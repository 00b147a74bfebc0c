/*
 * Shows one balance record. getIntentBundle reads it from the intent, and initData copies its
 * type, amount, date, memo and balance into the layout's text views.
 */
package cn.com.lordavo.pinweicn.activity;

import android.view.View;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyBallanceEntity;

/**
 * One balance record, handed over as the "entity" extra by the balance list.
 */
public class MyIncomeDetailActivity extends BaseActivity {

	/**
	 * Null when the intent has no such extra; initData then sets only the header.
	 */
	MyBallanceEntity entity;

	@Override
	protected void getIntentBundle() {
		// The cast requires the extra to be a MyBallanceEntity; any other Serializable throws a
		// ClassCastException here.
		entity = (MyBallanceEntity) getIntent().getSerializableExtra("entity");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_income_detail;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initEvents() {
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("收支详情");
		if (entity == null) {
			return;
		}
		((TextView) findViewById(R.id.income_detail_type)).setText(entity.getJorTypeDesc());
		((TextView) findViewById(R.id.income_detail_amount)).setText(entity.getChangeAmount());
		((TextView) findViewById(R.id.income_detail_date)).setText(entity.getTranDate());
		((TextView) findViewById(R.id.income_detail_memo)).setText(entity.getMemo());
		((TextView) findViewById(R.id.income_detail_balance)).setText(entity.getBalance());
	}
}
