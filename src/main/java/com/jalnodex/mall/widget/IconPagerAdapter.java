/*
 * Contract for pager adapters that supply an icon resource id for each page.
 */
package com.jalnodex.mall.widget;

/**
 * 带图标的ViewPager适配器：每页的图标资源
 */
public interface IconPagerAdapter {

	int getIconResId(int index);
}
