/*
 * Opens the photo pick dialog when the upload-photo area is clicked; clicks from any other view id
 * do nothing.
 */
package com.jalnodex.mall.fragment;

import android.view.View;

import com.jalnodex.mall.R;

class UploadPhotoClickListener implements View.OnClickListener {
	final HPOpinionFeeedbackFragment fragment;
	
	UploadPhotoClickListener(HPOpinionFeeedbackFragment f) {
		super();
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_upload_photo:
			fragment.showPickDialog();
			break;
		}
	}	
}
