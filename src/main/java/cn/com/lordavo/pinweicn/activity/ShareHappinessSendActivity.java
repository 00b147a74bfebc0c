/*
 * Lets the user write a share of up to 200 characters, attach up to three pictures and post it.
 * Pictures come back from a picker or a preview screen as path lists in activity results, and both
 * paths change the shared imagePaths list before refreshImages redraws the three slots. On
 * posting, submitShare shows progress through the handler, then encodes each picture on a worker
 * thread. The result returns as message 2, whose handling calls addShare to send the request.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import unnamed.AddShareResponseHandler;
import unnamed.Base64Util;
import unnamed.NetworkUtils;
import unnamed.RequestParams;
import unnamed.ToastUtil;

/**
 * 发布幸福分享
 * 
 */
public class ShareHappinessSendActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText contentInput;
	private ImageView image1, image2, image3;
	private TextView addImageTv;
	private TextView hintTv;
	/**
	 * Both request codes are matched in onActivityResult to tell a picker result from a preview
	 * result.
	 */
	private final int REQUEST_SELECT_IMAGES = 17;// 图片
	private final int REQUEST_PREVIEW_IMAGES = 18;// 图片预览

	/**
	 * Ordered local paths or URIs of the picked pictures; refreshImages empties it whenever its
	 * size falls outside 1 to 3.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();

	Bitmap bitmap = null;

	@Override
	protected int getLayoutId() {
		return 2130903105;
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(2131165312);
		mHeaderBtn.setText(2131165329);
		mHeaderBtn.setVisibility(View.VISIBLE);
		contentInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// Counts the untrimmed text, so spaces count here, while posting checks the
				// trimmed length; only the hint color changes.
				int len = contentInput.getText().length();
				if (len > 200) {
					hintTv.setTextColor(android.graphics.Color.RED);
				} else {
					hintTv.setTextColor(android.graphics.Color.BLACK);
				}
				hintTv.setText("最多可输入200个字");
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
	}

	@Override
	protected void initEvents() {
		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		addImageTv.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		contentInput = (EditText) findViewById(R.id.contentInput);
		image1 = (ImageView) findViewById(R.id.image1);
		image2 = (ImageView) findViewById(R.id.image2);
		image3 = (ImageView) findViewById(R.id.image3);
		addImageTv = (TextView) findViewById(R.id.addImageTv);
		hintTv = (TextView) findViewById(R.id.hintTv);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The preview screen returns the full list after any deletions, so it replaces imagePaths;
		// the slots are redrawn even when no data came back.
		if (requestCode == REQUEST_PREVIEW_IMAGES) {// 图片预览返回
			if (data != null) {
				if (data.getStringArrayListExtra("files") != null) {
					imagePaths.clear();
					imagePaths.addAll(data.getStringArrayListExtra("files"));
				}
			}
			refreshImages();
		} else if (data != null && requestCode == REQUEST_SELECT_IMAGES) {// 添加上传图片
			if (data.getStringArrayListExtra("files") != null) {
				imagePaths.addAll(data.getStringArrayListExtra("files"));
				refreshImages();
			} else {
				if (data.getStringExtra("file") != null) {
					imagePaths.add(data.getStringExtra("file"));
					Message msg = Message.obtain();
					msg.what = 3;
					msg.obj = data.getStringExtra("file");
					// Calling handleMessage directly runs the refresh at once on this thread
					// instead of queuing it.
					handler.handleMessage(msg);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		InputMethodManager inputmanger = (InputMethodManager) contentInput
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputmanger.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addImageTv:// 添加上传图片
			int imgsCount = imagePaths.size();
			Bundle bb = new Bundle();
			// Passes how many more pictures may be picked: with 1 already chosen, maxCount is 2;
			// with 0 it is 3.
			bb.putInt("maxCount", 3 - (imgsCount < 1 ? 0 : imgsCount));
			if (imgsCount < 3) {
				startActivity(SelectImgsActivity.class, bb,
						REQUEST_SELECT_IMAGES);
			} else {
				ToastUtil.a(mActivity, "您最多只能选择3张照片");
			}
			break;
		case R.id.image1:
		case R.id.image2:
		case R.id.image3:
			openImagePreview(v.getId());
			break;
		case R.id.mHeaderBtn:// 发布分享
			try {
				String info = contentInput.getText().toString().trim();
				// Posting is refused when the trimmed text is over 200 characters, or when it and
				// the picture list are both empty.
				if (info.length() > 200) {
					ToastUtil.a(mActivity, "最多可输入200个字");
					return;
				}
				if (TextUtils.isEmpty(info) && imagePaths.size() <= 0) {
					if (!TextUtils.isEmpty(info) && info.length() > 200) {
						ToastUtil.a(mActivity, "最多可输入200个字");
						return;
					}
					if (!TextUtils.isEmpty(info) && imagePaths.size() >= 1) {
						return;
					}
					ToastUtil.a(mActivity, "分享内容不能为空");
					return;
				}
				// When NetworkUtils.a() returns true, posting stops before progress is shown or
				// any picture is read.
				if (NetworkUtils.a()) {
					return;
				}
				submitShare();
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.a(mActivity, "分享失败");
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}

	/**
	 * Built without a Looper argument, so it runs on the thread that creates the activity. Message
	 * 1 shows progress, 2 sends the share with msg.obj as the image string, and 3 redraws the
	 * slots.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 显示进度条
				ShowProgressDialog("分享中,请稍等...", false);
				break;
			case 2:// 添加分享
				final String imgStr = (String) msg.obj;
				addShare(contentInput.getText().toString().trim(), imgStr);
				break;
			case 3:// 显示新选的图片
				refreshImages();
				break;
			}
		}
	};

	/**
	 * 压缩图片并转换成base64码
	 */
	private String processImage(final String filename) {
		Bitmap bm = null;
		ByteArrayOutputStream out = null;
		try {
			if (filename.startsWith("file://")) {
				String path = filename.substring("file://".length(),
						filename.length());
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;// 只返回的了图片的高度和宽度
				// With inJustDecodeBounds set, this call only fills outWidth and outHeight, so the
				// sample size can be chosen before any pixels are loaded.
				BitmapFactory.decodeFile(path, options);
				options.inJustDecodeBounds = false;
				int w = 480;
				int h = 800;
				int be = 1;// be=1表示不缩放
				// Scales by the longer side. For example, 1920x1080 gives be = 4, about 480x270,
				// and 1080x1920 gives (int) 2.4 = 2. A square image is scaled by its width.
				if (options.outWidth >= options.outHeight
						&& options.outWidth > w) {// 如果宽度大的话根据宽度固定大小缩放
					be = (int) (options.outWidth / (float) w);
				} else if (options.outWidth < options.outHeight
						&& options.outHeight > h) {// 如果高度高的话根据高度固定大小缩放
					be = (int) (options.outHeight / (float) h);
				}
				if (be <= 0) {
					be = 1;
				}
				options.inSampleSize = be;// 设置缩放比例

				bm = BitmapFactory.decodeFile(path, options);// 这里之前如果没有设置inJustDecodeBounds为false，则返回null
				File file = new File(path);
				if (file.exists()) {
					ExifInterface exif = new ExifInterface(path);

					int orientation = exif.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
					Matrix m = new Matrix();
					int bmWidth = bm.getWidth();
					int bmHeight = bm.getHeight();
					// Only the three plain rotations are applied; other orientation values leave
					// the matrix as identity, so the copy keeps the original orientation.
					switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						m.setRotate(90);
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						m.setRotate(180);
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						m.setRotate(270);
						break;
					}
					bm = Bitmap.createBitmap(bm, 0, 0, bmWidth, bmHeight, m,
							true);
					out = new ByteArrayOutputStream();
					int quality = 100;
					bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
					// Quality starts at 100 and the first retry also uses 100 before dropping by
					// 10 each round (100, 100, 90, 80...), until the JPEG is 250 KB or smaller.
					while (out.toByteArray().length / 1024 > 250) {
						out.reset();
						bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
						quality -= 10;
					}
					return Base64Util.b(out.toByteArray());
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 提交分享
	 */
	private void submitShare() {
		// Queued before the worker starts, so the progress dialog is shown before message 2
		// arrives.
		handler.sendEmptyMessage(1);// 显示进度
		if (imagePaths != null && imagePaths.size() > 0) {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// 多张图片以分号隔开
					StringBuilder imgStr = new StringBuilder();
					// Pictures are encoded in list order, and the request gets them in that order,
					// joined by ";".
					for (int i = 0; i < imagePaths.size(); i++) {
						// A null from processImage stops the share and reports a failure.
						String img = processImage(imagePaths.get(i));
						if (img == null) {
							// The failure toast and dismissal are posted back to the handler's
							// thread because this loop runs on the worker thread.
							handler.post(new Runnable() {
								@Override
								public void run() {
									ToastUtil.dismissProgress();
									ToastUtil.a(mActivity, "分享失败");
								}
							});
							return;
						}
						imgStr.append(img).append(";");
					}
					// Removes the trailing ";". This is safe because the list had at least one
					// entry and every pass either appended or returned.
					imgStr.setLength(imgStr.length() - 1);
					Message msg = Message.obtain();
					msg.what = 2;
					msg.obj = imgStr.toString();
					handler.sendMessage(msg);
				}
			});
			t.start();
		} else {
			Message msg = Message.obtain();
			msg.what = 2;
			// A text-only share sends an empty image string.
			msg.obj = "";
			handler.sendMessage(msg);
		}
	}

	/**
	 * 显示图片预览
	 * 
	 * @param viewId
	 */
	private void openImagePreview(int viewId) {
		if (imagePaths != null) {
			Bundle bb = new Bundle();
			// The preview gets the live list with deletion enabled; its edited list comes back
			// under REQUEST_PREVIEW_IMAGES.
			bb.putStringArrayList("image_urls", imagePaths);
			bb.putBoolean("image_del", true);
			switch (viewId) {
			case R.id.image1:
				bb.putInt("image_index", 0);
				break;
			case R.id.image2:
				bb.putInt("image_index", 1);
				break;
			case R.id.image3:
				bb.putInt("image_index", 2);
				break;
			default:
				break;
			}
			startActivity(ImagePagerActivity.class, bb, REQUEST_PREVIEW_IMAGES);
		}
	}

	/**
	 * 添加分享
	 */
	private void addShare(String text, String image) {
		InputMethodManager inputmanger = (InputMethodManager) contentInput
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputmanger.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
		// Sends mApplication.b(), mApplication.c(), the image string and the text to
		// share/addShare.action; AddShareResponseHandler gets the response.
		mClient.a(mActivity, "share/addShare.action", RequestParams.g(
				mApplication.b(), mApplication.c(), image, text),
				new AddShareResponseHandler(this));
	}

	/**
	 * 刷新显示图片数量
	 */
	private void refreshImages() {
		if (imagePaths != null) {
			// Sizes 1 to 3 show that many slots in order; 0 or more than 3 clears the list and
			// hides all three.
			switch (imagePaths.size()) {
			case 1:
				image1.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(0), image1);
				image2.setVisibility(View.GONE);
				image3.setVisibility(View.GONE);
				break;
			case 2:
				image1.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(0), image1);
				image2.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(1), image2);
				image3.setVisibility(View.GONE);
				break;
			case 3:
				image1.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(0), image1);
				image2.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(1), image2);
				image3.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(2), image3);
				break;
			default:
				imagePaths.clear();
				image1.setVisibility(View.GONE);
				image2.setVisibility(View.GONE);
				image3.setVisibility(View.GONE);
				break;
			}
		}
	}

}
