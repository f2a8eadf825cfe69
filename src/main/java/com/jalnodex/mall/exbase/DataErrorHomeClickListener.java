/*
 * Leaves the data-error page for the main screen by starting MainFragmentActivity with the "tab"
 * extra set to 0. No intent flags are set and the current activity is not finished.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.MainFragmentActivity;

class DataErrorHomeClickListener implements View.OnClickListener {

    final ExDefaultDataErrorFragment fragment;

    DataErrorHomeClickListener(ExDefaultDataErrorFragment fragment){this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MainFragmentActivity.class);
        intent.putExtra("tab", 0);
        fragment.startActivity(intent);
    }
}
