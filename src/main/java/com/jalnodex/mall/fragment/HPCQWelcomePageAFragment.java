/*
 * Supplies the first welcome page as a fragment with no arguments and no state; its view is a
 * fixed inflated layout.
 */
package com.jalnodex.mall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnodex.mall.R;

public class HPCQWelcomePageAFragment extends Fragment{
	
	public static Fragment newInstance() {
		return new HPCQWelcomePageAFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Passing false leaves attaching to the fragment manager, which adds the returned view to
		// container itself.
		return inflater.inflate(R.layout.layout_hpds_welcome_page_a, container, false);
		
	}
	
}
