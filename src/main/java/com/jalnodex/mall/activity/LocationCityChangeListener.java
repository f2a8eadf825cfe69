package com.jalnodex.mall.activity;

import com.jalnodex.mall.widget.selectlocation.OnWheelChangedListener;
import com.jalnodex.mall.widget.selectlocation.WheelView;

/**
 * Changes only the city; newValue indexes the cityNames list set by the latest province change.
 */
class LocationCityChangeListener implements OnWheelChangedListener
{
  final HPAccountLocationActivity activity;

  LocationCityChangeListener(HPAccountLocationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue)
  {
    activity.selectedCity = activity.cityNames.get(newValue);
    activity.provinceView.setText(activity.selectedProvince);
    activity.cityView.setText(activity.selectedCity);
  }
}
