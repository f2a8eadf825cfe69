/*
 * Routes taps on the sexual-orientation screen.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

/**
 * Sexual-orientation screen. Each of the four rows selects its choice through applyOrientation;
 * done collects the choice and submits it.
 */
class SexDirectionClickListener implements View.OnClickListener
{
  final HPAccountSexDirectionActivity activity;

  SexDirectionClickListener(HPAccountSexDirectionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.ll_back:
      activity.finish();
      break;
    case R.id.ll_done:
      // collectFormData runs before submit. SexDirectionSuccessListener later saves
      // activity.formData, so the value collected here is the one stored.
      activity.collectFormData();
      activity.submit();
      break;
    case R.id.rl_male:
      activity.applyOrientation("");
      break;
    case R.id.rl_female:
      activity.applyOrientation("");
      break;
    case R.id.rl_bisexual:
      activity.applyOrientation("");
      break;
    case R.id.rl_asexual:
      activity.applyOrientation("");
      break;
    }
  }
}
