package com.jalnodex.mall.exbase;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.c_2;
import com.a.a.b.d_2;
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
        // An activity that does not implement RefreshListener only logs the failed cast.
        // activeListener then stays null, so callers must check it.
        try {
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
        // Each call creates a new dialog. hideProgress dismisses only the dialog from the most
        // recent call.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.fragment_progress_dialog, null);
        proDialog = new PageStateView(getActivity(), 0, 0, v, R.style.waitdialog);
        proDialog.show();
    }

    public void hideProgress() {
        if (proDialog != null) {
            proDialog.dismiss();
        }
    }

    /** 渐现效果 */
    private static class FadeInImageListener extends com.a.a.b.f.d {
        /**
         * Static and synchronized, so the first-display check is shared by every fragment and
         * image-loading thread. A URI already listed skips the call with 600.
         */
        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void a(String uri, View imageView, Bitmap loadedBitmap) {
            if (loadedBitmap != null) {
                ImageView target = (ImageView) imageView;
                boolean firstDisplay = !loadedUrls.contains(uri);
                if (firstDisplay) {
                    com.a.a.b.c.b.a(target, 600);
                    loadedUrls.add(uri);
                }
            }
        }
    }

    private c_2 displayOptions = null;
    private com.a.a.b.f.a_2 imageLoadingListener = new FadeInImageListener();

    /**
     * Built once per instance during onCreate. loadImage called before then passes null options.
     */
    private void initDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new c_2.a_2()
                    .a(true)
                    .d(true)
                    .b(false)
                    .a(com.a.a.b.a.d.EXACTLY)
                    .a(Bitmap.Config.RGB_565)
                    .e(true)
                    .a(new com.a.a.b.c.b(100)).d();
        }
    }

    public void loadImage(String url, ImageView img) {
        d_2 imageLoader = d_2.a();
        // When no loader instance is available, the image is skipped silently.
        if (imageLoader != null) {
            imageLoader.a(url, img, displayOptions, imageLoadingListener);
        }
    }
}
