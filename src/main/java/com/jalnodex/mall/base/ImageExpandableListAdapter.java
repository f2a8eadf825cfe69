package com.jalnodex.mall.base;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.a.a.b.c_2;
import com.a.a.b.d_2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("all")
public abstract class ImageExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * For each non-null bitmap, calls com.a.a.b.c.b.a with 500, but only the first time its uri is
     * seen.
     */
    private static class FadeInImageListener extends com.a.a.b.f.d {
        /**
         * Static and never cleared: shared by all adapters and grows by one entry per distinct
         * uri.
         */
        static final List<String> shownUris = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void a(String uri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !shownUris.contains(uri);
                if (firstDisplay) {
                    com.a.a.b.c.b.a(imageView, 500);
                    shownUris.add(uri);
                }
            }
        }
    }

    private c_2 displayOptions = null;
    private com.a.a.b.f.a_2 loadListener = new FadeInImageListener();

    protected ImageExpandableListAdapter() {
        initOptions();
    }

    /**
     * Builds displayOptions once; the constructor is its only caller.
     */
    private void initOptions() {
        if (displayOptions == null) {
            displayOptions = new c_2.a_2()
                            .a(false)
                            .d(true)
                            .b(false)
                            .a(com.a.a.b.a.d.EXACTLY)
                            .a(Bitmap.Config.RGB_565)
                            .e(true)
                            .a(new com.a.a.b.c.b(100))
                            .d();
        }
    }

    public void displayImage(String uri, ImageView imageView) {
        d_2 imageLoader = d_2.a();
        // Nothing is displayed when d_2.a() returns null.
        if (imageLoader != null) {
            imageLoader.a(uri, imageView, loadListener);
        }
    }
}
