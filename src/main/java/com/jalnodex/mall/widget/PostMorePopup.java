/*
 * Inflates a dropdown menu with ascending, descending and report items. The sort choices go to the
 * caller's Handler as empty messages 0 and 1, and report opens the shared report dialog for the
 * data URI the host activity was started with. initMenu must run before show or onClick, since
 * both use popupWindow.
 */
package com.jalnodex.mall.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalnodex.mall.R;
import com.jalnodex.mall.util.ListScrollHelper;

/**
 * 帖子详情的更多菜单：正序、倒序（通过handler发出消息0、1），举报帖子
 */
public class PostMorePopup implements View.OnClickListener {

	private final Activity host;
	private final Handler handler;
	private PopupWindow popupWindow;

	private PostMorePopup(Activity host, Handler handler) {
		this.host = host;
		this.handler = handler;
	}

	public static PostMorePopup create(Activity host, Handler handler) {
		return new PostMorePopup(host, handler);
	}

	public void initMenu(Context context, int layoutId) {
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		view.findViewById(R.id.ll_post_more_asc).setOnClickListener(this);
		view.findViewById(R.id.ll_post_more_desc).setOnClickListener(this);
		view.findViewById(R.id.ll_post_more_report).setOnClickListener(this);
		// Passing true makes the window focusable; together with outside-touchable and a
		// background, this lets taps outside close it.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void show(View anchor) {
		popupWindow.showAsDropDown(anchor);
	}

	@Override
	public void onClick(View v) {
		// Dismissed first so the menu is gone before whatever the choice opens.
		popupWindow.dismiss();
		switch (v.getId()) {
		case R.id.ll_post_more_asc:
			handler.sendEmptyMessage(0);
			break;
		case R.id.ll_post_more_desc:
			handler.sendEmptyMessage(1);
			break;
		case R.id.ll_post_more_report:
			ListScrollHelper.getInstance().showReport(host, null, host.getIntent().getDataString());
			break;
		}
	}
}
