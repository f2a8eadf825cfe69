/*
 * Closes the post screen's camera dialog and does nothing else, so any pictures already chosen
 * stay as they are.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final HPSendPostActivity activity;

    DismissDialogClickListener(HPSendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cameraDialog.dismiss();
    }

}
