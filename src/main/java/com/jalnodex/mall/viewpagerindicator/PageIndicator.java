/*
 * Contract for indicators that attach to a ViewPager and follow its page changes.
 */
package com.jalnodex.mall.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * ViewPager的页码指示器
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void setViewPager(ViewPager view);
}
