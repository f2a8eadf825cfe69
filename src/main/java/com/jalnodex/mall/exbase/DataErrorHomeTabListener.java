/*
 * Navigates from the data-error page to MainFragmentActivity with "tab" set to 0 in the intent
 * extras. No flags are added and the fragment's activity is not finished.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.MainFragmentActivity;

class DataErrorHomeTabListener implements View.OnClickListener {
    final ExDefaultDataErrorFragment fragment;

    DataErrorHomeTabListener(ExDefaultDataErrorFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MainFragmentActivity.class);
        intent.putExtra("tab", 0);
        fragment.startActivity(intent);
    }
}
