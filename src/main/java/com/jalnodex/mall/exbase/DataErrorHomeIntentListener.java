/*
 * Starts MainFragmentActivity from the data-error page with the extra "tab" = 0. The intent has no
 * flags, so the usual launch behaviour applies.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.MainFragmentActivity;

class DataErrorHomeIntentListener implements View.OnClickListener {

    final ExDefaultDataErrorFragment fragment;

    DataErrorHomeIntentListener(ExDefaultDataErrorFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MainFragmentActivity.class);
        intent.putExtra("tab", 0);
        fragment.startActivity(intent);
    }
}
