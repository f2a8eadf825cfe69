/*
 * Shows a fixed guide details layout whose read area and two pictures all send clicks to one
 * shared listener that is given this fragment. The view is inflated on the first onCreateView call
 * and returned again on later calls, so its views are looked up and its listeners set only once.
 */
package com.jalnodex.mall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnodex.mall.R;

public class HPGuideDetailsFragment extends Fragment {

	private TextView imageCountText;
	private TextView readText;
	private LinearLayout readLayout;
	private ImageView pic1;
	private ImageView pic2;
	private View rootView;

	public static Fragment newInstance() {
		return new HPGuideDetailsFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_hp_guide_details_content, null);
			imageCountText = (TextView) rootView
					.findViewById(R.id.tv_guide_details_image_count);
			readText = (TextView) rootView
					.findViewById(R.id.tv_guide_details_read);
			readLayout = (LinearLayout) rootView
					.findViewById(R.id.ll_guide_details_read);
			pic1 = (ImageView) rootView
					.findViewById(R.id.iv_guide_details_pic1);
			pic2 = (ImageView) rootView
					.findViewById(R.id.iv_guide_details_pic2);
			readLayout.setOnClickListener(clickListener);
			pic1.setOnClickListener(clickListener);
			pic2.setOnClickListener(clickListener);
		}
		return rootView;
	}

	/**
	 * Field initialisers run when the fragment is constructed, so clickListener is already set
	 * when onCreateView binds the views.
	 */
	private View.OnClickListener clickListener = new GuideDetailsClickListener(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
