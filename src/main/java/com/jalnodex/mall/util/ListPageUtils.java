/*
 * Slides a vertical tab indicator between rows over 200 ms.
 */
package com.jalnodex.mall.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class ListPageUtils {

	/**
	 * 把竖排标签的指示条从第from行移到第to行。每行高度即指示条自身的高度，动画结束后停在新位置。
	 */
	public static void moveIndicator(View indicator, int from, int to) {
		int rowHeight = indicator.getLayoutParams().height;
		// Rows are one indicator height apart: from row 1 to row 3 with height 40, it slides from
		// 40 to 120.
		TranslateAnimation animation = new TranslateAnimation(0, 0, from * rowHeight, to * rowHeight);
		animation.setDuration(200);
		animation.setFillAfter(true);
		indicator.startAnimation(animation);
	}
}
