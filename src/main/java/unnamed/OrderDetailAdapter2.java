/*
 * Shows the lines of one order. Each row has a buy count, consignee details, an after-sales status
 * view and up to two action buttons: one to fill in shipping and one to request a return or
 * exchange. Callers configure the adapter with setOrderMode, setShowRefundActions and setListener
 * before rows are drawn. getView reads those settings and each detail's fields to decide what is
 * visible. Button and status taps are forwarded to the RefundActionListener with the tapped row's
 * ids. The action bar holding the buttons is hidden when both buttons are hidden.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lordavo.common.view.CommonTextview;
import cn.com.lordavo.pinweicn.R;
import cn.com.lordavo.pinweicn.entity.MyOrderDetailUserListEntity;

import java.util.List;

public class OrderDetailAdapter2 extends BaseAdapter {

    private Context context;

    private List<MyOrderDetailUserListEntity> details;

    /** 售后申请监听 */
    private RefundActionListener listener = null;

    /** 是否显示申请退换货区域 */
    private Boolean showRefundActions = false;

    /** 订单模式 0、1、2，0与2一样 */
    private String orderMode = "";

    public OrderDetailAdapter2(Context context, List<MyOrderDetailUserListEntity> details) {
        this.context = context;
        this.details = details;
        // Starts with a listener whose methods do nothing, so taps before setListener is called
        // are ignored instead of dereferencing null.
        listener = new RefundActionListener() {
            @Override
            public void onShipRequested(String orderDetailId, String courierNo, String billNo) {

            }

            @Override
            public void onRefundRequested(String orderDetailId, String billNo) {

            }

            @Override
            public void onRefundStatusClicked(String refundType, String refundDetailStatus, String orderDetailId) {

            }
        };
    }

    /**
     * Read during getView, so it affects rows bound after the call.
     */
    public void setShowRefundActions(Boolean showRefundActions){
        this.showRefundActions = showRefundActions;
    }

    /**
     * Compared against "0", "1" and "2" in getView. The initial empty string matches none of them.
     */
    public void setOrderMode(String orderMode){
        this.orderMode = orderMode;
    }

    public interface RefundActionListener {
        void onShipRequested(String detailId, String courierNo, String billNo);
        void onRefundRequested(String detailId, String billNo);
        void onRefundStatusClicked(String refundType, String detailStatus,String detailId);
    }

    public void setListener(RefundActionListener listener){ this.listener = listener; }

	@Override
	public int getCount() {
		// A null list counts as empty.
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        OrderDetailViewHolder holder;
        
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.my_order_detail2, null);
            holder = new OrderDetailViewHolder();

            holder.receiverView = (TextView) convertView.findViewById(R.id.consigneeName);
            holder.phoneView = (TextView) convertView.findViewById(R.id.consigneePhone);
            holder.addressView = (TextView) convertView.findViewById(R.id.consigneeAddress);
            holder.countView = (CommonTextview) convertView.findViewById(R.id.orderDetailPrice);

            holder.statusView = (TextView) convertView.findViewById(R.id.orderDetailStatus);
            holder.dividerView = (View) convertView.findViewById(R.id.orderDetailDivider);

            //售后业务的选择
            holder.shipButton = (Button) convertView.findViewById(R.id.orderDetailLogisticsInfo);
            holder.refundButton = (Button) convertView.findViewById(R.id.orderDetailRefundInfo);
            holder.refundStatusView = (CommonTextview) convertView.findViewById(R.id.refund_status);

            //ActionBar
            holder.actionBar = convertView.findViewById(R.id.order_detail_action_button_bar);

            convertView.setTag(holder);
        } else {
            holder = (OrderDetailViewHolder) convertView.getTag();
        }

        // 购买数量
        holder.countView.setValueText(details.get(position).getBuyCount());

        // 隐藏订单状态
        holder.statusView.setVisibility(View.GONE);
        holder.dividerView.setVisibility(View.GONE);

        //收货信息处理
        if(orderMode.equals("0") || orderMode.equals("2")){
            //收货人姓名和电话
            holder.receiverView.setText(details.get(position).getReceiver());
            // Modes "0" and "2" always show the ordinary receiver name, formatted phone and
            // address, and hide the address line when the address is empty. Any mode outside "0",
            // "1" and "2" leaves the consignee views untouched.
            holder.phoneView
                    .setText(FormatUtil.formatPhone(details.get(position).getReceivePhone()));

            //显示收货地址信息
            if(TextUtils.isEmpty(details.get(position).getReceiveAddress())){
                holder.addressView.setVisibility(View.GONE);
            }else{
                holder.addressView.setVisibility(View.VISIBLE);
                holder.addressView.setText("地址： " + details.get(position).getReceiveAddress());
            }
        }else if(orderMode.equals("1")){
            // In mode 1 the real receiver fields are used only when the process result is "2".
            // Otherwise the ordinary name and phone show, and the address is cleared and hidden.
            if(FormatUtil.isNotEmpty(details.get(position).getProcessResult()) && "2".equals(details.get(position).getProcessResult())) {
                holder.receiverView.setText(details.get(position).getRealReceiver());
                holder.phoneView
                        .setText(FormatUtil.formatPhone(details.get(position).getRealReceivePhone()));
                //显示收货地址信息
                if(TextUtils.isEmpty(details.get(position).getRealReceiveAddress())){
                    holder.addressView.setVisibility(View.GONE);
                }else{
                    holder.addressView.setVisibility(View.VISIBLE);
                    holder.addressView.setText("地址： " + details.get(position).getRealReceiveAddress());
                }

            }else{
                holder.receiverView.setText(details.get(position).getReceiver());
                holder.phoneView
                        .setText(FormatUtil.formatPhone(details.get(position).getReceivePhone()));
                holder.addressView.setText("");
                holder.addressView.setVisibility(View.GONE);
            }
        }


        //售后业务的查询
        holder.refundStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the row at tap time through the captured position, and passes the refund
                // type, detail status and detail id in that order.
                listener.onRefundStatusClicked(details.get(position).getRefundType(),details.get(position).getRefundDetailStatus(),details.get(position).getOrderDetailId());
            }
        });

        // The refund button needs all three: refund actions enabled, isExpired exactly "0", and a
        // non-blank refund detail status. Beyond that, the process result must be "2" in mode 1,
        // or "0" in any other mode. Example: mode "0", isExpired "0", status "1", process result
        // "0" and a blank bill number show the button labelled 申请退换货.
        if (showRefundActions && FormatUtil.isNotEmpty(details.get(position).getIsExpired()) && "0".equals(details.get(position).getIsExpired()) && FormatUtil.isNotBlank(details.get(position).getRefundDetailStatus())) {

            if (orderMode.equals("1") && FormatUtil.isNotEmpty(details.get(position).getProcessResult()) && "2".equals(details.get(position).getProcessResult())) {
                // A non-blank bill number narrows the offer to 申请退货; without one, the label offers
                // both return and exchange.
                if(FormatUtil.isNotBlank(details.get(position).getBillNo())){
                    holder.refundButton.setText("申请退货");
                    holder.refundButton.setVisibility(View.VISIBLE);
                }else {
                    holder.refundButton.setText("申请退换货");
                    holder.refundButton.setVisibility(View.VISIBLE);
                }
            }else if(!orderMode.equals("1") && FormatUtil.isNotEmpty(details.get(position).getProcessResult()) && "0".equals(details.get(position).getProcessResult())){
                if(FormatUtil.isNotBlank(details.get(position).getBillNo())){
                    holder.refundButton.setText("申请退货");
                    holder.refundButton.setVisibility(View.VISIBLE);
                }else {
                    holder.refundButton.setText("申请退换货");
                    holder.refundButton.setVisibility(View.VISIBLE);
                }
            }else {
                holder.refundButton.setVisibility(View.GONE);
            }



        } else {
            // showRefundActions为false或者是无效订单的退换货区域不显示
            holder.refundButton.setVisibility(View.GONE);
        }

        // When a status description exists, the status view is hidden in mode 1 if the process
        // result is "0", and shown with the description otherwise. In mode 1 this reads
        // getProcessResult with equals, so that value must be non-null there.
        if (FormatUtil.isNotEmpty(details.get(position).getRefundDetailStatusDesc())) {
            holder.refundStatusView.setVisibility(View.GONE);
            if(orderMode.equals("1") && (orderMode.equals("1") && details.get(position).getProcessResult().equals("0"))){
            }else{
                holder.refundStatusView.setVisibility(View.VISIBLE);
                holder.refundStatusView.setValueText(details.get(position).getRefundDetailStatusDesc());
            }
        } else {
            holder.refundStatusView.setVisibility(View.GONE);
        }

        // Attached even while the button is hidden; a tap passes the detail id and bill number.
        holder.refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRefundRequested(details.get(position).getOrderDetailId(),details.get(position).getBillNo());
            }
        });

        //填写物流
        if (FormatUtil.isNotEmpty(details.get(position).getBillNo()) &&
                FormatUtil.isNotEmpty(details.get(position).getIsExpired()) &&
                "0".equals(details.get(position).getIsExpired())) {
            // In mode 1 the ship button shows only when the process result is "2". In other modes
            // a bill number and isExpired "0" are enough. Example: mode "1" with process result
            // "0" hides it, while mode "2" with the same data shows it.
            if(orderMode.equals("1") && (!orderMode.equals("1") || !details.get(position).getProcessResult().equals("2"))){
                holder.shipButton.setVisibility(View.GONE);
            }else{
                holder.shipButton.setVisibility(View.VISIBLE);
            }
        } else {
            // 运单号为空或者是无效订单的物流信息区域不显示
            holder.shipButton.setVisibility(View.GONE);
        }

        //填写物流功能区域
        holder.shipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the detail id, courier number and bill number of the row tapped.
                listener.onShipRequested(details.get(position).getOrderDetailId(), details.get(position).getCourierNo(), details.get(position).getBillNo());
            }
        });

        // 订单状态显示时隐藏填写物流按钮
        if (holder.statusView.getVisibility() == View.VISIBLE) {
            holder.shipButton.setVisibility(View.GONE);
        }

        // 判断是否显示动作条
        if (holder.shipButton.getVisibility() == View.GONE &&
                holder.refundButton.getVisibility() == View.GONE) {
            // Both button visibilities are already settled above, so checking them here decides
            // whether any action remains. With none left, the bar is hidden rather than shown
            // empty.
            holder.actionBar.setVisibility(View.GONE);
        } else {
            holder.actionBar.setVisibility(View.VISIBLE);
        }

		return convertView;
	}
	
	/**
	 * Child views are found once at inflation and reused for every position this row is recycled
	 * to.
	 */
	static class OrderDetailViewHolder{
        public TextView receiverView;
        public TextView phoneView;
        public TextView addressView;
        public CommonTextview countView;

        /**
         * 订单状态
         */
        public TextView statusView;
        public View dividerView;

        public Button shipButton;

        //申请退换货按钮
        public Button refundButton;
        //退换货处理状态显示/操作按钮
        public CommonTextview refundStatusView;

        public View actionBar;
    }
}
