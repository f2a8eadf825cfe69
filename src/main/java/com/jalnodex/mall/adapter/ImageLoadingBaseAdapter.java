package com.jalnodex.mall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.a.a.b.c_2;
import com.a.a.b.d_2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 异步加载图片的Base Adapter
 */
public abstract class ImageLoadingBaseAdapter extends BaseAdapter {
	private c_2 displayOptions = null;
	private com.a.a.b.f.a_2 imageListener = new FadeInImageListener();

	protected ImageLoadingBaseAdapter(Context context) {
		initOptions();
	}

	private void initOptions() {
		if (displayOptions == null) {
			displayOptions = new c_2.a_2().a(false).d(true).b(false)
					.a(com.a.a.b.a.d.EXACTLY).a(Bitmap.Config.RGB_565)
					.e(true).a(new com.a.a.b.c.b(100)).d();
		}
	}

	public void displayImage(String url, ImageView image) {
		d_2 imageLoader = d_2.a();
		// If no loader instance comes back, the call does nothing and raises no error.
		if (imageLoader != null) {
			imageLoader.a(url, image, displayOptions, imageListener);
		}
	}

	/**
	 * Acts only the first time a URI loads with a non-null bitmap. The static list is shared by
	 * every adapter and only grows, one entry per distinct URI.
	 */
	private static class FadeInImageListener extends com.a.a.b.f.d {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void a(String imageUri, View view, Bitmap loadedBitmap) {
			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					com.a.a.b.c.b.a(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
