/*
 * Sends the user from the data-error page to MainFragmentActivity, passing 0 under the "tab"
 * extra. The current activity is left running, since nothing finishes it.
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.MainFragmentActivity;

class DataErrorHomeNavListener implements View.OnClickListener {

    final ExDefaultDataErrorFragment fragment;

    DataErrorHomeNavListener(ExDefaultDataErrorFragment fragment){this.fragment = fragment;}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MainFragmentActivity.class);
        intent.putExtra("tab", 0);
        fragment.startActivity(intent);
    }
}
