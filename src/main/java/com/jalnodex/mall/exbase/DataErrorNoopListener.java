/*
 * Click listener tied to the data error fragment whose handler has an empty body, so a click on
 * its view changes nothing.
 */
package com.jalnodex.mall.exbase;

import android.view.View;

class DataErrorNoopListener implements View.OnClickListener {
    final ExDefaultDataErrorFragment fragment;

    DataErrorNoopListener(ExDefaultDataErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //no-op
    }
}
