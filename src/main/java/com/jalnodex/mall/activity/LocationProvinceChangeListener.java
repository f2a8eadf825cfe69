/*
 * Handles a province-wheel change. It looks up the province id from the wheel's item text, loads
 * that province's cities into a new list, and installs it as the city wheel's adapter. The middle
 * city becomes the selected one, and both selections are written to the display views.
 */
package com.jalnodex.mall.activity;

import com.jalnodex.mall.widget.selectlocation.ArrayWheelAdapter;
import com.jalnodex.mall.widget.selectlocation.OnWheelChangedListener;
import com.jalnodex.mall.widget.selectlocation.WheelView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rebuilds the city wheel whenever the province wheel moves; newValue is the new province index.
 */
class LocationProvinceChangeListener implements OnWheelChangedListener
{
  final HPAccountLocationActivity activity;

  LocationProvinceChangeListener(HPAccountLocationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue)
  {
    // Static field, so the last chosen province index is kept at class level, beyond this activity
    // instance.
    HPAccountLocationActivity.defaultProvinceIndex = newValue;
    // The wheel item text, the province name, is mapped to an id, which then keys the city lookup.
    String provinceId = activity.cityDataHelper.getProvinceIdByCityName(activity.provinceAdapter.getItemText(newValue));
    System.out.println("proviceId=" + provinceId);
    ArrayList cities = activity.cityDataHelper.getRegionByCityId(provinceId);
    // A fresh list replaces the old one, so the city listener's index lookups match the new wheel
    // contents.
    activity.cityNames = new ArrayList();
    if (cities.size() > 0)
    {
      for (int k = 0; k < cities.size(); k++)
        activity.cityNames.add(((HashMap<String,String>) cities.get(k)).get("cityname").toString());
    }
    else
    {
      // With no cities a single fixed entry is added, so cityNames is never empty and the size/2
      // index below stays valid.
      activity.cityNames.add("澳门");
    }
    activity.cityAdapter = new ArrayWheelAdapter(activity.cityNames);
    activity.cityWheel.setAdapter(activity.cityAdapter);
    // Middle item by integer division: 5 cities give index 2, 4 give index 2, 1 gives index 0.
    activity.cityWheel.setCurrentItem(activity.cityNames.size() / 2);
    activity.selectedProvince = activity.provinceNames.get(newValue);
    activity.selectedCity = activity.cityNames.get(activity.cityNames.size() / 2);
    // Both text views are set after both selections change, so they show the new pair together.
    activity.provinceView.setText(activity.selectedProvince);
    activity.cityView.setText(activity.selectedCity);
    System.out.println(activity.selectedProvince + ":" + activity.selectedCity);
  }

}
