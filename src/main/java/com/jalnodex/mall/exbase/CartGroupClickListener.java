/*
 * Stops taps on group headers in the cart list from having any effect.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.ExpandableListView;

class CartGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final ExMyShoppingCartFragment fragment;

    CartGroupClickListener(ExMyShoppingCartFragment fragment) {this.fragment = fragment;}

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so the list never expands or collapses a
        // group on tap.
        return true;
    }
}
