/*
 * Runs a two-stage image picker: stage 0 shows an AlbumFragment, and when an album is chosen,
 * onPhotosChosen hides it and adds a PhotoSelectFragment for that album's photos, moving to stage
 * 1. The photo fragment reports the whole current selection through onSelectionChanged, which
 * mirrors it into selectedPhotos and shows the count in the header. Back in stage 1 clears the
 * selection, shows the album fragment again and pops the photo fragment. The header button only
 * lists the chosen file paths in a toast; no result is returned to the caller.
 */
package cn.com.lordavo.pinweicn.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.SelectImgsPhotoInfo;
import cn.com.lordavo.pinweicn.entity.SelectImgsPhotoSerializable;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumFragment;
import unnamed.ImageDisplayOptions;
import unnamed.PhotoSelectFragment;
import unnamed.ToastUtil;

/**
 * 选择图片
 *
 */
public class SelectImgCutActivity extends BaseActivity implements AlbumFragment.OnAlbumSelectedListener, PhotoSelectFragment.PhotoSelectionCallback {

    private FragmentManager fragmentManager;
    private AlbumFragment albumFragment;
    /**
     * Incremented only in onPhotosChosen and decremented only by the back handlers, so ordinary
     * use keeps it at 0 or 1.
     */
    private int stage = 0;                  //0选择相册，1选择图片
    /**
     * Read from the intent extra "count", defaulting to 0, and passed unchanged to the photo
     * fragment under the same key.
     */
    private int count;
    private List<SelectImgsPhotoInfo> selectedPhotos;//存放选中的图片

    @Override
    public void onPhotosChosen(List<SelectImgsPhotoInfo> infoList) {
        mHeaderTv.setText("已选择0张");
        FragmentTransaction tx = fragmentManager.beginTransaction();//打开事务
        PhotoSelectFragment selectPhotoFragment = new PhotoSelectFragment();
        Bundle b = new Bundle();
        SelectImgsPhotoSerializable list = new SelectImgsPhotoSerializable();
        //清除该集合中的选中状态
        for (SelectImgsPhotoInfo info : infoList) {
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
        // Moves to stage 1, the state the back handlers check before returning to the album list.
        stage++;
    }

    @Override
    public void onSelectionChanged(List<SelectImgsPhotoInfo> infoList) {
        // The fragment sends its full current selection each time, so the list is replaced rather
        // than appended to.
        selectedPhotos.clear();
        selectedPhotos.addAll(infoList);
        mHeaderTv.setText("已选择" + selectedPhotos.size() + "张");
    }

    protected void getIntentBundle() {
        count = this.getIntent().getIntExtra("count", 0);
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
        // This transaction is on the back stack as well, so the later popBackStack(0, 0) calls
        // remove the photo grid transaction that was added after it while keeping this one.
        fragTransaction.addToBackStack(null);
        fragTransaction.commit();


        mHeaderTv.setText("请选择相册");
        mHeaderBtn.setText("完成");
        mHeaderBtn.setVisibility(View.VISIBLE);
    }

    protected void initViews() {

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
            // The album fragment is shown before the pop because popping the photo grid
            // transaction does not undo the separate hide transaction.
            fragmentManager.beginTransaction().show(albumFragment).commit();    //回到上一个事务
            fragmentManager.popBackStack(0, 0);    // 出栈
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_btn://点击完成以后的处理
                String file = "";
                if (selectedPhotos.size() > 0) {
                    for (SelectImgsPhotoInfo info : selectedPhotos) {
                        // The paths are joined one per line, with a trailing newline after the
                        // last one.
                        file = file + info.getPath_file() + "\n";
                    }
                    ToastUtil.show(mActivity, "完成！" + "file:" + file);
                } else {
                    ToastUtil.show(mActivity, "至少选择一张图片！");
                }
                break;
        }

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs the same steps as onBackPressed for the back key, depending on the stage.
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
        // The image display options are set up again on every start, before the fragments load
        // thumbnails.
        ImageDisplayOptions.setup(this);
    }
}
