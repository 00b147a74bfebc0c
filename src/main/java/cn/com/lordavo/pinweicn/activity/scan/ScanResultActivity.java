/*
 * Displays scanned text passed in under the "mScanResultText" extra, with the header title "扫描结果".
 * The text is copied into the result view in initViews. CameraManager is also initialised here
 * with the application.
 */
package cn.com.lordavo.pinweicn.activity.scan;

import android.view.View;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import unnamed.CameraManager;

public class ScanResultActivity extends BaseActivity {

	private String scanResultText;
	private TextView resultView;

	@Override
	protected void getIntentBundle() {
		this.scanResultText = getIntent().getStringExtra("mScanResultText");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_scan_result;
	}

	@Override
	protected void initViews() {
		CameraManager.init(getApplication());
		resultView = (TextView) findViewById(R.id.result_text_view);
		resultView.setText(scanResultText);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("扫描结果");
	}

	@Override
	protected void initEvents() {
	}

	@Override
	public void onClick(View paramView) {
	}
}
