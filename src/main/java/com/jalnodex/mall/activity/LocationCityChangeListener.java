package com.jalnodex.mall.activity;

import com.jalnodex.mall.widget.selectlocation.OnWheelChangedListener;
import com.jalnodex.mall.widget.selectlocation.WheelView;

/**
 * Changes only the city; j indexes the cityNames list set by the latest province change.
 */
class LocationCityChangeListener implements OnWheelChangedListener
{
  final HPAccountLocationActivity activity;

  LocationCityChangeListener(HPAccountLocationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onChanged(WheelView paramWheelView, int i, int j)
  {
    activity.selectedCity = activity.cityNames.get(j);
    activity.provinceView.setText(activity.selectedProvince);
    activity.cityView.setText(activity.selectedCity);
  }
}
