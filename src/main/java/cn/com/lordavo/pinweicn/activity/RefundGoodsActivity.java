/*
 * Collects a return or exchange request for one order: a reason picked from a dialog, a free-text
 * description, a choice between return and exchange, and up to three photos. Intent extras can
 * lock the request to exchange-only or return-only, which hides the reason row and changes the
 * title. Photos are picked and previewed in other activities, and their results come back through
 * onActivityResult, which updates imagePaths and redraws the three thumbnails. The header button
 * checks the form and calls startUpload, which messages the handler and, when photos exist, starts
 * an ImageUploadTask thread. submitRefund builds the returnOrChange request from the form fields
 * and a given Base64 string, and hands the reply to SubmitRefundCallback.
 */
package cn.com.lordavo.pinweicn.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import unnamed.Base64Util;
import unnamed.ImageUploadTask;
import unnamed.NetworkUtils;
import unnamed.ReasonSelectListener;
import unnamed.RefundHandler;
import unnamed.RequestParams;
import unnamed.SubmitRefundCallback;
import unnamed.ToastUtil;

/**
 * 申请退换货页面
 */
public class RefundGoodsActivity extends BaseActivity {

	/**
	 * Read from the detailOrderId extra and sent with the request; refundSourceType is passed
	 * through to the request unchanged.
	 */
	private String orderId = "";
	private String refundSourceType = "";
	// 是否仅换货
	private boolean changeGoodsOnly = false;
	// 是否仅退货
	private boolean returnGoodsOnly = false;

	private LinearLayout reasonLayout;
	private TextView reasonText;
	private EditText descriptionInput;
	private RadioButton returnOnlyRadio;
	private RadioButton changeOnlyRadio;
	private ImageView addImageButton;
	private ImageView imageView1;
	private ImageView imageView2;
	private ImageView imageView3;

	// 多图选择
	private final int requestCodeSelectImages = 17;
	// 图片详情预览
	private final int requestCodePreviewImages = 18;

	private ArrayList<String> imagePaths = new ArrayList<String>();
	Bitmap bitmap = null;

	/**
	 * RefundHandler receives this activity; startUpload and onActivityResult send it message codes
	 * 1, 2 and 3.
	 */
	public Handler handler = new RefundHandler(this);

	/**
	 * A result arriving with this request code is passed straight back to this screen's caller,
	 * and then the screen closes.
	 */
	private final int requestCodeResult = 19;

	/**
	 * Public, and shown in this order by showReasonDialog.
	 */
	public String[] reasonItems = {
		"收到商品破损(需提供图片)",
		"商品错发/漏发",
		"收到商品不符",
		"信息填写错误，重拍",
		"商品需要维修",
		"卖家长时间不发货",
		"发票问题",
		"商品质量问题",
		"未收到货",
	};

	@Override
	protected void getIntentBundle() {
		// When extras are absent, the two strings become null and both flags default to false.
		orderId = getIntent().getStringExtra("detailOrderId");
		refundSourceType = getIntent().getStringExtra("refundSourceType");
		changeGoodsOnly = getIntent().getBooleanExtra("changGoodsOnly", false);
		returnGoodsOnly = getIntent().getBooleanExtra("returnGoodsOnly", false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.refund_goods;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("申请退换货");

		mHeaderBtn.setVisibility(View.VISIBLE);
		mHeaderBtn.setText(R.string.ok);

		// This placeholder also marks "no reason chosen": onClick refuses to submit while the text
		// still equals it.
		reasonText.setText("退换货原因");

		// If both flags are set, the title ends up as the return-only one because that check runs
		// second, while submitRefund gives change-only priority.
		if (changeGoodsOnly) {
			reasonLayout.setVisibility(View.GONE);
			mHeaderTv.setText("申请换货");
		}
		if (returnGoodsOnly) {
			reasonLayout.setVisibility(View.GONE);
			mHeaderTv.setText("申请退货");
		}
	}

	@Override
	protected void initEvents() {
		reasonText.setOnClickListener(this);
		returnOnlyRadio.setOnClickListener(this);
		changeOnlyRadio.setOnClickListener(this);
		addImageButton.setOnClickListener(this);

		imageView1.setOnClickListener(this);
		imageView2.setOnClickListener(this);
		imageView3.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		reasonLayout = (LinearLayout) findViewById(R.id.ll_reason);
		reasonText = (TextView) findViewById(R.id.tv_refund_reason);

		changeOnlyRadio = (RadioButton) findViewById(R.id.cb_change_only);
		returnOnlyRadio = (RadioButton) findViewById(R.id.cb_return_only);

		descriptionInput = (EditText) findViewById(R.id.et_refund_context);

		addImageButton = (ImageView) findViewById(R.id.iv_add_image);

		imageView1 = (ImageView) findViewById(R.id.iv_test_1);
		imageView2 = (ImageView) findViewById(R.id.iv_test_2);
		imageView3 = (ImageView) findViewById(R.id.iv_test_3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A preview result replaces the whole list, because the viewer may delete photos; the
		// thumbnails are redrawn even when no data comes back.
		if (requestCode == requestCodePreviewImages) {
			if (data != null) {
				if (data.getStringArrayListExtra("files") != null) {
					imagePaths.clear();
					imagePaths.addAll(data.getStringArrayListExtra("files"));
				}
			}
			refreshImagePreviews();
		} else {
			if (data != null && requestCode == requestCodeSelectImages) {

				// A multi-select result appends a list; a single-file result appends one path and
				// passes it to the handler as message 3 by calling handleMessage directly on this
				// thread.
				if (data.getStringArrayListExtra("files") != null) {
					imagePaths.addAll(data.getStringArrayListExtra("files"));
					refreshImagePreviews();
				} else if (data.getStringExtra("file") != null) {
					imagePaths.add(data.getStringExtra("file"));
					Message msg = Message.obtain();
					msg.what = 3;
					msg.obj = data.getStringExtra("file");
					handler.handleMessage(msg);
				}
			} else if (requestCode == requestCodeResult) {
				this.setResult(resultCode, data);
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Each radio click sets the other radio to the opposite of its current state, so
			// tapping change-only while return-only is checked clears return-only, and vice versa.
			case R.id.cb_change_only:
				boolean b;
				if (returnOnlyRadio.isChecked()) {
					b = false;
				} else {
					b = true;
				}
				returnOnlyRadio.setChecked(b);
				break;
			case R.id.cb_return_only:
				if (changeOnlyRadio.isChecked()) {
					b = false;
				} else {
					b = true;
				}
				changeOnlyRadio.setChecked(b);
				break;
			case R.id.tv_refund_reason:
				showReasonDialog();
				break;
			case R.id.btn_header_right:

				// Double taps are filtered first; then the reason must differ from the placeholder
				// and the description must be non-empty before startUpload runs.
				if (!NetworkUtils.isFastDoubleClick()) {
					if (reasonText.getText().toString().equals("退换货原因")) {
						ToastUtil.showTip(mActivity, "请选择申请理由");
					} else if (TextUtils.isEmpty(descriptionInput.getText().toString())) {
						ToastUtil.showTip(mActivity, "请输入申请描述");
					} else {
						startUpload();
					}
				}
				break;

			case R.id.iv_add_image:

				// Requests only as many photos as slots remain: with 1 chosen the picker gets
				// maxCount 2, and with 3 chosen it is not opened.
				int count = imagePaths.size();
				Bundle bundle = new Bundle();
				if (count < 1) {
					count = 0; // 最大只能上传3张图片
				}
				bundle.putInt("maxCount", 3 - count);
				if (count < 3) {
					startActivity(SelectImgsActivity.class, bundle, requestCodeSelectImages);
				} else {
					ToastUtil.showToast(mActivity, "您最多只能选择3张照片");
				}
				break;
			case R.id.iv_test_1:
				openImagePager(v.getId());
				break;
			case R.id.iv_test_2:
				openImagePager(v.getId());
				break;
			case R.id.iv_test_3:
				openImagePager(v.getId());
				break;
		}
	}

	private void submitRefund(String base64) {
		BaseApplication client = mApplication;

		String refundType;
		// Refund type "2" goes with the exchange-only title and "1" with the return-only one; with
		// no lock the return-only radio decides, and an unchecked radio yields "2".
		if (changeGoodsOnly) {
			refundType = "2";
		} else if (returnGoodsOnly) {
			refundType = "1";
		} else {
			refundType = returnOnlyRadio.isChecked() ? "1" : "2";
		}
		mClient.request(mActivity, "trade/returnOrChange.action",
				RequestParams.buildReturnOrChangeParams(
						client.getUserId(),
						client.getToken(),
						orderId,
						refundSourceType,
						refundType,
						reasonText.getText().toString(),
						descriptionInput.getText().toString(),
						base64
				),
				new SubmitRefundCallback(this, refundType));// end of 退换货申请
	}

	private void showReasonDialog() {
		new AlertDialog.Builder(this)
				.setTitle("请选择申请理由")
				.setItems(reasonItems, new ReasonSelectListener(this))
				.show();

	}

	@SuppressWarnings("unchecked")
	private void refreshImagePreviews() {

		if (imagePaths != null) {
			switch (imagePaths.size()) {
				case 1:
					imageView1.setVisibility(View.VISIBLE);
					imageLoader.displayImage(imagePaths.get(0), imageView1);
					imageView2.setVisibility(View.GONE);
					imageView3.setVisibility(View.GONE);

					break;
				case 2:
					imageView1.setVisibility(View.VISIBLE);
					imageLoader.displayImage(imagePaths.get(0), imageView1);
					imageView2.setVisibility(View.VISIBLE);
					imageLoader.displayImage(imagePaths.get(1), imageView2);
					imageView3.setVisibility(View.GONE);
					break;
				case 3:
					imageView1.setVisibility(View.VISIBLE);
					imageLoader.displayImage(imagePaths.get(0), imageView1);
					imageView2.setVisibility(View.VISIBLE);
					imageLoader.displayImage(imagePaths.get(1), imageView2);
					imageView3.setVisibility(View.VISIBLE);
					imageLoader.displayImage(imagePaths.get(2), imageView3);
					break;
				default:
					// 有可能在外部删光了全部图片，所以这里要处理一下。
					imagePaths.clear();
					imageView1.setVisibility(View.GONE);
					imageView2.setVisibility(View.GONE);
					imageView3.setVisibility(View.GONE);
					break;
			}
		}
	}

	// 压缩单张图片
	private String compressImageToBase64(String fn) {

		int sampleSize = 1;
		String base64 = null;

		if (fn.startsWith("file://")) {
			fn = fn.substring("file://".length(), fn.length());
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();

				File f = new File(fn);
				if (f.exists()) {
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(fn, opts);
					opts.inJustDecodeBounds = false;

					int w = opts.outWidth;
					int h = opts.outHeight;
					final float w_limit = 480f;
					final float h_limit = 800f;

					// Scales by the longer side. For example, 1920x1080 gives 1920/480 = 4, and
					// 1080x1920 gives (int) 2.4 = 2. Square images are scaled by their width.
					if (w >= h && w > w_limit) {
						sampleSize = (int) (opts.outWidth / w_limit);
					} else if (w < h && h > h_limit) {
						sampleSize = (int) (opts.outHeight / h_limit);
					}

					// The sample size stays at 1 for images within 480x800, and also when the
					// ratio truncates to 1; for example, 600 wide gives (int) 1.25 = 1.
					opts.inSampleSize = (sampleSize > 0 ? sampleSize : 1);

					Bitmap bitmap = BitmapFactory.decodeFile(fn, opts);

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int options = 100;
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					// The size check uses whole KB, so anything up to 250 KB plus 1023 bytes
					// passes. The first pass inside the loop repeats quality 100, then tries 90,
					// 80 and so on, down to 0.
					while (baos.toByteArray().length / 1024 > 250 && options >= 0) {
						baos.reset();
						bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
						options -= 10;
					}
					base64 = Base64Util.encode(baos.toByteArray());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return base64;
	}

	private void startUpload() {
		// Message 1 goes out before either branch. With photos, the work runs on a new thread
		// through ImageUploadTask; with none, message 2 carries an empty string as its payload.
		handler.sendEmptyMessage(1);

		if (imagePaths != null && imagePaths.size() > 0) {
			new Thread(new ImageUploadTask(this)).start();
		} else {
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = "";
			handler.sendMessage(msg);
		}
	}

	private void openImagePager(int id) {
		// The viewer gets the whole list, has deletion enabled, and is given the index of the
		// tapped thumbnail; its edits come back through the preview request code.
		if (imagePaths != null) {
			Bundle b = new Bundle();
			b.putStringArrayList("image_urls", imagePaths);

			b.putBoolean("image_del", true);

			switch (id) {
				case R.id.iv_test_1:
					b.putInt("image_index", 0);
					break;
				case R.id.iv_test_2:
					b.putInt("image_index", 1);
					break;
				case R.id.iv_test_3:
					b.putInt("image_index", 2);
					break;
			}
			startActivity(ImagePagerActivity.class, b, requestCodePreviewImages);
		}
	}

}
