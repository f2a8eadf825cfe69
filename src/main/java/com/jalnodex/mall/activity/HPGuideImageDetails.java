/*
 * Pages through guide images in a ViewPager, fed from the string array extra "images". An inline
 * adapter builds one ImageView per page, and GuideImageDetailsPageChangeListener is attached to
 * the pager alongside the pageIndicator label.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;

/**
 * 攻略图片：左右滑动看图，标题栏显示当前是第几张
 */
public class HPGuideImageDetails extends BaseFragmentActivity {

	/** 图片地址，由"images"传入 */
	private String[] images;
	TextView pageIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_guide_image_details);
		images = getIntent().getStringArrayExtra("images");
		// A missing extra becomes an empty array, so getCount returns 0 and the pager shows
		// nothing instead of failing.
		if (images == null) {
			images = new String[0];
		}
		findViewById(R.id.rl_guide_image_details_back).setOnClickListener(new GuideImageDetailsClickListener(this));
		pageIndicator = (TextView) findViewById(R.id.tv_guide_image_details_index);
		// The label starts at "1" because the pager opens on the first page; with no images it is
		// left blank.
		pageIndicator.setText(images.length > 0 ? "1" : "");
		ViewPager pager = (ViewPager) findViewById(R.id.vp_guide_image_details);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page object is the ImageView itself, so an identity check matches what
				// instantiateItem returned.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(HPGuideImageDetails.this);
				displayImage(images[position], imageView);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new GuideImageDetailsPageChangeListener(this));
	}
}
