/*
 * Routes taps on the account-information screen: the back control closes the screen, the avatar
 * row opens the activity's avatar dialog, and every other handled row starts its own edit screen.
 * The name and gender rows pass their current display text along. Views with an id not listed here
 * are ignored.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.R;

class AccountInfoClickListener
  implements View.OnClickListener
{
  /**
   * Owning screen; it supplies the Context for intents and the views whose text is forwarded.
   */
  HPAccountInformationActivity activity;

  AccountInfoClickListener(HPAccountInformationActivity activity)
  {
    this.activity = activity;
  }
  

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case R.id.ll_back:
      this.activity.finish();
      break;
    case R.id.rl_account_head: // 头像
      this.activity.showAvatarDialog();
      break;
    case R.id.rl_account_name: // 昵称
    {
      // getText() returns a CharSequence, so "name" goes in as a CharSequence extra, unlike
      // gender's String, and the receiving screen must read it with the matching type.
      Intent intent = new Intent(this.activity.context,HPAccountNameActivity.class);
      intent.putExtra("name", activity.nameView.getText());
      this.activity.startActivity(intent);
      break;
    }
    case R.id.rl_account_password:
    {
      Intent intent = new Intent(this.activity.context, HPAccountPasswordActivity.class);
      this.activity.startActivity(intent);
      break;
    }
    case R.id.rl_account_gender: // 性别
    {
      Intent intent = new Intent(this.activity.context, HPAccountGenderActivity.class);
      // Converted to String here, so the gender screen receives a plain String extra under
      // "gender".
      intent.putExtra("gender", activity.genderView.getText().toString());
      this.activity.startActivity(intent);
      break;
    }
    case R.id.rl_account_age:
    {
      Intent intent = new Intent(this.activity.context,HPAccountBirthActivity.class);
      this.activity.startActivity(intent);
      break;
    }
    case R.id.rl_account_sex_direction:
    {
      Intent intent = new Intent(this.activity.context,HPAccountSexDirectionActivity.class);
      this.activity.startActivity(intent);
      break;
    }
    case R.id.rl_account_merry:
    {
      Intent intent = new Intent(this.activity.context,HPAccountMerryActivity.class);
      this.activity.startActivity(intent);
      break;
    }
    case R.id.rl_account_location: // 所在地区
    {
      Intent intent = new Intent(this.activity.context,HPAccountLocationActivity.class);
      this.activity.startActivity(intent);
      break;
    }
    case R.id.rl_account_level: //可玩级别
    {
      Intent intent = new Intent(this.activity.context,HPAccountLevelActivity.class);
      this.activity.startActivity(intent);
      break;
    }

    }
    
  }
  
}
