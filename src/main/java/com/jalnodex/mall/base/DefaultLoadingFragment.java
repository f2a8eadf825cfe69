package com.jalnodex.mall.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnodex.mall.R;
import com.jalnodex.mall.exbase.BaseFragment;

/*
 * 出现加载数据时使用
 */
@SuppressWarnings("all")
public class DefaultLoadingFragment extends BaseFragment {

    /**
     * Each loading state gets a new fragment; the layout is inflated anew on each onCreateView.
     */
    public static Fragment newInstance() {
        return new DefaultLoadingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_err_loading, container, false);
    }

}
