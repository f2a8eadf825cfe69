/*
 * Shows the signed-in "my home" screen by inflating a fixed layout and sending taps on nine item
 * rows and three text links to one MyHomeClickListener built with this fragment. The listener is
 * bound in onActivityCreated, which runs after onCreateView has set rootView.
 */
package com.jalnodex.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnodex.mall.R;

/**
 * 登录后的我的首页
 */
public class HPMyHomeLoginFragment extends Fragment {
	Context context;
	private View rootView;
	/**
	 * One listener instance is shared by all twelve bound views, so the tapped View it receives is
	 * the only thing that tells them apart.
	 */
	private View.OnClickListener clickListener = new MyHomeClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout root's own layout params are not applied against
		// container; the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.fragment_hp_my_home_login, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindClickListeners();
	}

	/**
	 * Every id looked up here must exist in fragment_hp_my_home_login; findViewById returns null
	 * for a missing id and the setOnClickListener call then throws NullPointerException.
	 */
	private void bindClickListeners() {
		
		rootView.findViewById(R.id.ll_my_home_item1).setOnClickListener(clickListener);
		rootView.findViewById(R.id.ll_my_home_item2).setOnClickListener(clickListener);
		rootView.findViewById(R.id.ll_my_home_item3).setOnClickListener(clickListener);		
		rootView.findViewById(R.id.ll_my_home_item4).setOnClickListener(clickListener);
		rootView.findViewById(R.id.ll_my_home_item5).setOnClickListener(clickListener);
		rootView.findViewById(R.id.ll_my_home_item6).setOnClickListener(clickListener);
		rootView.findViewById(R.id.ll_my_home_item7).setOnClickListener(clickListener);
		rootView.findViewById(R.id.ll_my_home_item8).setOnClickListener(clickListener);
		rootView.findViewById(R.id.ll_my_home_item9).setOnClickListener(clickListener);
		
		rootView.findViewById(R.id.tv_my_home_service).setOnClickListener(clickListener);
		rootView.findViewById(R.id.tv_my_home_news).setOnClickListener(clickListener);
		rootView.findViewById(R.id.tv_my_home_favorite).setOnClickListener(clickListener);
		
	}
	
	public interface OnItemSelectedListener {
		public void onItemSelected();
	}
	
}
