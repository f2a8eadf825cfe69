/*
 * Shows one large image in a square as wide as the screen, loaded through Universal Image Loader.
 * The URL travels in the arguments bundle; onCreate reads it back and builds the display options
 * once. onCreateView inflates the layout only on the first call and returns the kept rootView
 * after that, and onActivityCreated starts the load into imageView. onDestroyView detaches
 * rootView from its parent so it can be handed back again. FadeInListener adds a fade the first
 * time each URL finishes loading in this fragment.
 */
package com.jalnodex.mall.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.R;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class HPShowDrugLargeImageFragment extends Fragment {

	private ImageView imageView;
	private String imageUrl = null;
	private View rootView = null;
	/**
	 * Built once by initOptions. The same drawable serves as the placeholder, the empty-URI image
	 * and the failure image.
	 */
	private DisplayImageOptions displayOptions = null ;
	
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new FadeInListener();

	public static Fragment newInstance(String imgUrl) {
		HPShowDrugLargeImageFragment f = new HPShowDrugLargeImageFragment();
		f.imageUrl = imgUrl;
		Bundle args = new Bundle();
		args.putString("imageUrl", imgUrl);
		f.setArguments(args);
		return f;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageUrl = getArguments().getString("imageUrl");
		initOptions();
	}
	
    private void initOptions(){
    	// The null check keeps the options from being rebuilt if onCreate runs again on the same
    	// instance.
    	if(displayOptions == null){
    		displayOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.ic_goods_icon_details)
            .showImageForEmptyUri(R.drawable.ic_goods_icon_details)
            .showImageOnFail(R.drawable.ic_goods_icon_details)
            .cacheInMemory()
            .cacheOnDisc()
            .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(20))
            .build();    		
    	}    	
    }

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// rootView is kept across view recreation, so it has to leave its old parent before it can
		// be returned again. Only rootView is removed; the parent's other children stay.
		ViewGroup vg = (ViewGroup) rootView.getParent();
		if (vg != null) { 
			vg.removeView(rootView);
		}
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation happens once per instance; later calls return the same view, which
		// onDestroyView has already detached.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.layout_show_drug_bigimage, null);
			imageView = (ImageView) rootView.findViewById(R.id.ximage_content);
			RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
			DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
			// The width is the full screen width (factor 1.0), and the height copies it. A screen
			// 1080 pixels wide gives a 1080 × 1080 image area.
			imgParams.width = (int)(dm.widthPixels * 1.0f);
			imgParams.height = imgParams.width;
			imageView.setLayoutParams(imgParams);
		}

		return rootView;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ImageLoader imageLoader = ImageLoader.getInstance();
		if(imageLoader != null){
			// Passing the stored listener makes FadeInListener's callbacks run for this load.
			imageLoader.displayImage(imageUrl,imageView, displayOptions, imageListener) ;
		}
	}

	
	
	
    private class FadeInListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

        /**
         * Holds the URLs that have already been faded in, so a repeat load of the same URL shows
         * without a second fade.
         */
        final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap skips the fade and is not recorded, so a later successful load of that
            // URL still fades in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedUrls.contains(imageUri);
                if (firstDisplay) {
                	com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedUrls.add(imageUri);
                }
            }
        }
    }


}
