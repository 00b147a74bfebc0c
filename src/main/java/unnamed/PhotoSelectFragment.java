/*
 * Shows a grid of photos passed in the arguments, lets the user tick photos up to a limit, and
 * reports the selected list to the host activity after every tap. The host must implement
 * PhotoSelectionCallback, because onAttach casts it. selectedCount starts one above the number of
 * photos chosen here, so the limit check allows at most SelectImgsActivity.maxCount minus
 * extraCount selections. The confirm button collects the paths of the ticked photos and opens a
 * pager screen to show them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.ImagePagerActivity;
import cn.com.lordavo.pinweicn.activity.SelectImgsActivity;
import cn.com.lordavo.pinweicn.entity.SelectImgsPhotoInfo;
import cn.com.lordavo.pinweicn.entity.SelectImgsPhotoSerializable;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectFragment extends Fragment {
    private GridView photoGrid;
    private SelectPhotoAdapter gridAdapter;
    private List<SelectImgsPhotoInfo> selectedPhotos = null;// 已选择的照片列表
    private List<SelectImgsPhotoInfo> allPhotos = null;// 所有照片路径列表
    /**
     * Always one more than the photos ticked in this fragment plus extraCount; with maxCount 9 and
     * extraCount 0 it runs from 1 to 10.
     */
    private int selectedCount = 1;//初始化已选择的个数为1
    private int extraCount;
    private TextView confirmButton;
    private PhotoSelectionCallback callback;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        /**
         * 初始化相关
         */
        super.onActivityCreated(savedInstanceState);
        // 初始化照片GirdView
        photoGrid = (GridView) getView().findViewById(R.id.gv_photo);
        // The arguments must carry a SelectImgsPhotoSerializable under "list"; its photos are
        // copied into a new list that the adapter shares.
        SelectImgsPhotoSerializable imagList = (SelectImgsPhotoSerializable) getArguments().getSerializable("list");//获取传过来的照片列表
        allPhotos = new ArrayList<>();// 初始化照片列表
        allPhotos.addAll(imagList.getList());// 添加所有的照片到照片列表
        selectedPhotos = new ArrayList<>();// 初始化已选择的照片列表
        selectedCount = selectedCount + extraCount;//已选择的照片个数+已选的
        // 设置照片adapter
        gridAdapter = new SelectPhotoAdapter(getActivity(), this.allPhotos, photoGrid);// 初始化GridAdapter
        photoGrid.setAdapter(gridAdapter);
        // 设置监听
        //点击选中则改变其选中状态
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 设置照片点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A ticked photo is unticked only while at least one is selected. Otherwise a
                // photo is ticked if the count is below maxCount + 1, and any other tap shows the
                // limit toast.
                if (allPhotos.get(position).isChoose() && selectedCount > 1) {// 如果此照片是已选的并且已选个数大于1
                    allPhotos.get(position).setChoose(false);// 移除此照片
                    selectedPhotos.remove(allPhotos.get(position));
                    selectedCount--;
                } else if (selectedCount < SelectImgsActivity.maxCount + 1) {
                    // A damaged photo is refused with a toast, and the method returns before the
                    // grid refresh and the callback.
                    if (allPhotos.get(position).isBad()) {
                        ToastUtil.show(getActivity(), "图片已损坏,请选择其他图片");
                        return;
                    }
                    allPhotos.get(position).setChoose(true);// 选择此照片
                    selectedPhotos.add(allPhotos.get(position));
                    selectedCount++;
                } else {// 如果此照片是未选的并且已选列表的总个数 等于或大于约定的数值
                    Toast.makeText(
                            getActivity(), "您最多只能选择" + SelectImgsActivity.maxCount + "张照片",
                            Toast.LENGTH_SHORT).show();
                }
                // Apart from a damaged photo, every tap refreshes that cell and passes the
                // fragment's own selectedPhotos list, not a copy, to the host, even when the limit
                // toast was shown.
                gridAdapter.updateItemCheck(position);
                callback.onSelectionChanged(selectedPhotos);
            }
        });

        photoGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 状态为空闲时，继续加载图片
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Image loading is paused while the grid moves and resumed once it is idle, so
                    // fewer images decode during a scroll.
                    ImageDisplayHelper.resumeLoading();
                } else {// 拖动过程中暂停加载
                    ImageDisplayHelper.pauseLoading();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        confirmButton = (TextView) getView().findViewById(R.id.btn_check);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取已选列表
                if (allPhotos != null) {
                    // Paths come from the choose flags in grid order, not from selectedPhotos, and
                    // the pager only opens when at least one photo is ticked.
                    ArrayList<String> list = new ArrayList<String>();
                    for (int i = 0; i < allPhotos.size(); i++) {
                        if (allPhotos.get(i).isChoose()) {
                            list.add(allPhotos.get(i).getPath_file());
                        }
                    }
                    if (list != null && list.size() > 0) {
                        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                        intent.putStringArrayListExtra("image_urls", list);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface causes a ClassCastException here; a
        // callback already set is kept.
        if (callback == null) {
            callback = (PhotoSelectionCallback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_base_photoselect, container, false);
    }

    public interface PhotoSelectionCallback {
        void onSelectionChanged(List<SelectImgsPhotoInfo> selectedPhotos);
    }
}
