/*
 * Shows the no-data layout and passes a tap anywhere on its root view to the listener given to
 * newInstance.
 */
package com.jalnodex.mall.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnodex.mall.R;
import com.jalnodex.mall.exbase.BaseFragment;

/*
 * 出现没有数据的时候使用
 */
@SuppressWarnings("all")
public class DefaultDataErrorFragment extends BaseFragment {

    /**
     * Each newInstance call makes a new fragment that holds its caller's listener.
     */
    private View.OnClickListener clickListener;

    public static Fragment newInstance(View.OnClickListener listener) {
        DefaultDataErrorFragment instance = new DefaultDataErrorFragment();
        // The listener is kept only in this field, not in the fragment's arguments. A copy the
        // system re-creates through the no-argument constructor therefore has a null listener, and
        // taps on its view do nothing.
        instance.clickListener = listener;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_err_cart_nodata, container, false);
        v.setOnClickListener(clickListener);
        return v;
    }
}
