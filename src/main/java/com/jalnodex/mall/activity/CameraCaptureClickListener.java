/*
 * Starts the system camera so its photo is written to a new timestamp-named JPEG in the app image
 * folder. It records that path on the post activity and then closes the picture-source dialog.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.jalnodex.mall.util.BitmapUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class CameraCaptureClickListener implements View.OnClickListener {

    final HPSendPostActivity activity;

    CameraCaptureClickListener(HPSendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The pattern gives a 14-digit name running from year down to second, so two captures in
        // the same second get the same file path.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = simpleDateFormat.format(new Date()).toString();
        String imageName = dateString + ".jpg";
        File photo = new File(BitmapUtils.getImageDir() + File.separator + imageName);
        // The camera receives only the file uri through EXTRA_OUTPUT, so the activity keeps the
        // path itself.
        activity.photoPath = photo.getPath();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(photo));
        activity.startActivityForResult(takePictureIntent, HPSendPostActivity.REQUEST_CAMERA);
        activity.cameraDialog.dismiss();
    }

}
