/*
 * Static state shared by the picture screens: TestPicActivity appends picked paths, decodeBitmap
 * turns a path into a thumbnail, and PhotoActivity removes one entry from both lists at the same
 * index and lowers currentIndex, which keeps the lists aligned.
 */
package com.jalnodex.mall.choosepicture;

import android.graphics.Bitmap;

import com.jalnodex.mall.util.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的共享状态：选中图片的路径、已读入的缩略图，以及已读入到第几张
 */
public class ChoosePictureState {

	/** 最多选择的张数 */
	public static final int MAX_COUNT = 5;

	/** 缩略图的边长 */
	private static final int THUMB_SIZE = 400;

	/** 选中图片的路径 */
	public static List<String> imagePaths = new ArrayList<String>();

	/** 已读入的缩略图，与imagePaths的前currentIndex项对应 */
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	/** 已读入的张数 */
	public static int currentIndex = 0;

	/**
	 * 读入缩小的图片
	 */
	public static Bitmap decodeBitmap(String path) throws IOException {
		// Both sides stay at least 400 after sampling, e.g. a 3000 by 2000 picture decodes at
		// sample 4 to 750 by 500.
		Bitmap bitmap = BitmapUtils.decodeScaledBitmap(new File(path), THUMB_SIZE, THUMB_SIZE);
		if (bitmap == null) {
			throw new IOException("cannot decode " + path);
		}
		return bitmap;
	}
}
