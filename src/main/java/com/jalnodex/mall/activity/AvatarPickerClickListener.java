/*
 * Handles the three buttons of the avatar dialog. The camera button builds a timestamped JPEG
 * path, stores it on the activity, and launches the capture app with request code 2. The gallery
 * button launches an image picker with request code 1. Each button, including cancel, dismisses
 * the activity's dialog.
 */
package com.jalnodex.mall.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.util.BitmapUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class AvatarPickerClickListener
  implements View.OnClickListener
{
  /**
   * Reused across taps; each launching branch assigns a fresh Intent before use.
   */
  Intent intent;
  HPAccountInformationActivity activity;
  
  AvatarPickerClickListener(HPAccountInformationActivity activity)
  {
    this.intent = null;
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
    case  R.id.btn_open_camera:
      try
      {
        // When external storage is not mounted, no capture is launched, but the dialog is still
        // dismissed below.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            // The name is a 14-digit second-resolution timestamp plus ".jpg", so two captures in
            // the same second get the same file path.
            String imageFileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()).toString()+".jpg";
  		  intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Kept on the activity so the target file outlives this click and can be found when
            // the capture result comes back.
            activity.photoFile = new File(BitmapUtils.getPhotoDirectory()+File.separator + imageFileName);
            Uri imageFileUri = Uri.fromFile(activity.photoFile);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
            // Request code 2 marks a camera result; the gallery branch uses 1.
            activity.startActivityForResult(intent, 2);
          } 
      }
      catch (ActivityNotFoundException e)
      {
      }
       
      // Runs after the try block, so the dialog closes even if no camera app was found.
      if (activity.dialog != null)
    	  activity.dialog.dismiss();
      break;
    case R.id.btn_choose_img:
      intent = new Intent();
      intent.setAction(Intent.ACTION_PICK);
      // Restricts the picker to image content of any subtype.
      intent.setType("image/*");
      activity.startActivityForResult(intent, 1);
      if (activity.dialog != null)
    	  activity.dialog.dismiss();
      break;
    case R.id.btn_cancel:
      if (activity.dialog != null)
    	  activity.dialog.dismiss();

      break;
    }

  }

}
