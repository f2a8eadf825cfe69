/*
 * PagerAdapter base that keeps removed page views in a RecycleBin and offers one back to getView
 * as convertView, so subclasses only build or refill a view for each position.
 */
package com.jalnodex.mall.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 回收页面View的PagerAdapter：移出的页面放入RecycleBin，再由getView复用
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final RecycleBin recycleBin = new RecycleBin();

	public RecyclingPagerAdapter() {
		// There is only one view type, so every scrap view is eligible for any position.
		recycleBin.setViewTypeCount(1);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getView(position, recycleBin.getScrapView(position, 0), container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		recycleBin.addScrapView(view, position, 0);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, as instantiateItem returns it.
		return view == object;
	}

	/** 返回position页的View；convertView为可复用的旧View，可能为null */
	public abstract View getView(int position, View convertView, ViewGroup container);
}
