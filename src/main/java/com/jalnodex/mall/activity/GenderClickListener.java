/*
 * Routes clicks on the gender screen by view id: back closes the activity, done collects and then
 * submits the choice, and the male and female rows set the matching checkbox.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class GenderClickListener implements View.OnClickListener {
    final HPAccountGenderActivity activity;

    GenderClickListener(HPAccountGenderActivity hpAccountGenderActivity) {
        this.activity = hpAccountGenderActivity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.activity.finish();
                break;
            case R.id.ll_done:
                this.activity.collectGenderData();
                this.activity.submitGender();
                break;
            case R.id.rl_male:
                // Each row checks its own box and clears the other, so these clicks never leave
                // both genders checked.
                this.activity.maleCheckBox.setChecked(true);
                this.activity.femaleCheckBox.setChecked(false);
                break;
            case R.id.rl_female:
                this.activity.maleCheckBox.setChecked(false);
                this.activity.femaleCheckBox.setChecked(true);
        }
    }
}
