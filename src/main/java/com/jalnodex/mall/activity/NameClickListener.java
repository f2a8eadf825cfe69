/*
 * Handles the nickname screen's controls: back closes it, save checks the input and submits it,
 * and the clear icon empties the field.
 */
package com.jalnodex.mall.activity;

import android.view.View;
import android.widget.Toast;

import com.jalnodex.mall.R;

class NameClickListener
  implements View.OnClickListener
{
  HPAccountNameActivity activity;
  NameClickListener(HPAccountNameActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId()) {
    case R.id.ll_name_back:
      activity.finish();
      break;
    case R.id.ll_name_save:
      // Stored on the activity before the check, so the nickname field holds the typed text even
      // when it is rejected.
      activity.nickname = activity.nameInput.getText().toString();
      // Rejects whitespace-only input as well: "  " trims to "" and shows the empty-name toast
      // instead of submitting.
      if ((activity.nickname.length() == 0) || ("".equals(activity.nickname.trim()))) 
      {
        Toast.makeText(activity.context, "昵称不能为空", Toast.LENGTH_SHORT).show();
      }else 
      {
        activity.submitNickname(activity.nickname);
      }
      break;
    // Clearing the field also fires the text watcher, which hides this clear icon.
    case R.id.iv_name_close:
      activity.nameInput.setText("");
    }
  }
}
