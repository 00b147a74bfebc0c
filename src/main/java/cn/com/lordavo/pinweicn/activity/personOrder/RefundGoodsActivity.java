/*
 * Collects a return-or-exchange request for one order: a reason from a fixed list, a description
 * whose length is shown against 200, and up to three photos. Intent extras read in getIntentBundle
 * decide whether the type radios are shown and which type is sent. On submit, the paths in
 * imagePaths are downscaled, JPEG-compressed and Base64-encoded on a worker thread, then joined
 * with "|". The handler passes that string to submitRefund on the main thread. A successful
 * response opens the result screen, whose result this screen hands straight back to its own caller
 * before closing.
 */
package cn.com.lordavo.pinweicn.activity.personOrder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.ImagePagerActivity;
import cn.com.lordavo.pinweicn.activity.SelectImgsActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import unnamed.RequestFactory2;
import unnamed.ClickGuard;
import unnamed.Base64Util;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

public class RefundGoodsActivity extends BaseActivity {

	private String orderId = "";
	private TextView reasonText; // 申请理由
	private RadioButton exchangeRadio; // 仅换货
	private RadioButton returnRadio; // 退货
	private EditText descriptionEdit; // 申请描述
	private TextView countText; // 字数统计
	private ImageView addPhotoButton;
	private ImageView photoView1, photoView2, photoView3;
	private Button submitButton; // 提交申请
	private LinearLayout typeLayout;
	private String refundSourceType = "";
	/**
	 * Request codes that let onActivityResult tell the photo picker, the photo viewer and the
	 * result screen apart.
	 */
	private final int selectImgRequestCode = 17, imagePagerRequestCode = 18, resultRequestCode = 19;
	/**
	 * Set from intent extras; either one hides the type choice and fixes the type code sent in
	 * submitRefund.
	 */
	private boolean changeGoodsOnly = false; // 仅换货
	private boolean returnGoodsOnly = false; // 仅退货

	/**
	 * Choices for the reason dialog; the first is shown by default in initData.
	 */
	String[] reasons = new String[] { "收到商品破损(需提供图片)", "商品错发/漏发", "收到商品不符", "信息填写错误，重拍",
			"商品需要维修", "卖家长时间不发货", "发票问题", "商品质量问题", "未收到货" };
	/**
	 * Paths of the chosen photos in display order; refreshImageViews shows them and
	 * compressImagesAndSubmit encodes the same list.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	Bitmap bitmap = null;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_refund_goods;
	}

	@Override
	protected void initViews() {
		typeLayout = (LinearLayout) findViewById(R.id.refund_goods_request_type_layout);
		reasonText = (TextView) findViewById(R.id.refund_goods_request_reason_et);
		exchangeRadio = (RadioButton) findViewById(R.id.refund_goods_exchange_checkbox);
		returnRadio = (RadioButton) findViewById(R.id.refund_goods_return_checkbox);
		descriptionEdit = (EditText) findViewById(R.id.refund_goods_description_et);
		addPhotoButton = (ImageView) findViewById(R.id.refund_goods_add_img_btn);
		countText = (TextView) findViewById(R.id.refund_goods_count_tv);
		submitButton = (Button) findViewById(R.id.refund_goods_submit_btn);
		photoView1 = (ImageView) findViewById(R.id.refund_goods_add_img1);
		photoView2 = (ImageView) findViewById(R.id.refund_goods_add_img2);
		photoView3 = (ImageView) findViewById(R.id.refund_goods_add_img3);
		descriptionEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String desc = RefundGoodsActivity.this.descriptionEdit
						.getText().toString();
				// Counts the whole text after each edit, so typing, pasting and deleting all
				// update the counter.
				RefundGoodsActivity.this.countText.setText(desc.length()
						+ "/200");
			}
		});
	}

	@Override
	protected void initEvents() {
		reasonText.setOnClickListener(this);
		returnRadio.setOnClickListener(this);
		exchangeRadio.setOnClickListener(this);
		addPhotoButton.setOnClickListener(this);
		photoView1.setOnClickListener(this);
		photoView2.setOnClickListener(this);
		photoView3.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("申请退换货");
		// reasons[0] stays shown until the dialog picks another reason.
		reasonText.setText(reasons[0]);
		if (changeGoodsOnly) {
			typeLayout.setVisibility(View.GONE);
			mHeaderTv.setText("申请换货");
		}
		// When both flags are set this block runs last, so the header reads as a return request.
		if (returnGoodsOnly) {
			typeLayout.setVisibility(View.GONE);
			mHeaderTv.setText("申请退货");
		}
	}

	@Override
	protected void getIntentBundle() {
		orderId = getIntent().getStringExtra("detailOrderId");
		refundSourceType = getIntent().getStringExtra("refundSourceType");
		changeGoodsOnly = getIntent().getBooleanExtra("changGoodsOnly", false);
		returnGoodsOnly = getIntent().getBooleanExtra("returnGoodsOnly", false);
	}

	private String compressImage(String imgPath) {
		String result = null;
		if (imgPath.startsWith("file://")) {
			imgPath = imgPath.substring("file://".length(), imgPath.length());
			try {
				if (new File(imgPath).exists()) {
					BitmapFactory.Options newOpts = new BitmapFactory.Options();
					// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
					newOpts.inJustDecodeBounds = true;
					// Only fills outWidth and outHeight; the flag is cleared next so that the
					// second decode returns a bitmap.
					BitmapFactory.decodeFile(imgPath, newOpts);
					newOpts.inJustDecodeBounds = false;
					int w = newOpts.outWidth;
					int h = newOpts.outHeight;
					float hh = 800f; // 这里设置高度为800f
					float ww = 480f;// 这里设置宽度为480f
					// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
					int be = 1;// be=1表示不缩放
					// Worked example: a 3000x2000 image gives be = (int)(3000/480) = 6, and a
					// 1200x1600 one gives (int)(1600/800) = 2. Square images are scaled by the
					// width branch.
					if (w >= h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
						be = (int) (newOpts.outWidth / ww);
					} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
						be = (int) (newOpts.outHeight / hh);
					}
					if (be <= 0)
						be = 1;
					newOpts.inSampleSize = be;// 设置缩放比例
					// 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds
					// 设为false
					Bitmap bitmap = BitmapFactory.decodeFile(imgPath, newOpts);
					// 压缩好比例大小后再进行质量压缩
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
					int options = 100;

					// Integer division means the loop stops once the JPEG is under 251*1024 =
					// 257024 bytes, or after quality 0 has been tried. The first pass repeats
					// quality 100, then drops by 10 each time.
					while (baos.toByteArray().length / 1024 > 250 && options >= 0) {
						// 循环判断如果压缩后图片是否大于250kb,大于继续压缩
						baos.reset();// 重置baos即清空baos
						bitmap.compress(Bitmap.CompressFormat.JPEG, options,
								baos);// 这里压缩options%，把压缩后的数据存放到baos中
						options -= 10;// 每次都减少10
					}
					byte[] bitmapBytes = baos.toByteArray();
					// Encodes the bytes of the last compression pass, which can still exceed 250
					// KB if even quality 0 was too large.
					result = Base64Util.encode(bitmapBytes);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Built while the activity is constructed, so messages posted from the compression thread run
	 * on the main thread, where views and the request client are used. what 1 shows progress, 2
	 * submits with msg.obj as the joined image string, and 3 refreshes thumbnails when a path is
	 * carried.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: // 压缩图片
				ToastUtil.showProgress(mActivity);
				break;
			case 2: // 开始提交申请
				RefundGoodsActivity.this.submitRefund(msg.obj.toString());
				break;
			case 3:
				if (msg.obj != null) {
					refreshImageViews();
				}
				break;
			}
		}

	};

	/**
	 * Shows one thumbnail per path for one to three paths and hides the unused views; any other
	 * size, including zero or more than three, clears the list and hides all three views.
	 */
	private void refreshImageViews() {
		if (imagePaths != null) {
			switch (imagePaths.size()) {
			case 1:
				photoView1.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(0), photoView1);
				photoView2.setVisibility(View.GONE);
				photoView3.setVisibility(View.GONE);
				break;
			case 2:
				photoView1.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(0), photoView1);
				photoView2.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(1), photoView2);
				photoView3.setVisibility(View.GONE);
				break;
			case 3:
				photoView1.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(0), photoView1);
				photoView2.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(1), photoView2);
				photoView3.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(2), photoView3);
				break;
			default:
				imagePaths.clear();
				photoView1.setVisibility(View.GONE);
				photoView2.setVisibility(View.GONE);
				photoView3.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * Opens the viewer at the tapped thumbnail with deletion allowed; onActivityResult reads its
	 * edited list back from "files".
	 */
	private void openImagePager(int id) {
		if (imagePaths != null) {
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("image_urls", imagePaths);
			bundle.putBoolean("image_del", true);
			if (id == R.id.refund_goods_add_img1) {
				bundle.putInt("image_index", 0);
			} else if (id == R.id.refund_goods_add_img2) {
				bundle.putInt("image_index", 1);
			} else if (id == R.id.refund_goods_add_img3) {
				bundle.putInt("image_index", 2);
			}
			startActivity(ImagePagerActivity.class, bundle,
					imagePagerRequestCode);
		}
	}

	/**
	 * Picking an item writes its text into reasonText, which submitRefund sends as the reason.
	 */
	private void showReasonDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("请选择申请理由");
		builder.setItems(reasons, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				reasonText.setText(reasons[which]);
				dialog.dismiss();
			}
		});
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The viewer's list replaces the current one because photos may have been deleted there;
		// thumbnails are refreshed even when no data came back.
		if (requestCode == imagePagerRequestCode) {
			if (data != null) {
				if (data.getStringArrayListExtra("files") != null) {
					imagePaths.clear();
					imagePaths.addAll(
							data.getStringArrayListExtra("files"));
				}
			}
			refreshImageViews();
		} else if (data != null && requestCode == selectImgRequestCode) {
			// 从选择图片页面传来
			if (data.getStringArrayListExtra("files") != null) {
				// Picker results are appended, since the add button limited the picker to the free
				// slots.
				imagePaths.addAll(
						data.getStringArrayListExtra("files"));
				refreshImageViews();
			} else if (data.getStringExtra("file") != null) {
				// A single path is added, then the thumbnails are refreshed through the handler's
				// case 3, called directly on this thread.
				imagePaths.add(data.getStringExtra("file"));
				Message msg = Message.obtain();
				msg.what = 3;
				msg.obj = data.getStringExtra("file");
				handler.handleMessage(msg);
			}
		} else if (requestCode == resultRequestCode) {
			// 提交申请后返回
			setResult(resultCode, data);
			// Closing here passes the result screen's code and extras on to whoever opened this
			// screen.
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 提交申请
	 * @param imgs
	 * 			图片编码字符串，多张以"|"分隔
	 */
	private void submitRefund(String imgs) {
		// Type code sent to the server and to the result screen: "1" for a return, "2" for an
		// exchange. changeGoodsOnly is checked first, and without either flag the return radio
		// decides.
		final String refundType;
		if (changeGoodsOnly) {
			refundType = "2";
		} else if (returnGoodsOnly) {
			refundType = "1";
		} else {
			refundType = returnRadio.isChecked() ? "1" : "2";
		}
		mClient.request(mActivity, "trade/returnOrChange.action",
				RequestFactory2.buildReturnOrChangeRequest(mApplication.getUserId(),
						mApplication.getPhoneNumber(), orderId, refundSourceType, refundType, reasonText
								.getText().toString(), descriptionEdit.getText()
								.toString(), imgs), new SessionResponseHandler() {

					@Override
					public void handleBody(String response) {
						BaseResponse baseRes = RequestFactory2
								.parseBaseResponse(response);
						// Only response code "00000000" counts as success; any other code shows
						// the server's description and leaves the form open for another try.
						if ("00000000".equals(baseRes
								.getRespCode())) {
							Bundle bundle = new Bundle();
							bundle.putString("refundType", refundType);
							bundle.putString("refundStatus", "0");
							bundle.putString("detailOrderId", orderId);
							// Started for a result so onActivityResult can close this screen once
							// the result screen finishes.
							startActivity(RefundGoodsResultOneActivity.class,
									bundle, resultRequestCode);
						} else {
							ToastUtil.show(mActivity,
									baseRes.getRespDesc());
						}
					}
				});

	}

	// 压缩图片并提交
	private void compressImagesAndSubmit() {
		// Progress is requested before either branch, so it shows whether or not there are photos.
		handler.sendEmptyMessage(1);
		if (imagePaths != null && imagePaths.size() > 0) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					StringBuilder encodeStrBuilder = new StringBuilder();
					for (int i = 0; i < imagePaths.size(); i++) {
						String encoded = compressImage(imagePaths.get(i));
						// Photos that fail to encode are skipped, so separators appear only
						// between encoded images: paths a, b, c with b failing give "A|C".
						if (encoded == null) {
							continue;
						}
						if (encodeStrBuilder.length() > 0) {
							encodeStrBuilder.append("|");
						}
						encodeStrBuilder.append(encoded);
					}
					Message msg = Message.obtain();
					msg.what = 2;
					msg.obj = encodeStrBuilder.toString();
					handler.sendMessage(msg);
				}
			}).start();
		} else {
			// With no photos the request is still sent, with an empty image string.
			Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = "";
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.refund_goods_submit_btn) {

			// Validation and submission run only when ClickGuard.isFastDoubleClick returns false,
			// so a quick second tap sends nothing.
			if (!ClickGuard.isFastDoubleClick()) {
				if (reasonText.getText().toString().equals("退换货原因")) {
					ToastUtil.show(mActivity, "请选择申请理由");
				} else if (TextUtils.isEmpty(descriptionEdit.getText()
						.toString())) {
					ToastUtil.show(mActivity, "请输入申请描述");
				} else {
					// 压缩图片，然后提交申请
					compressImagesAndSubmit();
				}
			}
		} else if (id == R.id.refund_goods_request_reason_et) {

			// 退货理由被点击
			showReasonDialog();

		} else if (id == R.id.refund_goods_return_checkbox) {

			// 退货
			exchangeRadio.setChecked(!returnRadio.isChecked());

		} else if (id == R.id.refund_goods_exchange_checkbox) {

			// 仅换货
			returnRadio.setChecked(!exchangeRadio.isChecked());

		} else if (id == R.id.refund_goods_add_img_btn) {
			// 添加照片
			int picCount = imagePaths.size() == 0 ? 0 : imagePaths.size();
			// maxCount is 3 minus the photos already chosen, e.g. 1 chosen gives 2; at 3 the
			// picker is not opened and a toast explains the limit.
			Bundle bundle = new Bundle();
			// 最多选择3张图片
			bundle.putInt("maxCount", 3 - picCount);
			if (picCount < 3) {
				startActivity(SelectImgsActivity.class, bundle,
						selectImgRequestCode);
			} else {
				ToastUtil.show(mActivity, "您最多只能选择3张照片");
			}
		} else if (id == R.id.refund_goods_add_img1
				|| id == R.id.refund_goods_add_img2
				|| id == R.id.refund_goods_add_img3) {
			// 打开大图页面
			openImagePager(v.getId());
		}
	}

}
