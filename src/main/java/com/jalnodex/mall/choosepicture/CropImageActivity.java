/*
 * Decodes the picture at reduced size, cuts out its centre square, caps it at 480 pixels a side
 * and shows it. The cancel button, a failed save and an unreadable picture all finish without
 * setting a result, so the caller sees a cancel.
 */
package com.jalnodex.mall.choosepicture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalnodex.mall.R;
import com.jalnodex.mall.util.BitmapUtils;

import java.io.File;
import java.io.IOException;

/**
 * 裁剪头像：取传入图片（extra "path"）中间的正方形，确定后存为文件，
 * 以extra "path"返回它的路径
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

	/** 裁出的正方形的最大边长 */
	private static final int MAX_SIZE = 480;

	private Bitmap cropped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		findViewById(R.id.tv_crop_ok).setOnClickListener(this);
		findViewById(R.id.tv_crop_cancel).setOnClickListener(this);

		String path = getIntent().getStringExtra("path");
		Bitmap source = path == null ? null : BitmapUtils.decodeScaledBitmap(new File(path), MAX_SIZE, MAX_SIZE);
		if (source == null) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// E.g. 2000 by 1500 decodes at sample 2 to 1000 by 750; side is 750, offsets are 125 and
		// 0, and the square is then scaled to 480 by 480. A 300 by 400 picture keeps sample 1 and
		// yields a 300 square from offsets 0 and 50.
		int side = Math.min(source.getWidth(), source.getHeight());
		cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
		if (side > MAX_SIZE) {
			cropped = Bitmap.createScaledBitmap(cropped, MAX_SIZE, MAX_SIZE, true);
		}
		((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(cropped);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_crop_ok) {
			try {
				// The time-based name makes each confirm write a new file rather than overwrite an
				// earlier crop.
				File file = BitmapFileSaver.saveBitmap(cropped, "crop_" + System.currentTimeMillis());
				setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
			} catch (IOException e) {
				Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
			}
		}
		finish();
	}
}
