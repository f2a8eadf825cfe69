/*
 * Routes clicks on the post screen's fixed controls. Back finishes, submit runs validateAndSubmit,
 * and the readme text opens a ReadmeDialog. The type row opens the group chooser, and the upload
 * row opens the camera dialog.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.widget.ReadmeDialog;

class SendPostClickListener implements View.OnClickListener {

	final HPSendPostActivity activity;

	SendPostClickListener(HPSendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The upload-photo row and the grid's add cell both open the same picture options through
		// showCameraDialog.
		switch (view.getId()) {
			case R.id.ll_send_post_back:
				activity.finish();
				break;
			// Checks and submission live in the activity; this listener only forwards the tap.
			case R.id.ll_send_post_submit:
				activity.validateAndSubmit();
				break;
			case R.id.tv_send_post_readme:
			    new ReadmeDialog(activity.context).show();
			    break;
			case R.id.rl_send_post_type:
				activity.showGroupDialog();
				break;
			case R.id.rl_upload_photo:
                activity.showCameraDialog();
                break;
		}
	}

}
