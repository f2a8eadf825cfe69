/*
 * Dialog showing a caller-supplied layout, centered in its window and not cancelled by a touch
 * outside it. The three-argument constructor delegates to the full one with default sizes of 160
 * by 120.
 */
package com.jalnodex.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class PageStateView extends Dialog {

	private static int DEFAULT_WIDTH = 160;
	private static int DEFAULT_HEIGHT = 120;
	
	public PageStateView(Context context, View view, int theme) 
	{
		this(context, DEFAULT_WIDTH, DEFAULT_HEIGHT, view, theme);
		
	}

	public PageStateView(Context context, int width, int height, View layout, 
			int theme) 
	{
		super(context, theme);
		setContentView(layout);
		Window window=getWindow();
		// Gravity is changed on the window's current attributes and then written back with
		// setAttributes, which is what makes the change take effect.
		WindowManager.LayoutParams layoutParams = window.getAttributes(); 
		layoutParams.gravity = Gravity.CENTER;
		this.setCanceledOnTouchOutside(false);
		window.setAttributes(layoutParams);
	}

}
