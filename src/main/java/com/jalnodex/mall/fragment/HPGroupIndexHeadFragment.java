/*
 * Displays one flash banner page: a square image as wide as the screen, loaded through Universal
 * Image Loader, with a title on a partly transparent background. newInstance puts the image URL
 * and title in the arguments, and onCreate reads them back and builds the display options.
 * onCreateView builds the view once and keeps it, and onActivityCreated starts the image load and
 * sets the title. The load listener fades an image in only the first time its URL finishes
 * loading.
 */
package com.jalnodex.mall.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 社区首页轮换fragment
 */
public class HPGroupIndexHeadFragment extends Fragment{
	
	/**
	 * Set by newInstance and kept in its arguments, so a recreated fragment reads them back in onCreate.
	 */
	private String imageUrl = null;
	/**
	 * Kept across view recreation; onDestroyView detaches it from its parent so onCreateView can
	 * return it again.
	 */
	private View rootView = null;
	private DisplayImageOptions displayOptions = null;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadListener = new FadeInImageListener();

	private String title;

	private ImageView imageView;

	private TextView titleView; 

	public static Fragment newInstance(String path, String title) {
		HPGroupIndexHeadFragment fragment = new HPGroupIndexHeadFragment();
		fragment.imageUrl = path;
		fragment.title = title;
		Bundle args = new Bundle();
		args.putString("imageUrl", path);
		args.putString("title", title);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageUrl = getArguments().getString("imageUrl");
		title = getArguments().getString("title");
		initDisplayOptions();
	}

	private void initDisplayOptions() {
		if (displayOptions == null) {
			// The stub, empty-URI and failure cases all show the default goods icon; images are
			// cached in memory and on disk and fade in over 20 ms.
			displayOptions = new DisplayImageOptions.Builder() //
					.showStubImage(R.drawable.ic_goods_icon_def).showImageForEmptyUri(R.drawable.ic_goods_icon_def) //
					.showImageOnFail(R.drawable.ic_goods_icon_def).cacheInMemory().cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(20)) //
					.build();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
		if (parentViewGroup != null) {
			parentViewGroup.removeView(rootView);
		}
	}

	/**
	 * 布局
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_hp_group_index_head,
					null);
			imageView = (ImageView) rootView.findViewById(R.id.ximage_content);
			titleView = (TextView) rootView.findViewById(R.id.tv_community_advert_title);
			RelativeLayout.LayoutParams imageLayout = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
			// The width is the full screen width (the 1.0 factor leaves it unchanged) and the
			// height equals it; for example, a 1080-pixel-wide screen gives a 1080 x 1080 image.
			imageLayout.width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 1.0f);
			imageLayout.height = imageLayout.width;
			imageView.setLayoutParams(imageLayout);
			// Alpha 102 of 255 makes the title background about 40% opaque.
			titleView.getBackground().setAlpha(102);
		}
		return rootView;
	}

	/**
	 * 加载Imageloader
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (imageLoader != null) {
			imageLoader.displayImage(imageUrl, imageView, displayOptions, loadListener);
		}
		// A null title leaves the layout's own text in place.
		if(title != null){
			titleView.setText(title);
		}
	}

	private class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

		/**
		 * Synchronized list of URLs already faded in; contains scans it in order.
		 */
		final List<String> shownUrls = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Later completions for a URL already in the list skip the 500 ms fade, so a
				// redisplay appears at once.
				boolean firstDisplay = !shownUrls.contains(imageUri);
				if (firstDisplay) {
					com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
					shownUrls.add(imageUri);
				}
			}
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}
	}
}
