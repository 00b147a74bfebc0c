/*
 * Loads logistics tracking for OrderTrackActivity. showLoading and hideLoading drive the
 * activity's progress indicator. On error, a prompt with a retry listener reloads through the
 * activity. A reply passed to onSuccess is parsed and handled in three ways, depending on its
 * response code.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.OrderTrackActivity;
import cn.com.lordavo.pinweicn.entity.OrderTrackListEntity;

public class OrderTrackCallback
  extends HttpCallback
{
  
  final OrderTrackActivity activity;
  
  public OrderTrackCallback(OrderTrackActivity paramOrderTrackActivity)
  {
    this.activity = paramOrderTrackActivity;
  }
  
  @Override
  public void hideLoading()
  {
    OrderTrackActivity.dismissProgress(this.activity);
  }
  
  @Override
  public void onError(String paramString1, String paramString2)
  {
    // The second argument becomes the prompt text. OrderTrackRetryListener keeps this callback and
    // reaches the activity through its activity field.
    OrderTrackActivity.showPrompt(this.activity, paramString2, new OrderTrackRetryListener(this));
    super.onError(paramString1, paramString2);
  }
  
  @Override
  public void onSuccess(String paramString)
  {
    OrderTrackListEntity localOrderTrackListEntity = PinweiApi.parseOrderTrackList(paramString);
    // Code "00000000" fills the express company and bill number labels. It then appends the parsed
    // entries to the existing track list without clearing it, redraws, and scrolls to the top. If
    // the list is still empty, it shows a fixed no-data prompt with no retry.
    if ("00000000".equals(localOrderTrackListEntity.getRespCode()))
    {
      OrderTrackActivity.getExpressCompanyView(this.activity).setText(localOrderTrackListEntity.getExpTextName());
      OrderTrackActivity.getExpressOrderNoView(this.activity).setText(localOrderTrackListEntity.getBillNo());
      if ((localOrderTrackListEntity.getList() != null) && (localOrderTrackListEntity.getList().size() > 0))
      {
        OrderTrackActivity.getTrackList(this.activity).addAll(localOrderTrackListEntity.getList());
        OrderTrackActivity.getAdapter(this.activity).notifyDataSetChanged();
        OrderTrackActivity.getScrollView(this.activity).smoothScrollTo(0, 0);
      }
      if (OrderTrackActivity.getTrackList(this.activity).size() < 1) {
        OrderTrackActivity.showPrompt(this.activity, "无物流数据", null);
      }
      return;
    }
    // Code "00030003" fills only the two labels and leaves the list and status views as they were.
    if ("00030003".equals(localOrderTrackListEntity.getRespCode()))
    {
      OrderTrackActivity.getExpressCompanyView(this.activity).setText(localOrderTrackListEntity.getExpTextName());
      OrderTrackActivity.getExpressOrderNoView(this.activity).setText(localOrderTrackListEntity.getBillNo());
      return;
    }
    // Any other code hides the list view (GONE, 8) and shows the status view (VISIBLE, 0) with the
    // server's description.
    OrderTrackActivity.getListView(this.activity).setVisibility(8);
    OrderTrackActivity.getStatusView(this.activity).setVisibility(0);
    OrderTrackActivity.getStatusView(this.activity).setText(localOrderTrackListEntity.getRespDesc());
  }
  
  @Override
  public void showLoading()
  {
    OrderTrackActivity.showProgress(this.activity);
  }
}
