/*
 * Switches the primary category selected in the fragment's list. A click on a new row moves the
 * tab highlight and the indicator, loads that category's icon into the header, and swaps in its
 * second-level categories for the second adapter.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.AdapterView;

import com.jalnodex.mall.util.ListPageUtils;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final ExShowCategoryFragment fragment;

	CategoryItemClickListener(ExShowCategoryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A click with a negative id, or on the row already current, does nothing.
		if (id >= 0 && position != fragment.primaryAdapter.getCurrentPosition()) {
			fragment.primaryAdapter.setCurrentPosition(position);
			fragment.selectTab(position);
			fragment.deselectTab(fragment.primaryAdapter.getPreviousPosition());
			if (fragment.primaryCates != null) {
				fragment.selectedIndex = fragment.primaryAdapter.getCurrentPosition();
				// Both selectedIndex and the header image follow the new selection, so later reads
				// of selectedIndex see this category.
				fragment.loadImage(fragment.primaryCates.get(fragment.selectedIndex).getIcon(), fragment.headerAd);
				fragment.secondCates = fragment.primaryCates.get(position).getSecondCate();
				fragment.secondAdapter.notifyDataSetChanged();
			}

			// Runs even when primaryCates is null, so the indicator still slides to the clicked
			// tab.
			ListPageUtils.moveIndicator(fragment.tabIndicator, fragment.primaryAdapter.getPreviousPosition(), position);
		}
	}
}
