/*
 * Keeps the nickname screen's controls in step with the input: non-empty text shows the clear
 * button and puts the save label in one color, and empty text hides the button and restores the
 * other color.
 */
package com.jalnodex.mall.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NameTextWatcher
  implements TextWatcher
{
  HPAccountNameActivity activity;

  NameTextWatcher(HPAccountNameActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable editable)
  {
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after)
  {
    
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start,
      int before, int count)
  {
    // s.length() > 0 alone decides this branch, so a single space counts as text here even though
    // the save handler later rejects it.
    if ((s.length() > 0) && (!s.equals(""))) {
      activity.clearButton.setVisibility(View.VISIBLE);
      activity.saveView.setTextColor(Color.parseColor("#8a1dfa"));
    } else {
      activity.clearButton.setVisibility(View.GONE);
      activity.saveView.setTextColor(Color.parseColor("#666666"));
    }
  }
}
