/*
 * Base for fragment activities: it sets itself as context, reports app start to the push agent and
 * pause and resume to MobclickAgent, builds image display options once in onCreate, and offers
 * displayImage and a wait dialog. Unlike BaseActivity it leaves the back key to the default
 * handling.
 */
package com.jalnodex.mall.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.R;
import com.jalnodex.mall.widget.PageStateView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The inflate-without-parent lint warning is silenced because showProgressDialog inflates its
 * layout with a null root.
 */
@SuppressLint("InflateParams")
public class BaseFragmentActivity extends FragmentActivity {

	public Context context;
	private DisplayImageOptions displayOptions = null;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new FadeInImageListener();
	private PageStateView progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		PushAgent.getInstance(this).onAppStart();
		initOptions();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void initOptions() {
		if (displayOptions == null) {
			// Same settings as BaseActivity's except that memory caching is on, so a repeated URL
			// can be shown without reading disk; the view is cleared before each load and images
			// decode as RGB_565 at two bytes per pixel.
			displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(true)
					.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100)).build();
		}
	}

	public void displayImage(String url, ImageView imageView) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (imageLoader != null) {
			imageLoader.displayImage(url, imageView, displayOptions);
		}
	}

	private static class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
		/**
		 * Static, shared by every instance; a URI is added after its first completed load, so
		 * later loads of it skip the 500 ms fade.
		 */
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
	
	public void showProgressDialog() {
		View view = getLayoutInflater().inflate(R.layout.fragment_progress_dialog, null);
		// A new dialog per call overwrites the field; dismissProgressDialog closes only the most
		// recent one, and does nothing if none was shown.
		progressDialog = new PageStateView(this, 0, 0, view, R.style.waitdialog);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
