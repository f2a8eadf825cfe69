package com.jalnodex.mall.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 复用页面视图的PagerAdapter：移出的页面放入RecycleBin，新页面先从中取出旧视图交给getView2
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final RecycleBin recycleBin = new RecycleBin();

	public RecyclingPagerAdapter() {
		recycleBin.setViewTypeCount(1);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getView2(position, recycleBin.getScrapView(position, 0), container);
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
		return view == object;
	}

	/**
	 * 返回position页的视图；view不为null时是可复用的旧视图
	 */
	public abstract View getView2(int position, View view, ViewGroup container);
}
