/*
 * Confirms a finished payment with the header hidden. Its done button reports RESULT_OK to the
 * caller and closes the screen.
 */
package cn.com.lordavo.pinweicn.activity.safeshop;

import android.view.View;
import android.widget.Button;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

public class PaySuccessActivity extends BaseActivity {
	
	Button doneButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_activitydetail_pay_success;
	}

	@Override
	public void onClick(View v) {
		
		// The check compares by reference, so only the button registered in initEvents sets the
		// result and finishes.
		if(doneButton == v){
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void initViews() {
		doneButton = (Button) findViewById(R.id.bt_done);
	}

	@Override
	protected void initEvents() {
		doneButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mHeaderLl.setVisibility(View.GONE);
	}

}
