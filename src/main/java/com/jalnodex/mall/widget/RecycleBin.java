/*
 * Caches detached item views for reuse, with one SparseArray per view type keyed by adapter
 * position. setViewTypeCount builds the caches and must run before the other methods. addScrapView
 * and reclaimViews fill the caches, and getScrapView takes a view back out, preferring one stored
 * for the same position. reclaimViews moves views out of the scrapViews and scrapViewTypes arrays,
 * then trims each cache to at most scrapViews.length entries. With a single type, lookups and
 * additions use defaultCache and ignore the viewType argument.
 */
package com.jalnodex.mall.widget;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
    /**
     * Indexed by view type; each SparseArray maps a position to a cached view.
     */
    private SparseArray<View>[]     viewTypeCaches;
    
    private View[] scrapViews = new View[0];
    private int[] scrapViewTypes = new int[0];
    
    private int viewTypeCount;

    /**
     * Same object as viewTypeCaches[0], used directly when there is only one type.
     */
    private SparseArray<View> defaultCache;

    /**
     * Replaces every cache with a new empty one, so views cached before the call are dropped; a
     * count below 1 throws.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] viewTypeCaches = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            viewTypeCaches[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        defaultCache = viewTypeCaches[0];
        this.viewTypeCaches = viewTypeCaches;
    }
    
    /**
     * reclaimViews never caches negative types; subclasses can override this to exclude more
     * types.
     */
    protected boolean shouldRecycleViewType(int viewType) {
    	return viewType >= 0;
    }
    
    /**
     * With several types, an out-of-range viewType yields null instead of throwing.
     */
    View getScrapView(int position, int viewType) {
    	View scrap = null;
    	if (viewTypeCount == 1) {
    		scrap = retrieveFromScrap(defaultCache, position);
    	} else if (viewType >= 0 && viewType < viewTypeCaches.length ) {
    		scrap = retrieveFromScrap(viewTypeCaches[viewType], position);
    	}
    	return scrap;
    }
    
    
    /**
     * Overwrites any view already stored for this position and type. With several types, viewType
     * must lie in 0..viewTypeCount-1 or the array access throws.
     */
    void addScrapView(View scrap, int position, int viewType) {
    	
    	if (viewTypeCount == 1) {
    		defaultCache.put(position, scrap);
    	} else {
    		viewTypeCaches[viewType].put(position, scrap);
    	}
    	
    	// setAccessibilityDelegate exists from API 14; this removes any delegate attached while
    	// the view was in use.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
    		scrap.setAccessibilityDelegate(null);
    	}
    	
    }
    
    /**
     * Moves views from scrapViews into the type caches, last index first. scrapViewTypes holds
     * each view's type, and the array index becomes the cache key.
     */
    void reclaimViews() {
    	View[] scrap = scrapViews;
    	int[] scrapTypes = scrapViewTypes;
    	
    	final boolean hasMultipleCaches = viewTypeCount > 1;
    	SparseArray<View> typeCache = defaultCache;
        for (int i = scrap.length - 1; i >= 0; i--) {
            final View scrapView = scrap[i];
            if (scrapView != null) {
                int viewType = scrapTypes[i];
                // The slot is emptied even when the type is not recycled, so such a view is
                // dropped rather than cached.
                scrap[i] = null;
                scrapTypes[i] = -1;

                if (shouldRecycleViewType(viewType)) {
                    if (hasMultipleCaches) {
                    	typeCache = viewTypeCaches[viewType];
                    }
                    // The array index i becomes the position key.
                    typeCache.put(i, scrapView);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                		scrapView.setAccessibilityDelegate(null);
                	}
                } 
            }
        } 
        trimScrapViews();
    }
    
    /**
     * Removes each cache's highest-keyed entries until its size is at most scrapViews.length; for
     * example, 5 cached views and a length of 3 removes the two largest positions. SparseArray
     * keeps its keys sorted and each removal shortens it, so endIndex - j always names the current
     * last entry. An empty scrapViews empties every cache.
     */
    private void trimScrapViews() {
        final int itemCount = scrapViews.length;
        final int typeCount = viewTypeCount;
        final SparseArray<View>[] viewTypeCaches = this.viewTypeCaches;
        for (int i = 0; i < typeCount; i++) {
            SparseArray<View> scrap = viewTypeCaches[i];
            
            final int scrapCount = scrap.size();
            
            final int quantityToRemove = scrapCount - itemCount;
            final int endIndex = scrapCount - 1;
            for (int j = 0; j < quantityToRemove; j++) {
                scrap.remove(scrap.keyAt(endIndex - j));
            }
        }
    }
    
    /**
     * Returns the view stored at exactly this position if there is one, otherwise the view with
     * the largest position key, and removes it from the cache either way; returns null only when
     * the cache is empty. With keys {2, 5, 9}, position 5 returns key 5's view and position 7
     * returns key 9's view.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        final int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                	scrapViews.remove(fromPosition);
                    return view;
                }
            }
            
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        }
        return null;
    }
 }
