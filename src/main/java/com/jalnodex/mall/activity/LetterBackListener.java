/*
 * Closes the letter screen when its back control is tapped, returning to the activity beneath it
 * in the task.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class LetterBackListener implements View.OnClickListener {

    final HPMyLetterFragmentActivity activity;

    LetterBackListener(HPMyLetterFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
