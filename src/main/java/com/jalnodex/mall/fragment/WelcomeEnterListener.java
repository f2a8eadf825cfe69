/*
 * Leaves the welcome page: starts MainFragmentActivity, then finishes the hosting activity so Back
 * does not return to the welcome screen.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.activity.MainFragmentActivity;

class WelcomeEnterListener implements View.OnClickListener {
	final HPCQWelcomePageCFragment fragment;
	
	WelcomeEnterListener(HPCQWelcomePageCFragment f) {
		super();
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), MainFragmentActivity.class);
		fragment.startActivity(intent);
		fragment.getActivity().finish();
	}

}
