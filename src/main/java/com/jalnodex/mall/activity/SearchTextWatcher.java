/*
 * Keeps the search button's label in step with the input. An empty field shows "取消" (cancel) in
 * grey, and any text shows "搜索" (search) in magenta. This matches SearchButtonClickListener
 * closing the screen on empty input.
 */
package com.jalnodex.mall.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

	final HPSearchFragmentActivity activity;

	SearchTextWatcher(HPSearchFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if ("".equals(s.toString())) {
			System.out.println(s.toString());
			activity.searchButton.setText("取消");
			activity.searchButton.setTextColor(Color.parseColor("#909999"));
		} else {
			activity.searchButton.setText("搜索");
			activity.searchButton.setTextColor(Color.parseColor("#df038d"));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s,
	                              int start, int count, int after) {
		// The before and after callbacks only print to standard output and change no state.
		System.out.println(s);
	}

	@Override
	public void afterTextChanged(Editable s) {
		System.out.println("afterTextChanged:" + s.length());
	}

}
