/*
 * Routes taps on the password screen.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

/**
 * Password screen: back closes it; done submits the three fields once validateInput passes.
 */
class PasswordClickListener implements View.OnClickListener
{
  final HPAccountPasswordActivity activity;

  PasswordClickListener(HPAccountPasswordActivity activity)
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
      // Nothing is sent when validation fails. The three fields are read raw, at click time, in
      // the order old, new, confirm.
      if (activity.validateInput()) {
        activity.submitPassword(activity.oldPasswordInput.getText().toString(),
            activity.newPasswordInput.getText().toString(),
            activity.confirmPasswordInput.getText().toString());
      }
      break;
    }
  }
}
