/*
 * Handles taps on the account-level screen: back closes it and the play row opens the play screen
 * with no extras.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.R;

class AccountLevelClickListener implements View.OnClickListener
{
  final HPAccountLevelActivity activity;

  AccountLevelClickListener(HPAccountLevelActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.ll_back:
      activity.finish();
      break;
    // Any other view id falls through the switch and does nothing.
    case R.id.ll_play:
      Intent intent = new Intent(this.activity.context, HPAccountPlayActivity.class);
      this.activity.startActivity(intent);
      break;
    }
  }
}
