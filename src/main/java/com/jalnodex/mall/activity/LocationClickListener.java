/*
 * Handles the location screen's top bar: back closes the screen, and done gathers the form and
 * submits it.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class LocationClickListener
  implements View.OnClickListener
{
  final HPAccountLocationActivity activity;

  LocationClickListener(HPAccountLocationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    switch(view.getId())
    {
    // Closes without collecting or submitting anything.
    case R.id.ll_back:
      activity.finish();
      break;
    // Done always calls collectFormData and then submitLocation; keep that order.
    case R.id.ll_done:
      activity.collectFormData();
      activity.submitLocation();
      break;
    }
  }
}
