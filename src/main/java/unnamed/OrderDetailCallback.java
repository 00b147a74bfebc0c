/*
 * Reloads the order detail screen once a request ends, whether the server answered or failed;
 * neither the reply body nor the failure details are read.
 */
package unnamed;

import cn.com.lordavo.pinweicn.activity.Pc_OrderDetailActivity;

public class OrderDetailCallback extends HttpCallback {
  final Pc_OrderDetailActivity activity;
  public OrderDetailCallback(Pc_OrderDetailActivity activity) {
	  this.activity = activity;
  }
  
  @Override
  public void onFailure(String errorCode, String errorDesc) {
	  Pc_OrderDetailActivity.reloadOrderDetail(activity);
  }

  @Override
  public void onSuccess(String responseString) {
	  Pc_OrderDetailActivity.reloadOrderDetail(activity);
  }
}
