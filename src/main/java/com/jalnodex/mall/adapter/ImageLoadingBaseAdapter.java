/*
 * Gives list adapters one helper, displayImage, that loads a URL into an ImageView through the
 * shared ImageLoader with options built once in the constructor and a listener that fades each
 * image in. The listener records every URI it has shown in a static list, so only the first
 * completed load of a URI plays the long fade.
 */
package com.jalnodex.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 异步加载图片的Base Adapter
 */
public abstract class ImageLoadingBaseAdapter extends BaseAdapter {
	/**
	 * Built once by initOptions: disk cache on, memory cache off, view not cleared before loading
	 * so a recycled row keeps its old image until the new one arrives, RGB_565 at two bytes per
	 * pixel, and a 100 ms fade displayer.
	 */
	private DisplayImageOptions displayOptions = null;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new FadeInImageListener();

	protected ImageLoadingBaseAdapter(Context context) {
		initOptions();
	}

	private void initOptions() {
		if (displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(false).cacheOnDisk(true).cacheInMemory(false)
					.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100)).build();
		}
	}

	public void displayImage(String url, ImageView image) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (imageLoader != null) {
			imageLoader.displayImage(url, image, displayOptions, imageListener);
		}
	}

	private static class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
