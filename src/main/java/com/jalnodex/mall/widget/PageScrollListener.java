package com.jalnodex.mall.widget;

import android.widget.AbsListView;

/**
 * Mirrors AbsListView's scroll callbacks, with an extra scrollOffset passed to onScroll.
 */
public interface PageScrollListener {
    
	/**
     * Callback method to be invoked when the list or grid has been scrolled.
     */
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount,
            int totalItemCount, int scrollOffset);

    /**
     * Callback method to be invoked when the scroll state changes.
     */
    public void onPageScrollStateChanged(int scrollState);
}
