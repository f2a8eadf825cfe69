/*
 * Handles the relationship-status screen: back closes it, done collects and submits the form, and
 * four rows act as one exclusive choice over four checkboxes.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class MerryClickListener implements View.OnClickListener
{
  final HPAccountMerryActivity activity;

  MerryClickListener(HPAccountMerryActivity activity)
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
    // Done always calls collectFormData before submit.
    case R.id.ll_done:
      activity.collectFormData();
      activity.submit();
      break;
    // Each row sets its own box and clears the other three, so at most one box is checked after
    // any row tap; tapping the love row, for example, leaves only loveCheckBox checked.
    case R.id.rl_alone:
      activity.aloneCheckBox.setChecked(true);
      activity.loveCheckBox.setChecked(false);
      activity.marriedCheckBox.setChecked(false);
      activity.unmarriedCheckBox.setChecked(false);
      break;
    case R.id.rl_love:
      activity.aloneCheckBox.setChecked(false);
      activity.loveCheckBox.setChecked(true);
      activity.marriedCheckBox.setChecked(false);
      activity.unmarriedCheckBox.setChecked(false);
      break;
    case R.id.rl_merried:
      activity.aloneCheckBox.setChecked(false);
      activity.loveCheckBox.setChecked(false);
      activity.marriedCheckBox.setChecked(true);
      activity.unmarriedCheckBox.setChecked(false);
      break;
    case R.id.rl_unmerried:
      activity.aloneCheckBox.setChecked(false);
      activity.loveCheckBox.setChecked(false);
      activity.marriedCheckBox.setChecked(false);
      activity.unmarriedCheckBox.setChecked(true);
      break;
    }
  }
}
