/*
 * Writes a bitmap as a JPEG at quality 90 into the directory from BitmapUtils.getImageDir and
 * returns the written file; CropImageActivity uses it for the cropped square.
 */
package com.jalnodex.mall.choosepicture;

import android.graphics.Bitmap;

import com.jalnodex.mall.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片存为JPEG文件，放在图片目录下
 */
public class BitmapFileSaver {

	/**
	 * @param bitmap
	 * 		图片
	 * @param name
	 * 		文件名（不带扩展名）
	 * @return
	 * 		存好的文件 name.jpg
	 */
	public static File saveBitmap(Bitmap bitmap, String name) throws IOException {
		File dir = BitmapUtils.getImageDir();
		dir.mkdirs();
		File file = new File(dir, name + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			// Closing in finally releases the stream even when compress throws.
			out.close();
		}
		return file;
	}
}
