/*
 * Lets the user write a text of up to 200 characters, attach up to three pictures and post them as
 * one share. Pictures come back from the picker or preview screen through onActivityResult into
 * imagePaths, and refreshImageViews mirrors that list onto three thumbnails. Sending runs through
 * uiHandler. Message 1 shows progress, then a background thread turns each picture into a
 * downscaled, upright, compressed Base64 JPEG. Message 2 carries the joined result back to the
 * main thread, where sendShare posts it. A successful reply sets RESULT_OK and closes the screen.
 */
package cn.com.lordavo.pinweicn.activity.happyShare;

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
import cn.com.lordavo.pinweicn.activity.ImagePagerActivity;
import cn.com.lordavo.pinweicn.activity.SelectImgsActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import unnamed.Base64Util;
import unnamed.ClickGuard;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

public class ShareHappinessSendActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes that let onActivityResult tell the picker result apart from the preview
	 * result.
	 */
	private final int selectImgRequestCode = 0x11;
	private final int previewRequestCode = 0x12;

	private ImageView addPicButton;

	private ImageView picView1;
	private ImageView picView2;
	private ImageView picView3;
	/**
	 * Paths of the attached pictures in display order. refreshImageViews shows at most three of
	 * them, and the send encodes them in this same order.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	Bitmap previewBitmap = null;
	private EditText contentEdit;
	private TextView wordCountView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_share_happiness_send;
	}

	@Override
	protected void initViews() {
		contentEdit = (EditText) findViewById(R.id.contentEdit);
		picView1 = (ImageView) findViewById(R.id.iv_picture_1);
		picView2 = (ImageView) findViewById(R.id.iv_picture_2);
		picView3 = (ImageView) findViewById(R.id.iv_picture_3);
		addPicButton = (ImageView) findViewById(R.id.btn_add_picture);
		wordCountView = (TextView) findViewById(R.id.tv_word_count);
	}

	@Override
	protected void initEvents() {
		picView1.setOnClickListener(this);
		picView2.setOnClickListener(this);
		picView3.setOnClickListener(this);
		addPicButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText(R.string.happiness_share_send_tittle);
		mHeaderBtn.setText(R.string.happiness_share_send_btn_send);
		mHeaderBtn.setTextColor(getResources().getColor(R.color.base_toast));
		mHeaderBtn.setVisibility(View.VISIBLE);
		contentEdit.addTextChangedListener(new TextWatcher() {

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
				// Shows the raw length, spaces included. The 200-character check in onClick uses
				// the trimmed text instead.
				String root = contentEdit.getText().toString();
				wordCountView.setText("" + root.length());
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The preview screen returns the whole list it kept, so that list replaces imagePaths. The
		// thumbnails are refreshed even when no data comes back.
		if (requestCode == previewRequestCode) {
			if (data != null
					&& data.getStringArrayListExtra("files") != null) {
				imagePaths.clear();
				imagePaths
						.addAll(data
								.getStringArrayListExtra("files"));
			}
			refreshImageViews();
		} else if (data != null && requestCode == selectImgRequestCode) {
			if (data.getStringArrayListExtra("files") != null) {
				// Picker results are appended to the pictures already attached. onClick caps the
				// picker at 3 minus the current count.
				imagePaths
						.addAll(data
								.getStringArrayListExtra("files"));
				refreshImageViews();
			} else if (data.getStringExtra("file") != null) {
				imagePaths.add(data.getStringExtra("file"));
				Message message = Message.obtain();
				message.what = 3;
				message.obj = data.getStringExtra("file");
				// Calling handleMessage directly runs the refresh at once on this thread, instead
				// of queueing the message.
				uiHandler.handleMessage(message);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private String encodeImage(String imagePath) {
		if (imagePath.startsWith("file://")) {
			String path = imagePath.substring("file://".length(),
					imagePath.length());
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The first decode reads only the image size, so the sample size can be chosen
				// before any pixels are loaded.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, opts);
				opts.inJustDecodeBounds = false;
				// Sample size from the longer side: a 1920x1080 image gives 1920/480 = 4, and a
				// 1080x1920 image gives (int) 2.4 = 2. Square images take the width branch.
				int ratio = 1;
				if (opts.outWidth >= opts.outHeight
						&& opts.outWidth > 480.0F) {
					ratio = (int) (opts.outWidth / 480.0F);
				} else if (opts.outWidth < opts.outHeight
						&& opts.outHeight > 800.0F) {
					ratio = (int) (opts.outHeight / 800.0F);
				}
				opts.inSampleSize = ratio > 0 ? ratio : 1;
				Bitmap originalBitmap = BitmapFactory.decodeFile(path, opts);
				File file = new File(path);
				int degree = 0;
				if (file.exists()) {
					ExifInterface exit = new ExifInterface(path);
					int orientation = exit.getAttributeInt(
							ExifInterface.TAG_ORIENTATION,
							ExifInterface.ORIENTATION_NORMAL);
					// The identity matrix is kept for normal or any other orientation, so
					// createBitmap then copies the image without rotating it.
					Matrix matrix = new Matrix();
					int width = originalBitmap.getWidth();
					int height = originalBitmap.getHeight();
					switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						degree = 90;
						matrix.setRotate(degree);
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						degree = 180;
						matrix.setRotate(degree);
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						degree = 270;
						matrix.setRotate(degree);
						break;
					}
					// Rotating by the EXIF orientation makes the uploaded pixels upright, however
					// the file stored them.
					originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0,
							width, height, matrix, true);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
					int quality = 100;
					// keep lowering the JPEG quality until the image is at most 250 KB
					while ((stream.toByteArray().length / 1024) > 250) {
						// The stream is cleared before each retry, so only the newest JPEG is
						// measured and later encoded.
						stream.reset();
						originalBitmap.compress(Bitmap.CompressFormat.JPEG,
								quality, stream);
						quality -= 10;
					}
					// Returns the Base64 text of the final JPEG bytes.
					return Base64Util.encode(stream.toByteArray());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private void uploadImages() {
		// Progress is shown at once, before any encoding starts. It is dismissed by sendShare's
		// hideProgress or by the failure toast below.
		uiHandler.sendEmptyMessage(1);
		if (imagePaths != null && imagePaths.size() > 0) {
			// Decoding and compressing run off the main thread. Only the finished string returns,
			// through uiHandler.
			new Thread(new Runnable() {

				@Override
				public void run() {

					StringBuilder stringBuilder = new StringBuilder();
					for (int i = 0; i < imagePaths.size(); i++) {
						// Results are joined with "|", e.g. three pictures give "a|b|c". A null
						// result stops the send and reports a failure.
						String encoded = encodeImage(imagePaths.get(i));
						if (encoded == null) {
							// Posted to the main thread because the progress and toast calls touch
							// the UI.
							uiHandler.post(new Runnable() {
								@Override
								public void run() {
									ToastUtil.dismissProgress();
									ToastUtil.show(mActivity, "分享失败");
								}
							});
							return;
						}
						stringBuilder.append(encoded);
						if (i < imagePaths.size() - 1) {
							stringBuilder.append("|");
						}
					}

					Message message = Message.obtain();
					message.what = 2;
					message.obj = stringBuilder.toString();
					// Message 2 makes uiHandler call sendShare with this string on the main
					// thread.
					uiHandler.sendMessage(message);
				}
			}).start();
		} else {
			// With no pictures, the share is sent with an empty image string and no thread is
			// started.
			Message message = Message.obtain();
			message.what = 2;
			message.obj = "";
			uiHandler.sendMessage(message);
		}

	}

	private void previewImage(int id) {
		if (imagePaths != null) {
			Bundle b = new Bundle();
			b.putStringArrayList("image_urls", imagePaths);
			b.putBoolean("image_del", true);
			// The tapped thumbnail picks the starting page: views 1, 2 and 3 map to indexes 0, 1
			// and 2.
			if (id == R.id.iv_picture_1) {
				b.putInt("image_index", 0);
			} else if (id == R.id.iv_picture_2) {
				b.putInt("image_index", 1);
			} else if (id == R.id.iv_picture_3) {
				b.putInt("image_index", 2);
			}
			// Started for a result, so the edited list comes back through onActivityResult with
			// previewRequestCode.
			startActivity(ImagePagerActivity.class, b, previewRequestCode);
		}
	}

	private void sendShare(String content, String images) {
		InputMethodManager imm = (InputMethodManager) contentEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
		// Posts the user id, phone number, joined Base64 images and text to share/addShare.action.
		// A respCode of "00000000" counts as success.
		mClient.request(
				mActivity,
				"share/addShare.action",
				RequestFactory2.buildAddShareRequest(
						mApplication.getUserId(),
						mApplication.getPhoneNumber(),
						images,content), new SessionResponseHandler() {

					@Override
					public void showProgress() {

					}

					@Override
					public void showMessage(String code, String msg) {
						ToastUtil.show(mActivity, msg);
					}

					@Override
					public void hideProgress() {
						ToastUtil.dismissProgress();
					}

					@Override
					public void handleBody(String body) {
						BaseResponse response = RequestFactory2
								.parseBaseResponse(body);
						if ("00000000".equals(response
								.getRespCode())) {
							ToastUtil.show(mActivity,
									response.getRespDesc());
							// Returns RESULT_OK with the intent this screen was started with, then
							// closes it.
							setResult(RESULT_OK, getIntent());
							finish();
						} else {
							ToastUtil.show(mActivity,
									response.getRespDesc());
						}

					}
				});
	}

	private void refreshImageViews() {
		if (imagePaths != null) {
			// The thumbnails mirror the list: 1 to 3 pictures show that many views, in order. Any
			// other count, including 0, clears the list and hides all three views.
			switch (imagePaths.size()) {
			default:
				imagePaths.clear();
				picView1.setVisibility(View.GONE);
				picView2.setVisibility(View.GONE);
				picView3.setVisibility(View.GONE);
				break;
			case 1:
				picView1.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(0), picView1);
				picView2.setVisibility(View.GONE);
				picView3.setVisibility(View.GONE);
				break;
			case 2:
				picView1.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(0), picView1);
				picView2.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(1), picView2);
				picView3.setVisibility(View.GONE);
				break;
			case 3:
				picView1.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(0), picView1);
				picView2.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(1), picView2);
				picView3.setVisibility(View.VISIBLE);
				imageLoader.displayImage(imagePaths.get(2), picView3);
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		InputMethodManager imm = (InputMethodManager) contentEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_btn_header_content:
			try {

				String content = contentEdit.getText().toString().trim();
				// Blocks the send when there is neither text nor a picture, or when the trimmed
				// text exceeds 200 characters. For example, empty text with two pictures passes,
				// and so does text with no pictures.
				if ((TextUtils.isEmpty(content) && imagePaths.size() <= 0) || content.length() > 200) {
					if (!TextUtils.isEmpty(content) && content.length() > 200) {
						ToastUtil.show(mActivity, "最多可输入200个字");
					} else if (TextUtils.isEmpty(content)
							|| imagePaths.size() < 1) {
						ToastUtil.show(mActivity, "分享内容不能为空");
					}
				} else if (!ClickGuard.isFastDoubleClick()) {
					uploadImages();
				}

			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show(mActivity, "分享失败");
			}
			break;

		case R.id.btn_add_picture:
			int num = imagePaths.size();
			Bundle b = new Bundle();
			if (num < 1) {
				num = 0;
			}
			// Tells the picker how many more pictures it may return; for example, one picture
			// attached gives maxCount 2.
			b.putInt("maxCount", 3 - num);

			if (num >= 3) {
				ToastUtil.show(mActivity, "您最多只能选择3张照片");
			} else {
				startActivity(SelectImgsActivity.class, b, selectImgRequestCode);
			}

			break;
		case R.id.iv_picture_1:
		case R.id.iv_picture_2:
		case R.id.iv_picture_3:
			previewImage(v.getId());
			break;
		}

	}

	/**
	 * Bound to the thread that creates the activity. Message 1 shows progress, 2 sends the share
	 * with obj as the image string, and 3 refreshes the thumbnails when obj is set.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ToastUtil.showProgress(mActivity);
				break;
			case 2:
				// The text is read again at send time, untrimmed, so edits made while images were
				// encoding are included.
				sendShare(contentEdit.getText().toString(), msg.obj.toString());
				break;
			case 3:
				if (msg.obj != null) {
					refreshImageViews();
				}
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onDestroy() {
		// Recycles the preview bitmap, if one is held, so its pixel memory is released with the
		// screen.
		if (previewBitmap != null) {
			if (!previewBitmap.isRecycled()) {
				previewBitmap.recycle();
				previewBitmap = null;
			}
		}
		super.onDestroy();
	}
}
