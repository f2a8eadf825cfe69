package com.jalnodex.mall.activity;

import com.jalnodex.mall.widget.selectlocation.ArrayWheelAdapter;
import com.jalnodex.mall.widget.selectlocation.OnWheelChangedListener;
import com.jalnodex.mall.widget.selectlocation.WheelView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rebuilds the city wheel whenever the province wheel moves; j is the new province index.
 */
class LocationProvinceChangeListener implements OnWheelChangedListener
{
  final HPAccountLocationActivity activity;

  LocationProvinceChangeListener(HPAccountLocationActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onChanged(WheelView paramWheelView, int i, int j)
  {
    // Static, so the chosen index outlives this activity instance.
    HPAccountLocationActivity.defaultProvinceIndex = j;
    String str = activity.cityDataHelper.getProvinceIdByCityName(activity.provinceAdapter.getItemText(j));
    System.out.println("proviceId=" + str);
    ArrayList localArrayList = activity.cityDataHelper.getRegionByCityId(str);
    activity.cityNames = new ArrayList();
    if (localArrayList.size() > 0)
    {
      for (int k = 0; k < localArrayList.size(); k++)
        activity.cityNames.add(((HashMap<String,String>) localArrayList.get(k)).get("cityname").toString());
    }
    else
    {
      // A province without cities gets one entry, so the wheel is never empty.
      activity.cityNames.add("澳门");
    }
    activity.cityAdapter = new ArrayWheelAdapter(activity.cityNames);
    activity.cityWheel.setAdapter(activity.cityAdapter);
    // Starts on the middle city, e.g. index 2 of 5 or 0 of 1, and selectedCity uses the same
    // index.
    activity.cityWheel.setCurrentItem(activity.cityNames.size() / 2);
    activity.selectedProvince = activity.provinceNames.get(j);
    activity.selectedCity = activity.cityNames.get(activity.cityNames.size() / 2);
    activity.provinceView.setText(activity.selectedProvince);
    activity.cityView.setText(activity.selectedCity);
    System.out.println(activity.selectedProvince + ":" + activity.selectedCity);
  }

}
