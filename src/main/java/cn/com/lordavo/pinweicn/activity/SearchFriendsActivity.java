/*
 * Shows, for one user type, the users the current user already follows and the ones they don't, in
 * two grids filled from the user/queryFocusInfo.action request in loadFocusList. Each adapter
 * wraps the same list object the activity fills, so every change clears or edits those lists in
 * place and then notifies the adapters. Tapping the button on an unfollowed user sends
 * user/addFocusInfo.action and, on success, moves that entity into the followed list locally
 * without reloading. Tapping any grid item opens MainPageActivity with request code 11, and
 * returning from it reloads both lists. initData uses the grids and titles assigned in initViews,
 * so it relies on initViews having run first.
 */
package cn.com.lordavo.pinweicn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.lordavo.common.view.MyGridView;
import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.activity.happyShare.MainPageActivity;
import cn.com.lordavo.pinweicn.entity.BaseResponse;
import cn.com.lordavo.pinweicn.entity.MingrenListEntity;
import cn.com.lordavo.pinweicn.entity.MingrenListFocusEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.FocusUserAdapter;
import unnamed.FormatUtil;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;
import unnamed.ToastUtil;

public class SearchFriendsActivity extends BaseActivity {

    private MyGridView focusGrid;
    private MyGridView unfocusGrid;
    private TextView focusTitle;
    private TextView unfocusTitle;
    private View divider;
    private FocusUserAdapter focusAdapter = null;
    private FocusUserAdapter unfocusAdapter = null;
    /**
     * The adapters hold these list objects, so the fields are never reassigned; they are cleared
     * and refilled in place, and the adapters are notified afterwards.
     */
    private List<MingrenListFocusEntity> focusList = new ArrayList<>();
    private List<MingrenListFocusEntity> unfocusList = new ArrayList<>();
    /**
     * Both are overwritten in getIntentBundle; getStringExtra returns null for a missing extra,
     * and that null replaces the empty default and is passed to the request builder and the title
     * lookup.
     */
    private String userType = "";
    private String focusUserName = "";

    @Override
    protected void getIntentBundle() {
        focusUserName = getIntent().getStringExtra("focusUserName");
        userType = getIntent().getStringExtra("userType");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    protected void initData() {
        // The header title comes from FormatUtil, keyed by the user type passed in the intent.
        mHeaderTv.setText(FormatUtil.getUserTypeTitle(userType));
        focusAdapter = new FocusUserAdapter(mActivity,focusList);
        // Layout mode 1 is set only on the followed grid; the unfollowed adapter keeps its default
        // mode and gets the button listener instead.
        focusAdapter.setLayoutMode(1);
        unfocusAdapter = new FocusUserAdapter(mActivity, unfocusList);
        unfocusAdapter.setClickListener(new FocusButtonClickListener());
        focusGrid.setAdapter(focusAdapter);
        unfocusGrid.setAdapter(unfocusAdapter);
        // The first load runs here, after both adapters are attached, so loadFocusList can notify
        // them.
        loadFocusList();
    }

    @Override
    protected void initEvents() {
        // One listener class serves both grids; getItemAtPosition reads from whichever grid was
        // tapped, so the same code works for either list.
        focusGrid.setOnItemClickListener(new ItemClickListener());
        unfocusGrid.setOnItemClickListener(new ItemClickListener());
    }

    @Override
    protected void initViews() {
        focusGrid = (MyGridView) findViewById(R.id.gv_focus);
        unfocusGrid = (MyGridView) findViewById(R.id.gv_unfocus);
        focusTitle = (TextView) findViewById(R.id.focus_title);
        divider = findViewById(R.id.dividerFocus);
        unfocusTitle = (TextView) findViewById(R.id.unfocus_title);
    }

    @Override
    public void onClick(View v) {

    }


    class FocusButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The button's tag must carry the entity to follow; instanceof is already false for
            // null, so any view without such a tag is ignored.
            if(v.getTag() != null && v.getTag() instanceof MingrenListFocusEntity) {
                addFocus((MingrenListFocusEntity)v.getTag());
            }
        }
    }

    private void loadFocusList() {

        // Both lists are cleared before the request so that a reload, such as a retry or a return
        // from the main page, replaces the entries instead of appending to them. The grids are
        // told at once, so a failed reload leaves no stale items to tap.
        unfocusList.clear();
        focusList.clear();
        focusAdapter.notifyDataSetChanged();
        unfocusAdapter.notifyDataSetChanged();

        // The query is built from the logged-in user's id, the user type and the focus user name
        // taken from the intent.
        String queryFocusRequest = RequestFactory2.buildFocusInfoRequest(mApplication.getUserId(),
                userType, focusUserName);
        mClient.request(mActivity, "user/queryFocusInfo.action", queryFocusRequest,
                new SessionResponseHandler() {
                    @Override
                    public void showMessage(String tag, String msg) {
                        // The prompt view's retry listener calls loadFocusList again, and that
                        // reload clears the lists before it sends the request.
                        showPromptView(msg, 0, new RetryClickListener());
                        super.showMessage(tag, msg);
                    }

                    @Override
                    public void handleBody(String body) {
                        MingrenListEntity response = RequestFactory2.parseMingrenList(body);
                        // Only the response code "00000000" fills the lists; any other code shows
                        // the server's description in a toast and leaves both lists empty, since
                        // they were cleared before the request.
                        if ("00000000".equals(response.getRespCode())) {

                            focusList.addAll(response.getFocusList());
                            unfocusList.addAll(response.getUnFocusList());

                            // Every section is made visible first and then hidden per empty list,
                            // so a reload that brings entries back also restores sections that an
                            // earlier load had hidden.
                            focusGrid.setVisibility( View.VISIBLE );
                            focusTitle.setVisibility( View.VISIBLE );
                            divider.setVisibility( View.VISIBLE );
                            unfocusGrid.setVisibility( View.VISIBLE );
                            unfocusTitle.setVisibility( View.VISIBLE );

                            if (focusList.size() < 1) {
                                focusGrid.setVisibility(View.GONE);
                                focusTitle.setVisibility(View.GONE);
                                // The divider sits between the two sections, so it is hidden when
                                // either list is empty and stays visible only when both have
                                // entries.
                                divider.setVisibility(View.GONE);
                            }

                            if (unfocusList.size() < 1) {
                                divider.setVisibility(View.GONE);
                                unfocusGrid.setVisibility(View.GONE);
                                unfocusTitle.setVisibility(View.GONE);
                            }

                            focusAdapter.notifyDataSetChanged();
                            unfocusAdapter.notifyDataSetChanged();

                            // With both lists empty the grids are already hidden, and a prompt
                            // with no retry listener takes their place.
                            if (focusList.size() < 1 && unfocusList.size() < 1) {
                                showPromptView("查询结果为空！", 1, null);
                            }

                        } else {
                            ToastUtil.show(mActivity, response.getRespDesc()) ;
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

    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // A retry reruns the whole query, including the clear and the loading view.
            loadFocusList();
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final MingrenListFocusEntity info = (MingrenListFocusEntity) parent.getItemAtPosition(position);
            Bundle b = new Bundle();
            b.putString("queryUserId", info.getFocusUserId());
            b.putString("queryType", userType);
            // Request code 11 is the one onActivityResult watches, so coming back from the main
            // page always triggers a reload, whatever the result code.
            startActivity(MainPageActivity.class,b,11);
        }
    }

    private void addFocus(final MingrenListFocusEntity focusEntity) {

        String userId = mApplication.getUserId();
        String phoneNumber = mApplication.getPhoneNumber();
        String focusedUserId = focusEntity.getFocusUserId();
        // The add request carries the current user's id and phone number, the id of the user to
        // follow, and the screen's user type.
        String focusRequest = RequestFactory2.buildAddFocusInfoRequest(userId, phoneNumber, focusedUserId, userType);
        mClient.request(mActivity, "user/addFocusInfo.action", focusRequest,
                new SessionResponseHandler() {
                    @Override
                    public void handleBody(String body) {
                        BaseResponse response = RequestFactory2.parseBaseResponse(body);

                        if ("00000000".equals(response.getRespCode())) {

                            // Inserting at index 0 puts the newly followed user first in the
                            // followed grid; the removal from the other list relies on the
                            // entity's equals, and here it is the same object the adapter
                            // supplied.
                            focusList.add(0, focusEntity);
                            unfocusList.remove(focusEntity);

                            // The followed section now holds at least this entry, so it is always
                            // shown, even if an empty first result had hidden it.
                            focusGrid.setVisibility( View.VISIBLE );
                            focusTitle.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);

                            // When the last unfollowed user has been moved, the unfollowed section
                            // and the divider are hidden.
                            if (unfocusList.size() < 1) {
                                divider.setVisibility(View.GONE);
                                unfocusGrid.setVisibility( View.GONE );
                                unfocusTitle.setVisibility( View.GONE );
                            }

                            focusAdapter.notifyDataSetChanged();
                            unfocusAdapter.notifyDataSetChanged();
                        }
                        // The server's description is shown for both success and failure codes.
                        ToastUtil.show(mActivity, response.getRespDesc());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11, the main page launch, triggers a reload; every other code goes to
        // the base class.
        if (requestCode == 11) {
            loadFocusList();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
