/*
 * Click listener for the data-error page whose empty onClick makes a tap do nothing.
 */
package com.jalnodex.mall.exbase;

import android.view.View;

class DataErrorNoopClickListener implements View.OnClickListener{

    final ExDefaultDataErrorFragment fragment;

    DataErrorNoopClickListener(ExDefaultDataErrorFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v) {

    }
}
