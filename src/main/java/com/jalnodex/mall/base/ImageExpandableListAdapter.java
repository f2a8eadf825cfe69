/*
 * Base for expandable-list adapters that show remote images through the shared ImageLoader.
 * displayImage hands each uri and view to the loader together with one listener. That listener
 * plays a fade-in only on the first completed load of each uri, which it records in a static list
 * shared by all instances. Display options are built once, in the constructor.
 */
package com.jalnodex.mall.base;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("all")
public abstract class ImageExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * For each non-null bitmap, calls FadeInBitmapDisplayer.animate with 500, but only the first time its uri is
     * seen.
     */
    private static class FadeInImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
        /**
         * Nothing removes entries, so a uri that was faded in once shows without the animation for
         * the rest of the process. The synchronized wrapper makes each single contains or add call
         * atomic.
         */
        static final List<String> shownUris = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // For example, loading u1 twice animates it the first time; u1 is then in the
                // list, so the second load skips the fade.
                boolean firstDisplay = !shownUris.contains(uri);
                if (firstDisplay) {
                    com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
                    shownUris.add(uri);
                }
            }
        }
    }

    private DisplayImageOptions displayOptions = null;
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadListener = new FadeInImageListener();

    protected ImageExpandableListAdapter() {
        initOptions();
    }

    private void initOptions() {
        if (displayOptions == null) {
            // RGB_565 stores two bytes per pixel against four for ARGB_8888, and images are cached
            // on disk but not in memory.
            displayOptions = new DisplayImageOptions.Builder()
                            .resetViewBeforeLoading(false)
                            .cacheOnDisk(true)
                            .cacheInMemory(false)
                            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .considerExifParams(true)
                            .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100))
                            .build();
        }
    }

    public void displayImage(String uri, ImageView imageView) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Nothing is displayed when ImageLoader.getInstance() returns null.
        if (imageLoader != null) {
            imageLoader.displayImage(uri, imageView, loadListener);
        }
    }
}
