/*
 * Shows the QR code for one goods item. getIntentBundle reads the goods code; initData sizes the
 * image view and requests the QR entity. On success the goods name and image are shown and the
 * header button becomes a save button. On any other response code it shows a toast and finishes.
 * Saving fetches the same image through ImageLoader, writes it as a PNG under external storage,
 * copies it into MediaStore and requests a media scan.
 */
package cn.com.lordavo.pinweicn.activity.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.QRCodeEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.FormatUtil;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

public class QRCodeActivity extends BaseActivity {

	private String goodsCode;
	private TextView goodsNameView;
	private ImageView qrImageView;
	/**
	 * Set only by a loaded response; onClick checks it before saving.
	 */
	private QRCodeEntity qrCodeEntity;

	int imageSize = 0;

	private void loadQRCode() {

		mClient.request(mActivity, "user/queryGoodsTwoImage.action",
				UserApi.buildQueryGoodsTwoImageRequest(
						mApplication.getUserId(), goodsCode),
				new SessionResponseHandler() {

					@Override
					public void showMessage(String title, String message) {
						// The prompt's retry listener runs loadQRCode again with the same goods
						// code.
						showPromptView(message, 0,
								new RetryClickListener());
					}

					@Override
					public void handleBody(String responseString) {
						qrCodeEntity = UserApi.parseQRCodeEntity(responseString);
						if ("00000000".equals(qrCodeEntity.getRespCode())) {// 成功

							goodsNameView.setText(qrCodeEntity.getGoodsName());
							ImageLoader.getInstance().displayImage(
									mApplication.picBaseUrl
											+ qrCodeEntity.getTwoImgPath(),
									qrImageView);
							// The save button stays hidden until this point, so saving is offered
							// only after a successful load.
							mHeaderBtn.setText("保存");
							mHeaderBtn.setVisibility(View.VISIBLE);
						} else {
							ToastUtil.show(mActivity, qrCodeEntity.getRespDesc());
							finish();
						}
					}

					@Override
					public void showProgress() {
						showLoadingView();
					}

					@Override
					public void hideProgress() {
						dismissLoadingView();
					}
				});
	}

	/**
	 * 保存商品二维码到相册
	 */
	public void saveImage() {
		// Each save uses a millisecond timestamp, so repeated saves create separate files rather
		// than overwriting one.
		String filePath = Environment.getExternalStorageDirectory()
				+ "/PinWeiCn/Cache/" + System.currentTimeMillis() + ".png";
		File f = new File(filePath);
		if (f.exists()) {
			f.delete();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			// loadImageSync blocks until the image is loaded from ImageLoader's cache or the
			// network, and returns null on failure.
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(
					mApplication.picBaseUrl + qrCodeEntity.getTwoImgPath());
			if (bitmap == null) {
				// The empty file just opened is deleted so a failed save leaves nothing behind.
				f.delete();
				ToastUtil.show(mActivity, "保存失败");
				return;
			}
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();

			ToastUtil.show(mActivity, "保存成功");
		} catch (FileNotFoundException e) {
			ToastUtil.show(mActivity, "保存失败");
			e.printStackTrace();
			return;
		} catch (IOException e) {
			ToastUtil.show(mActivity, "保存失败");
			e.printStackTrace();
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			// The PNG is copied into the system image store with filePath as its title; a failure
			// here is only logged and the scan broadcast below still runs.
			MediaStore.Images.Media.insertImage(mActivity.getContentResolver(),
					f.getAbsolutePath(), filePath, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
	}

	@Override
	protected void getIntentBundle() {
		this.goodsCode = getIntent().getStringExtra("goodsCode");
		super.getIntentBundle();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_qr_code;
	}

	@Override
	protected void initViews() {
		qrImageView = (ImageView) findViewById(R.id.qr_image);
		goodsNameView = (TextView) findViewById(R.id.goods_name);
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("商品二维码");

		// Worked size: a 1080 px screen with a 150 px header height gives imageSize 930, and the
		// image view becomes 697 by 697 px after the 0.75 factor and int cast.
		imageSize = mScreenWidth
				- mActivity.getResources().getDimensionPixelSize(
						R.dimen.header_height);
		ViewGroup.LayoutParams para = qrImageView.getLayoutParams();
		para.width = (int) (imageSize * 0.75);
		para.height = (int) (imageSize * 0.75);
		qrImageView.setLayoutParams(para);
		loadQRCode();
	}

	@Override
	protected void initEvents() {
	}

	@Override
	public void onClick(View paramView) {
		// Only the header button is handled; other clicks do nothing.
		if (paramView.getId() == R.id.mMainHeaderBtn) {
			if (qrCodeEntity != null
					&& FormatUtil.isNotEmpty(qrCodeEntity.getTwoImgPath())) {
				saveImage();
			} else {
				ToastUtil.show(mActivity, "保存失败");
			}
		}
	}

	class RetryClickListener implements View.OnClickListener {
		@Override
		public void onClick(View paramView) {
			loadQRCode();
		}
	}
}
