/*
 * Loading-state page: a fragment that only inflates the loading layout, with no listeners or data
 * of its own.
 */
package com.jalnodex.mall.exbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnodex.mall.R;

public class ExDefaultLoadingFragment extends BaseFragment {

    /**
     * Takes no arguments, so each call returns a fresh, identical instance.
     */
    public static BaseFragment newInstance() {
        return new ExDefaultLoadingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_err_loading, container, false);
    }
}
