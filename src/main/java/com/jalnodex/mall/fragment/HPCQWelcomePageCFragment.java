/*
 * Inflates the last welcome page and wires its enter button to a WelcomeEnterListener that holds
 * this fragment.
 */
package com.jalnodex.mall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnodex.mall.R;

/**
 * 最后一页欢迎页，点击进入按钮打开主界面
 */
public class HPCQWelcomePageCFragment extends Fragment {
	
	/**
	 * Takes no arguments, so the page always looks the same.
	 */
	public static Fragment newInstance() {
		return new HPCQWelcomePageCFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_hpds_welcome_page_c, container, false);
		view.findViewById(R.id.btn_welcome_enter).setOnClickListener(new WelcomeEnterListener(this));
		return view;
	}
	
}
