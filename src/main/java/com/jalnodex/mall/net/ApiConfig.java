/*
 * Shared network settings: a replaceable group index address and a factory for image-loading
 * options.
 */
package com.jalnodex.mall.net;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 接口的公共配置
 */
public class ApiConfig {

	/**
	 * 小组首页地址；小组首页接口返回后以其url替换
	 */
	public static String GROUP_INDEX_URL = "http://api.mall.example/index.php/group/index";

	/**
	 * 默认的图片显示选项
	 */
	public static DisplayImageOptions buildDefaultImageOptions() {
		// Builds new options on each call. RGB_565 halves memory against ARGB_8888 by dropping
		// alpha, and resetting before loading stops a reused view from showing its old picture
		// while the new one loads.
		return new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true).displayer(new FadeInBitmapDisplayer(100)).build();
	}
}
