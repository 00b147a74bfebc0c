/*
 * Shows the user's invite QR code, fetched as an image path from the server, and saves it to the
 * device gallery when the header "保存" button is tapped. initData sizes the image view and requests
 * the path, and the response handler stores qrCodeEntity. onClick and saveQrCode later read
 * qrCodeEntity, so a save is only attempted after a successful response with a non-empty path.
 * Saving reloads the bitmap through ImageLoader, writes it as a PNG under external storage,
 * inserts it into MediaStore and asks the media scanner to index the file.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.BaseApplication;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.QRCodeEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.FormatUtil;
import unnamed.ImageDisplayOptions;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;
import unnamed.UserApi;

/**
 * 邀请二维码
 */
public class InviteQRCodeActivity extends BaseActivity {

    private ImageView qrImageView;

    private QRCodeEntity qrCodeEntity;

    /**
     * Pixel size: screen width minus padding_xxlarge. E.g. 1080 − 60 = 1020, so the view becomes
     * 765×765 at 75%.
     */
    int qrSize = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_qr_code;
    }

    @Override
    protected void initViews() {
        qrImageView = (ImageView) findViewById(R.id.qr_iv);
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("邀请二维码");
        qrSize = mScreenWidth - mActivity.getResources().getDimensionPixelSize(R.dimen.padding_xxlarge);

        ViewGroup.LayoutParams params = qrImageView.getLayoutParams();
        params.width = (int) (qrSize * 0.75);
        params.height = (int) (qrSize * 0.75);
        qrImageView.setLayoutParams(params);

        loadQrCode();

    }

    @Override
    protected void initEvents() {
        mHeaderBtn.setVisibility(View.VISIBLE);
        mHeaderBtn.setText("保存");
        mHeaderBtn.setOnClickListener(this);
    }

    private void loadQrCode() {
        mClient.request(mActivity, "user/queryTwoImg.action", UserApi.buildQueryTwoImgRequest(mApplication.getUserId()), new SessionResponseHandler() {

            @Override
            public void showMessage(String title, String message) {
                // Shows a prompt that retries the request when tapped; it does not call
                // super.showMessage.
                showPromptView(message, 0, new ReloadClickListener());
            }

            @Override
            public void handleBody(String body) {
                qrCodeEntity = UserApi.parseQRCodeEntity(body);
                // On a non-success code it shows respDesc and closes the screen. On success with
                // an empty path the image stays blank, and a later save reports "保存失败".
                if ("00000000".equals(qrCodeEntity.getRespCode())) {
                    if (!TextUtils.isEmpty(qrCodeEntity.getTwoImgPath())) {
                        ImageLoader.getInstance().displayImage(BaseApplication.picBaseUrl + qrCodeEntity.getTwoImgPath(), qrImageView, ImageDisplayOptions.pictureOptions());
                    }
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
     * Requires qrCodeEntity with a non-empty image path, which onClick checks. The file name is
     * the current millisecond time; loadImageSync blocks the calling thread, here the click
     * handler, until the bitmap is available or null.
     */
    public void saveQrCode() {
        String path = Environment.getExternalStorageDirectory() + "/PinWeiCn/Cache/" + System.currentTimeMillis() + ".png";
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(BaseApplication.picBaseUrl + qrCodeEntity.getTwoImgPath());
        if (bitmap == null) {
            ToastUtil.show(mActivity, "保存失败");
            return;
        }
        FileOutputStream out = null;
        try {
            // Throws FileNotFoundException if the PinWeiCn/Cache directory does not exist, which
            // shows "保存失败".
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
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
            // Copies the written file into the system image store with the full path as its title
            // and no description.
            MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), file.getAbsolutePath(), path, null);
        } catch (FileNotFoundException e) {
            ToastUtil.show(mActivity, "保存失败");
            e.printStackTrace();
            return;
        }
        // Tells the media scanner about the file itself so it shows up in gallery apps.
        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        ToastUtil.show(mActivity, "保存成功");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn_header_content:
                // Saves only once a response has set a non-empty image path; otherwise it reports
                // failure straight away.
                if (qrCodeEntity != null && FormatUtil.isNotEmpty(qrCodeEntity.getTwoImgPath())) {
                    saveQrCode();
                } else {
                    ToastUtil.show(mActivity, "保存失败");
                }
                break;
        }
    }

    /**
     * Used by the error prompt to request the QR code again.
     */
    class ReloadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            loadQrCode();
        }
    }
}
