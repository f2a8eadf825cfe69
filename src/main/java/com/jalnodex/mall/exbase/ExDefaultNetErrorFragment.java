/*
 * Builds the no-network page and gives its root view a NetErrorRefreshClickListener that holds
 * this fragment.
 */
package com.jalnodex.mall.exbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnodex.mall.R;

/**
 * No-network page: a tap anywhere on it asks the host for a touch refresh.
 */
public class ExDefaultNetErrorFragment extends BaseFragment {

    /**
     * Takes no arguments, so every instance shows the same page.
     */
    public static BaseFragment newInstance() {
        return new ExDefaultNetErrorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_err_nonetwork, container, false);
        v.setOnClickListener(new NetErrorRefreshClickListener(this));
        return v;
    }
}
