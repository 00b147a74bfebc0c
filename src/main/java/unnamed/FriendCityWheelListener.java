/*
 * Reacts when the city wheel on Pc_Add_FriendActivity stops scrolling by reloading the districts
 * for the chosen city. The scroll start is ignored.
 */
package unnamed;

import cn.com.lordavo.common.view.wheel.WheelView;
import cn.com.lordavo.pinweicn.activity.Pc_Add_FriendActivity;
import cn.com.lordavo.pinweicn.entity.MyListItem;

public class FriendCityWheelListener
  implements WheelScrollListener
{
  
  final Pc_Add_FriendActivity activity;
  
  public FriendCityWheelListener(Pc_Add_FriendActivity paramPc_Add_FriendActivity)
  {
    this.activity = paramPc_Add_FriendActivity;
  }
  
  @Override
  public void onScrollingFinished(WheelView paramWheelView)
  {
    // Settling on the stored index does nothing. Otherwise the index is saved before the lookup,
    // so stored 1 and wheel at 3 loads districts for cities entry 3.
    if (Pc_Add_FriendActivity.getCityIndex(this.activity) != paramWheelView.getCurrentItem())
    {
      Pc_Add_FriendActivity.setCityIndex(this.activity, paramWheelView.getCurrentItem());
      Pc_Add_FriendActivity.loadDistricts(this.activity, ((MyListItem)Pc_Add_FriendActivity.getCities(this.activity).get(Pc_Add_FriendActivity.getCityIndex(this.activity))).getPcode());
    }
  }
  
  @Override
  public void onScrollingStarted(WheelView paramWheelView) {}
}
