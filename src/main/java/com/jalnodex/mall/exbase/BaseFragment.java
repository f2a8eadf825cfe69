/*
 * Base fragment for this package. On attach it keeps the host activity as a RefreshListener so
 * subclasses can ask for loads, and on create it builds the image options that loadImage needs.
 * loadImage shows pictures through the shared Universal Image Loader with disk caching and a fade,
 * plus a listener that adds a longer fade the first time each URI finishes loading. showProgress
 * and hideProgress pair a page-state view shown over the screen.
 */
package com.jalnodex.mall.exbase;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.widget.PageStateView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BaseFragment extends Fragment {

    public interface RefreshListener {
        void requestLoad(BaseAutoSwitchFragment.RefreshMode type);
    }

    /**
     * 提供给子类
     */
    public RefreshListener activeListener;
    /**
     * 加载状态显示
     */
    private PageStateView proDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host does not implement RefreshListener, the cast fails, the trace is printed
            // and activeListener stays null, so callers must null-check it.
            activeListener = (RefreshListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDisplayOptions();
    }

    protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode type, Object tag) {
    }

    public void showProgress() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.fragment_progress_dialog, null);
        // Each call inflates a new view and replaces proDialog, so hideProgress dismisses only the
        // most recent one.
        proDialog = new PageStateView(getActivity(), 0, 0, v, R.style.waitdialog);
        proDialog.show();
    }

    public void hideProgress() {
        if (proDialog != null) {
            proDialog.dismiss();
        }
    }

    /** 渐现效果 */
    private static class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
        /**
         * Static and synchronized, so every BaseFragment instance and image thread shares it for
         * the life of the process. This code only ever adds URIs to it and never removes them.
         */
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String uri, View imageView, Bitmap loadedBitmap) {
            if (loadedBitmap != null) {
                ImageView target = (ImageView) imageView;
                // The extra 600 ms fade runs only on the first completed load of a URI. For
                // example, the same URL shown again in another row appears without it.
                boolean firstDisplay = !loadedUrls.contains(uri);
                if (firstDisplay) {
                    com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(target, 600);
                    loadedUrls.add(uri);
                }
            }
        }
    }

    private DisplayImageOptions displayOptions = null;
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadingListener = new FadeInImageListener();

    private void initDisplayOptions() {
        // Built once per instance from onCreate. It skips the memory cache, stores on disk,
        // decodes to RGB_565 and scales to the exact view size, with a 100 ms fade.
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheOnDisk(true)
                    .cacheInMemory(false)
                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100)).build();
        }
    }

    public void loadImage(String url, ImageView img) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Relies on onCreate having already built displayOptions.
        if (imageLoader != null) {
            imageLoader.displayImage(url, img, displayOptions, imageLoadingListener);
        }
    }
}
