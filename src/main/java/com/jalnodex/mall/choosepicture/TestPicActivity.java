/*
 * Has no screen of its own: it opens the system image picker as soon as it is created and finishes
 * once any result arrives.
 */
package com.jalnodex.mall.choosepicture;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * 从相册选一张图片：打开系统相册，选中的图片路径加入ChoosePictureState.imagePaths（最多MAX_COUNT张）
 */
public class TestPicActivity extends Activity {

	private static final int REQUEST_PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel, missing data or an already full list drops the pick, so with five paths stored
		// a sixth pick adds nothing.
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null
				&& ChoosePictureState.imagePaths.size() < ChoosePictureState.MAX_COUNT) {
			String path = pathOf(data.getData());
			if (path != null) {
				ChoosePictureState.imagePaths.add(path);
			}
		}
		finish();
	}

	/** 相册返回的content地址查出文件路径；file地址直接取路径 */
	private String pathOf(Uri uri) {
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		// Asks the content provider for the file path column; null comes back when there is no
		// cursor or no row, and the caller then adds nothing.
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
