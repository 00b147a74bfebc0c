package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.SelectImgsPhotoInfo;
import cn.com.lordavo.pinweicn.entity.SelectImgsPhotoSerializable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumFragment;
import unnamed.ImageDisplayOptions;
import unnamed.PhotoSelectFragment;

/**
 * 选择图片
 *
 */
public class SelectImgsActivity extends BaseActivity implements AlbumFragment.OnAlbumSelectedListener, PhotoSelectFragment.PhotoSelectionCallback {

    /**
     * Set from the intent extra "maxCount" (default 0); being static, it can be read without an
     * instance and keeps the value from the last launch.
     */
    public static int maxCount=0;
    private FragmentManager fragmentManager;
    private AlbumFragment albumFragment;
    private int stage = 0;                  //0选择相册，1选择图片
    private int count;
    private List<SelectImgsPhotoInfo> selectedPhotos;//存放选中的图片
    /**
     * Built once when the instance is created, so every capture from this instance uses the same
     * timestamped file name.
     */
    String cameraFilePath = Environment.getExternalStorageDirectory() + "/PinWeiCn/Cache/" + System.currentTimeMillis() + ".jpg";

    /**
     * Rewrites the file in place with the pixels turned upright and reduced in size, and returns
     * quietly for a null path or an undefined EXIF orientation.
     */
    public void compressAndRotate(String filePath) {
        try {

            if (filePath == null) {
                return;
            }

            // 读取图片中相机方向信息
            int ori = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // An undefined orientation leaves the file untouched; a normal orientation still goes
            // through decoding and rewriting.
            if (ori == ExifInterface.ORIENTATION_UNDEFINED) {
                return;
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The first decode reads only the dimensions into opts, without allocating pixels, so
            // the sample size can be chosen before the real decode.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);
            opts.inJustDecodeBounds = false;

            float maxWidth = 480f;
            float maxHeight = 800f;
            int be = 1;
            // For example, a 1920x1080 image gives 1920/480 = 4 and is decoded at 480x270, and a
            // 1080x1920 image gives 1920/800 = 2.4, truncated to 2, and is decoded at 540x960. A
            // square image is scaled by its width.
            if (opts.outWidth >= opts.outHeight && opts.outWidth > maxWidth) {
                be = (int) (opts.outWidth / maxWidth);
            } else if (opts.outWidth < opts.outHeight && opts.outHeight > maxHeight) {
                be = (int) (opts.outHeight / maxHeight);
            }
            // Images within 480 wide or 800 high keep a sample size of 1 and are decoded at full
            // size.
            opts.inSampleSize = be > 0 ? be : 1;

            Bitmap sourceBitmap = BitmapFactory.decodeFile(filePath, opts);
            int quality = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            while ((baos.toByteArray().length / 1024) > 250) {  //循环判断如果压缩后图片是否大于250kb,大于继续压缩
                baos.reset();//重置baos即清空baos
                sourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//这里压缩options%，把压缩后的数据存放到baos中
                quality -= 10;//每次都减少10
            }
            Matrix m = new Matrix();
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            // For any other orientation, including normal, the matrix stays the identity, and
            // createBitmap copies the pixels unrotated.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.setRotate(90); // 顺时针旋转90度
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.setRotate(180); // 顺时针旋转180度
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.setRotate(270); // 顺时针旋转270度
                    break;
            }

            Bitmap rotateBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, m, true);
            ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
            // The file is written from the rotated bitmap at quality 100, so the rotation is
            // stored in the pixels themselves.
            rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos2);
            byte[] buffer = baos2.toByteArray();

            // The original file is overwritten with the new JPEG bytes.
            FileOutputStream fos = new FileOutputStream(new File(filePath));
            try {
                fos.write(buffer);
                fos.flush();
            } finally {
                fos.close();
            }
            rotateBitmap.recycle();
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhotosChosen(List<SelectImgsPhotoInfo> infoList) {
        // A null list marks the camera choice: the selection is cleared and the capture writes to
        // cameraFilePath, with request code 1 as the key onActivityResult checks.
        if (infoList == null) {
            selectedPhotos.clear();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFilePath)));
            startActivityForResult(intent, 1);
        } else {
            mHeaderTv.setText("已选择0张");
            FragmentTransaction tx = fragmentManager.beginTransaction();//打开事务
            PhotoSelectFragment selectPhotoFragment = new PhotoSelectFragment();
            Bundle b = new Bundle();
            SelectImgsPhotoSerializable list = new SelectImgsPhotoSerializable();
            //清除该集合中的选中状态
            for (SelectImgsPhotoInfo info : infoList) {
                // Clearing the flags on the shared info objects makes a reopened album start with
                // nothing checked.
                info.setChoose(false);
            }
            list.setList(infoList);
            b.putInt("count", count);//用户选择的张数
            b.putSerializable("list", list);
            selectPhotoFragment.setArguments(b);

            //隐藏
            fragmentManager.beginTransaction().hide(albumFragment).commit();

            FragmentTransaction ft = fragmentManager.beginTransaction();    //获取Fragment的一个事务fragmentManager
            ft.add(R.id.select_photo_container, selectPhotoFragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.addToBackStack(null);//把此事务加入到后台栈里
            ft.commit();//提交事务
            // Moves to stage 1, which the back handlers use to decide between finishing and
            // returning to the album list.
            stage++;
        }
    }

    @Override
    public void onSelectionChanged(List<SelectImgsPhotoInfo> infoList) {
        selectedPhotos.clear();
        selectedPhotos.addAll(infoList);
        // The fragment passes its whole selection each time, so the list is replaced before the
        // header count is updated.
        mHeaderTv.setText("已选择" + selectedPhotos.size() + "张");
    }

    protected void getIntentBundle() {
        count = this.getIntent().getIntExtra("count", 0);
        // Both extras default to 0 when the caller omits them.
        maxCount = this.getIntent().getIntExtra("maxCount", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_photo;
    }

    protected void initData() {
        fragmentManager = this.getSupportFragmentManager();
        selectedPhotos = new ArrayList<SelectImgsPhotoInfo>();
        albumFragment = new AlbumFragment();

        FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
        fragTransaction.add(R.id. select_photo_container, albumFragment);
        // Keeping this transaction on the back stack lets popBackStack(0, 0) remove only the later
        // photo grid transaction.
        fragTransaction.addToBackStack(null);
        fragTransaction.commit();


        mHeaderTv.setText("请选择相册");
        mHeaderBtn.setText("完成");
        mHeaderBtn.setVisibility(View.VISIBLE);
    }

    protected void initViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The file's existence is checked, not the result code, so a capture that wrote the file
        // is processed and returned, and the activity finishes; if no file exists, the activity
        // stays open.
        if (requestCode == 1) {
            Intent intent = new Intent();
            String file = "file://" + cameraFilePath;

            try {
                File fi = new File(cameraFilePath);
                if (fi.exists()) {
                    compressAndRotate(cameraFilePath);
                    intent.putExtra("file", file);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The base class receives every result, including the camera result handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initEvents() {

    }

    public void onBackPressed() {
        if (stage == 0) {
            finish();
        } else if (stage == 1) {
            stage--;
            selectedPhotos.clear();
            mHeaderTv.setText("请选择相册");
            // The hide was committed outside the back stack, so the album fragment must be shown
            // again explicitly before the pop.
            fragmentManager.beginTransaction().show(albumFragment).commit();    //回到上一个事务
            fragmentManager.popBackStack(0, 0);    // 出栈
        }
    }

    /**
     * 返回选中图片的路径
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // With nothing selected the list stays null, so the caller still gets RESULT_OK but no
            // "files" list.
            case R.id.header_btn_header_content://点击完成以后的处理
                ArrayList<String> pathList = null;
                if (selectedPhotos.size() > 0) {
                    pathList = new ArrayList<String>(selectedPhotos.size());
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        pathList.add(i, selectedPhotos.get(i).getPath_file());
                    }
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("files", pathList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same stage rules as onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && stage == 0) {
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK && stage == 1) {
            stage--;
            selectedPhotos.clear();
            mHeaderTv.setText("请选择相册");
            fragmentManager.beginTransaction().show(albumFragment)
                    .commit();
            fragmentManager.popBackStack(0, 0);

        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The display options are set up on every start, before thumbnails are loaded.
        ImageDisplayOptions.setup(this);
    }
}
