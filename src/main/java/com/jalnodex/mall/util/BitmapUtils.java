/*
 * Helpers for image files: the app's picture directory, sampled decoding, server timestamps and a
 * network check passed through to NetworkUtils.
 */
package com.jalnodex.mall.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jalnodex.mall.HPApplication;

import java.io.File;
import java.util.Date;

public class BitmapUtils {

	/**
	 * 拍照图片的存放目录（外部存储上本应用的图片目录）
	 */
	public static File getImageDir() {
		return HPApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
	}

	public static File getPhotoDirectory() {
		return getImageDir();
	}

	/**
	 * 按目标宽高缩小采样读入图片：采样率取2的幂，使图片仍不小于目标宽高。宽或高不大于0时按原图读入。
	 */
	public static Bitmap decodeScaledBitmap(File file, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This pass only fills outWidth and outHeight, without allocating pixels.
		BitmapFactory.decodeFile(file.getPath(), options);
		int sampleSize = 1;
		if (reqWidth > 0 && reqHeight > 0) {
			// Doubles while the next size still meets both targets: 1600 by 1200 at 480 by 480
			// stops at 2, giving 800 by 600, because 4 would give 400 by 300.
			while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
				sampleSize *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		// Returns null when the file cannot be decoded.
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/**
	 * 服务器的时间是Unix时间戳（秒）
	 */
	public static Date parseDate(String seconds) {
		// Seconds times 1000 gives the milliseconds Date needs; a non-numeric string throws
		// NumberFormatException.
		return new Date(Long.parseLong(seconds) * 1000);
	}

	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}
}
