/*
 * Shows courier tracking for one order. The order id from the intent is sent in a single logistics
 * request, and the reply fills the company and bill number labels and the list of tracking steps.
 * A success code lists the steps, a second code replaces the list with the server's notice text,
 * and anything else shows an empty prompt.
 */
package cn.com.lordavo.pinweicn.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.lordavo.pinweicn.BaseActivity;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.OrderTrackDetailEntity;
import cn.com.lordavo.pinweicn.entity.OrderTrackListEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormatUtil;
import unnamed.OrderTrackAdapter;
import unnamed.RequestFactory2;
import unnamed.SessionResponseHandler;

public class OrderTrackActivity extends BaseActivity {

    private ScrollView scrollView;
    private ListView listView;
    private TextView expressCompanyView, billNoView, noticeView;
    private OrderTrackAdapter adapter = null;
    /**
     * Backing list handed to the adapter; replies append to it rather than replace it.
     */
    private List<OrderTrackDetailEntity> orders = new ArrayList<OrderTrackDetailEntity>();
    private String orderId = "";
    private String expressCompany = "";
    private String expressOrderId = "";

    @Override
    protected void getIntentBundle() {
        // Only orderId is sent in the request; the two express extras are stored as given.
        orderId = getIntent().getStringExtra("orderId");
        expressCompany = getIntent().getStringExtra("ExpressCompany");
        expressOrderId = getIntent().getStringExtra("ExpressOrderId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_ordertrack;
    }

    @Override
    protected void initData() {
        mHeaderTv.setText("快递跟踪");
        adapter = new OrderTrackAdapter(this, orders);
        // The adapter is attached before the request, so the reply only has to fill orders and
        // notify it.
        listView.setAdapter(adapter);
        loadLogistics();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews() {
        scrollView = (ScrollView) findViewById(R.id.order_track_sv);
        listView = (ListView) findViewById(R.id.order_track_lv);
        expressCompanyView = (TextView) findViewById(R.id.expresscompany_tv);
        billNoView = (TextView) findViewById(R.id.order_billno_tv);
        noticeView = (TextView) findViewById(R.id.notice_tv);
    }

    @Override
    public void onClick(View v) {

    }


    private void loadLogistics() {
        mClient.request(mActivity, "order/queryLogisticsInfo.action", RequestFactory2.buildLogisticsInfoRequest(mApplication.getUserId(), mApplication.getPhoneNumber(), orderId), new SessionResponseHandler() {
            // A request failure shows a prompt whose click calls loadLogistics again.
            @Override
            public void showMessage(String title, String errMsg) {
                showPromptView(errMsg, 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadLogistics();
                    }
                });
                super.showMessage(title, errMsg);
            }

            @Override
            public void showProgress() {
                showLoadingView();
            }

            @Override
            public void hideProgress() {
                dismissLoadingView();
            }

            @Override
            public void handleBody(String json) {
                OrderTrackListEntity orderTracks = RequestFactory2.parseOrderTrackList(json);

                // "00000000" is success; the null and emptiness checks send a reply that parses to
                // nothing to the last branch.
                if (orderTracks != null && FormatUtil.isNotEmpty(orderTracks.getRespCode())
                        && "00000000".equals(orderTracks.getRespCode())) {
                    expressCompanyView.setText(orderTracks.getExpTextName());
                    billNoView.setText(orderTracks.getBillNo());
                    if (orderTracks.getList() != null && orderTracks.getList().size() > 0) {
                        orders.addAll(orderTracks.getList());
                        adapter.notifyDataSetChanged();
                        // Moves the outer scroll view back to the top after the list grows.
                        scrollView.smoothScrollTo(0, 0);
                    }

                    // A success with no steps, and none loaded earlier, still ends in the empty
                    // prompt.
                    if (orders.size() < 1) {
                        showPromptView("无物流数据", 1, null);
                    }
                } else if (orderTracks != null && FormatUtil.isNotEmpty(orderTracks.getRespCode())
                        && "00030003".equals(orderTracks.getRespCode())) {
                    // "00030003" keeps the header labels but hides the list and shows the server's
                    // description in the notice view instead.
                    expressCompanyView.setText(orderTracks.getExpTextName());
                    billNoView.setText(orderTracks.getBillNo());
                    listView.setVisibility(View.GONE);
                    noticeView.setVisibility(View.VISIBLE);
                    noticeView.setText(orderTracks.getRespDesc());
                } else {
                    showPromptView("无物流数据", 1, null);
                }
            }
        });
    }
}
