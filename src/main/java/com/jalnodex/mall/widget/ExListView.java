/*
 * ListView that always measures to its full content height.
 */
package com.jalnodex.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在滚动控件中的ListView：高度撑开到显示全部条目
 */
public class ExListView extends ListView {

	public ExListView(Context context) {
		super(context);
	}

	public ExListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets every row be measured; the shift keeps that size within
		// the 30 bits a MeasureSpec holds for it.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
