/*
 * Shows a product's QR code as a square sized to the screen and lets the user save it as an image
 * file. getIntentBundle reads the goods code, then initData sizes the view and posts the code with
 * the user id to the QR endpoint through QrCodeResponseHandler. The header button saves only when
 * qrCodeEntity holds a non-empty image path.
 */
package cn.com.lordavo.pinweicn.activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.QRCodeEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.LoginParams;
import unnamed.ToastUtil;
import unnamed.StringUtil;
import unnamed.QrCodeResponseHandler;

/**
 * 二维码
 */
public class QRCodeActivity extends BaseActivity {
	private ImageView qrImage; // 二维码图片
	private TextView hintText; // 提示
	private QRCodeEntity qrCodeEntity; // 二维码

	private String goodsCode; // 商品编码
	/**
	 * Side length in pixels of the square QR view; it is 0 until initData sets it.
	 */
	int imageSize = 0;
	/**
	 * 请求商品二维码
	 */
	private void requestQrImage() {
		mClient.post(mActivity, "user/queryGoodsTwoImage.action",
				LoginParams.queryGoodsTwoImage(mApplication.getUserId(),
						goodsCode), new QrCodeResponseHandler(
								this));
	}

	/**
	 * 保存图片到本地
	 */
	public void saveQrImage() {
		// Each save writes a new file named by the current time in milliseconds under
		// PinWeiCn/Cache on external storage, so the delete below only matters if two saves fall
		// in the same millisecond.
		String path = Environment.getExternalStorageDirectory()
				+ "/PinWeiCn/Cache/";
		path += System.currentTimeMillis() + ".jpg";
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// Loads the image synchronously on the calling thread; a null bitmap is turned into an
			// IOException so it reaches the same failure toast.
			Bitmap bitmap = ImageLoader.getInstance().
			loadImageSync(BaseApplication.imageBaseUrl+ qrCodeEntity.getTwoImgPath());
			if (bitmap == null) {
				throw new IOException("image not loaded");
			}
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			ToastUtil.showMsg(mActivity, "保存成功");
		} catch (FileNotFoundException e) {
			ToastUtil.showMsg(mActivity, "保存失败");
			e.printStackTrace();
		} catch (IOException e) {
			ToastUtil.showMsg(mActivity, "保存失败");
			e.printStackTrace();
		} catch (RuntimeException e) {
			ToastUtil.showMsg(mActivity, "保存失败");
			e.printStackTrace();
		} finally {
			// The stream is closed on every path, including after a failed load or compression.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void getIntentBundle() {
		goodsCode = getIntent().getStringExtra("goodsCode");
		super.getIntentBundle();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_qr_code;
	}

	@Override
	protected void initViews() {
		qrImage = (ImageView) findViewById(R.id.qr_image);
		hintText = (TextView) findViewById(R.id.hint);
	}

	@Override
	protected void initEvents() {
	}

	@Override
	protected void initData() {
		mHeaderTv.setText("商品二维码");
		// Screen width minus the twenty_dp dimension, e.g. a width of 1080 px with that dimension
		// at 60 px gives a 1020 by 1020 view.
		imageSize = mScreenWidth-mActivity.getResources().getDimensionPixelSize(R.dimen.twenty_dp);
		ViewGroup.LayoutParams params = qrImage.getLayoutParams();
		params.width = imageSize;
		params.height = imageSize;
		qrImage.setLayoutParams(params);
		// Depends on goodsCode, which getIntentBundle has read from the intent.
		requestQrImage();// 请求二维码
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_header_right:
			// 保存二维码
			if (null != qrCodeEntity && StringUtil.isNotEmpty(qrCodeEntity.getTwoImgPath())) {
				saveQrImage();
			}else{
				ToastUtil.showMsg(mActivity, "保存失败");
			}
			break;
		default:
			break;
		}
	}

}
