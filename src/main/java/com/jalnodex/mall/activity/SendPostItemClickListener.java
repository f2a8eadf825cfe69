/*
 * Handles taps in the post screen's photo grid. A picture cell opens PhotoActivity with its
 * position passed as "ID", and the trailing cell opens the camera dialog.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.choosepicture.ChoosePictureState;
import com.jalnodex.mall.choosepicture.PhotoActivity;

class SendPostItemClickListener implements AdapterView.OnItemClickListener {

	final HPSendPostActivity activity;

	SendPostItemClickListener(HPSendPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cell after the selected images is the add button
		if (position == ChoosePictureState.bitmaps.size()) {
            // Example: with three selected bitmaps, cells 0 to 2 are pictures and a tap on cell 3
            // lands here.
            activity.showCameraDialog();

		} else {
			Intent intent = new Intent(activity.context, PhotoActivity.class);
			intent.putExtra("ID", position);
			activity.overridePendingTransition(0, R.anim.slide_right_out);
			activity.startActivity(intent);
		}
	}

}
