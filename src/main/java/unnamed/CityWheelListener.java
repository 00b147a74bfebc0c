/*
 * Reacts when the city wheel on Pc_Add_AddressActivity stops scrolling by reloading the districts
 * for the chosen city. The scroll start is ignored.
 */
package unnamed;

import cn.com.lordavo.common.view.wheel.WheelView;
import cn.com.lordavo.pinweicn.activity.Pc_Add_AddressActivity;
import cn.com.lordavo.pinweicn.entity.MyListItem;

public class CityWheelListener
  implements WheelScrollListener
{
  
  final Pc_Add_AddressActivity activity;
  
  public CityWheelListener(Pc_Add_AddressActivity paramPc_Add_AddressActivity)
  {
    this.activity = paramPc_Add_AddressActivity;
  }
  
  @Override
  public void onScrollingFinished(WheelView paramWheelView)
  {
    // Settling on the stored index does nothing. Otherwise the index is stored first so the lookup
    // reads the new value. For example, stored 2 and wheel at 5 loads districts for cities entry
    // 5.
    if (Pc_Add_AddressActivity.getCityIndex(this.activity) != paramWheelView.getCurrentItem())
    {
      Pc_Add_AddressActivity.setCityIndex(this.activity, paramWheelView.getCurrentItem());
      Pc_Add_AddressActivity.loadDistricts(this.activity, ((MyListItem)Pc_Add_AddressActivity.getCities(this.activity).get(Pc_Add_AddressActivity.getCityIndex(this.activity))).getPcode());
    }
  }
  
  @Override
  public void onScrollingStarted(WheelView paramWheelView) {}
}
