/*
 * Handles taps on the feedback photo grid, which holds one cell per picked bitmap followed by one
 * extra cell.
 */
package com.jalnodex.mall.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.choosepicture.ChoosePictureState;
import com.jalnodex.mall.choosepicture.PhotoActivity;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
	final HPOpinionFeeedbackFragment fragment;
	
	PhotoGridItemClickListener(HPOpinionFeeedbackFragment f) {
		super();
		fragment = f;
	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// the cell after the last photo opens the picker
		if (position == ChoosePictureState.bitmaps.size()) {

			// With 3 bitmaps, positions 0 to 2 are photos and position 3 opens the pick dialog.
			fragment.showPickDialog();
			
		} else {

			Intent intent = new Intent(fragment.context, PhotoActivity.class);

			// Passes the tapped photo's index to PhotoActivity.
			intent.putExtra("", position);
			// The exit animation is set on the host activity just before the new screen starts.
			fragment.getActivity().overridePendingTransition(0, R.anim.slide_right_out);
			fragment.startActivity(intent);

		}
	}

}
