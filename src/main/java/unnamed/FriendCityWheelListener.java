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
    // Ignores the wheel settling on the index that is already stored.
    if (Pc_Add_FriendActivity.getCityIndex(this.activity) != paramWheelView.getCurrentItem())
    {
      Pc_Add_FriendActivity.setCityIndex(this.activity, paramWheelView.getCurrentItem());
      // Cities load before districts, because districts come from entry 0 of the just-loaded city
      // list. An empty list would throw.
      Pc_Add_FriendActivity.loadCities(this.activity, ((MyListItem)Pc_Add_FriendActivity.getProvinces(this.activity).get(Pc_Add_FriendActivity.getCityIndex(this.activity))).getPcode());
      Pc_Add_FriendActivity.loadDistricts(this.activity, ((MyListItem)Pc_Add_FriendActivity.getCities(this.activity).get(0)).getPcode());
    }
  }
  
  @Override
  public void onScrollingStarted(WheelView paramWheelView) {}
}
