package com.jalnodex.mall.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出菜单：init载入菜单布局，showAt在指定控件下方弹出
 */
public class PopupMenuHelper {

	private static PopupMenuHelper instance;
	private PopupWindow popupWindow;

	public static PopupMenuHelper getInstance() {
		if (instance == null) {
			instance = new PopupMenuHelper();
		}
		return instance;
	}

	public void init(Context context, int layoutId) {
		View menuView = LayoutInflater.from(context).inflate(layoutId, null);
		popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
	}

	public void showAt(View anchor) {
		popupWindow.showAsDropDown(anchor);
	}
}
