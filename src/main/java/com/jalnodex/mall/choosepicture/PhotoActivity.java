/*
 * Shows the thumbnail at the given index of ChoosePictureState.bitmaps; delete removes that index
 * from both shared lists, and either button closes the screen.
 */
package com.jalnodex.mall.choosepicture;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jalnodex.mall.R;

/**
 * 查看一张已选图片（extra中的位置），可删除它
 */
public class PhotoActivity extends Activity implements View.OnClickListener {

	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		// Defaults to 0 when the extra is missing.
		position = getIntent().getIntExtra("", 0);
		findViewById(R.id.tv_photo_back).setOnClickListener(this);
		findViewById(R.id.tv_photo_delete).setOnClickListener(this);
		if (position < ChoosePictureState.bitmaps.size()) {
			((ImageView) findViewById(R.id.iv_photo)).setImageBitmap(ChoosePictureState.bitmaps.get(position));
		}
	}

	@Override
	public void onClick(View v) {
		// The bounds check covers an index that no longer exists, e.g. after an earlier delete
		// shortened the list; out of range, the tap only finishes.
		if (v.getId() == R.id.tv_photo_delete && position < ChoosePictureState.bitmaps.size()) {
			ChoosePictureState.bitmaps.remove(position);
			ChoosePictureState.imagePaths.remove(position);
			ChoosePictureState.currentIndex--;
		}
		finish();
	}
}
