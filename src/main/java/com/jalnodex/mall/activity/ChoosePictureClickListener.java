/*
 * Opens the picture-choosing activity from the post screen's picture-source dialog and closes the
 * dialog. The picker is started with startActivity, so no result is delivered back to this screen.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.choosepicture.TestPicActivity;

class ChoosePictureClickListener implements View.OnClickListener {

    final HPSendPostActivity activity;

    ChoosePictureClickListener(HPSendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, TestPicActivity.class);
        activity.startActivity(i);
        activity.cameraDialog.dismiss();
    }

}
