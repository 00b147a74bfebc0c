package unnamed;

import cn.com.lordavo.common.view.wheel.WheelView;
import cn.com.lordavo.pinweicn.activity.Pc_Add_FriendActivity;
import cn.com.lordavo.pinweicn.entity.MyListItem;

public class FriendProvinceWheelListener
  implements WheelScrollListener
{
  
  final Pc_Add_FriendActivity activity;
  
  public FriendProvinceWheelListener(Pc_Add_FriendActivity paramPc_Add_FriendActivity)
  {
    this.activity = paramPc_Add_FriendActivity;
  }
  
  @Override
  public void onScrollingFinished(WheelView paramWheelView)
  {
    // Only acts when the wheel settles on an item other than the stored province index. The index
    // is stored before the reload reads it; cities load before districts, which come from entry 0
    // of the just-loaded city list.
    if (Pc_Add_FriendActivity.getProvinceIndex(this.activity) != paramWheelView.getCurrentItem())
    {
      Pc_Add_FriendActivity.setProvinceIndex(this.activity, paramWheelView.getCurrentItem());
      Pc_Add_FriendActivity.loadCities(this.activity, ((MyListItem)Pc_Add_FriendActivity.getProvinces(this.activity).get(Pc_Add_FriendActivity.getProvinceIndex(this.activity))).getPcode());
      Pc_Add_FriendActivity.loadDistricts(this.activity, ((MyListItem)Pc_Add_FriendActivity.getCities(this.activity).get(0)).getPcode());
    }
  }
  
  @Override
  public void onScrollingStarted(WheelView paramWheelView) {}
}
