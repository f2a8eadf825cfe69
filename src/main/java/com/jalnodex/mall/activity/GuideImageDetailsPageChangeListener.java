/*
 * Keeps the image viewer's page indicator in step with the ViewPager. Only onPageSelected does any
 * work; scroll callbacks are left empty.
 */
package com.jalnodex.mall.activity;

import android.support.v4.view.ViewPager;

class GuideImageDetailsPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final HPGuideImageDetails activity;
	
	GuideImageDetailsPageChangeListener(HPGuideImageDetails activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	
	@Override
	public void onPageSelected(int position) {
		// Positions are zero-based, so the sum is done before string concatenation. For example,
		// position 2 becomes 3, then the text "3".
		activity.pageIndicator.setText(position+1+"");
	}
}
