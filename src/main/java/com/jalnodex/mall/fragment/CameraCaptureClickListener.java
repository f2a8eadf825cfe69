/*
 * Starts the camera app for a new photo and closes the pick dialog, keeping the target file path
 * on the fragment for the REQUEST_CODE_CAMERA result.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.jalnodex.mall.util.BitmapUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class CameraCaptureClickListener implements View.OnClickListener {
	final HPOpinionFeeedbackFragment fragment;
	
	CameraCaptureClickListener(HPOpinionFeeedbackFragment f) {
		super();
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String filename = "";
		SimpleDateFormat dateFormat = new SimpleDateFormat("");
		Date date = new Date(System.currentTimeMillis());
		// The name is the current time run through the formatter, plus ".jpg", placed inside the
		// image directory.
		filename = dateFormat.format(date) + ".jpg";
		File mediaFile = new File(BitmapUtils.getImageDir() + File.separator
				+ filename);
		fragment.cameraImagePath = mediaFile.getPath();
		// With EXTRA_OUTPUT set, the camera writes the full image to this file rather than
		// returning it in the result.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
		fragment.startActivityForResult(intent, HPOpinionFeeedbackFragment.REQUEST_CODE_CAMERA);
		fragment.dialog.dismiss();
	}

}
