/*
 * Reacts when the province wheel on Pc_Add_AddressActivity stops scrolling. It reloads the cities
 * for the new province and then the districts for the first of those cities.
 */
package unnamed;

import cn.com.lordavo.common.view.wheel.WheelView;
import cn.com.lordavo.pinweicn.activity.Pc_Add_AddressActivity;
import cn.com.lordavo.pinweicn.entity.MyListItem;

public class ProvinceWheelListener
  implements WheelScrollListener
{
  
  final Pc_Add_AddressActivity activity;
  
  public ProvinceWheelListener(Pc_Add_AddressActivity paramPc_Add_AddressActivity)
  {
    this.activity = paramPc_Add_AddressActivity;
  }
  
  @Override
  public void onScrollingFinished(WheelView paramWheelView)
  {
    // Only a change from the stored index triggers reloads, and the index is saved before the
    // province lookup. Districts then read entry 0 of the city list after loadCities has run, so
    // that list needs at least one entry.
    if (Pc_Add_AddressActivity.getProvinceIndex(this.activity) != paramWheelView.getCurrentItem())
    {
      Pc_Add_AddressActivity.setProvinceIndex(this.activity, paramWheelView.getCurrentItem());
      Pc_Add_AddressActivity.loadCities(this.activity, ((MyListItem)Pc_Add_AddressActivity.getProvinces(this.activity).get(Pc_Add_AddressActivity.getProvinceIndex(this.activity))).getPcode());
      Pc_Add_AddressActivity.loadDistricts(this.activity, ((MyListItem)Pc_Add_AddressActivity.getCities(this.activity).get(0)).getPcode());
    }
  }
  
  @Override
  public void onScrollingStarted(WheelView paramWheelView) {}
}
