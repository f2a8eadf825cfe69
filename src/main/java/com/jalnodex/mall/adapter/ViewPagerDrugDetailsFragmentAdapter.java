/*
 * Feeds a pager with one large-image fragment per URL in the order the URLs were added, and gives
 * each page an icon from a fixed four-entry table.
 */
package com.jalnodex.mall.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalnodex.mall.R;
import com.jalnodex.mall.fragment.HPShowDrugLargeImageFragment;
import com.jalnodex.mall.widget.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerDrugDetailsFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	protected static final int[] iconResIds = { R.drawable.icon, R.drawable.icon, R.drawable.icon, R.drawable.icon };

	// if you need url ,use this list.
	private List<String> urls = new ArrayList<String>();

	public ViewPagerDrugDetailsFragmentAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	/**
	 * Appends rather than replaces, keeps duplicates, and ignores a null list.
	 */
	public void addUrls(List<String> urls) {
		if (urls != null) {
			for (String url : urls) {
				this.urls.add(url);
			}
		}
	}

	public Object getUrl(int position) {
		return urls.get(position);
	}

	@Override
	public Fragment getItem(int position) {
		// Appending "" hands the fragment a String; a null entry becomes the text "null".
		return HPShowDrugLargeImageFragment.newInstance(urls.get(position) + "");
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

	@Override
	public int getIconResId(int index) {
		// Cycles the table by index, e.g. index 5 gives 5 % 4 = 1.
		return iconResIds[index % iconResIds.length];
	}
}
