/*
 * Tests of the two-level category screen against the stub server's category data. startCategories
 * waits until the primary list has an adapter. The tests then build rows by calling the adapters'
 * getView directly instead of going through a laid-out list. This lets a test hand a row back as
 * convertView and check how the adapter re-binds a recycled view.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnodex.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryBrowseTest extends BrowseTestSupport {

	/** The title of the left cell of the second-level list's row. */
	private static String secondTitle(ListView list, int row) {
		// A null convertView makes the adapter inflate a fresh row.
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(R.id.tv_category_item_grid_title1)).getText().toString();
	}

	private static HPQQProductCategoryFragmentActivity startCategories() throws Exception {
		HPQQProductCategoryFragmentActivity activity = Robolectric.buildActivity(HPQQProductCategoryFragmentActivity.class).setup().get();
		waitFor(() -> activity.findViewById(R.id.cate_listview) != null
				&& ((ListView) activity.findViewById(R.id.cate_listview)).getAdapter() != null);
		return activity;
	}

	@Test
	public void categoriesListAndSwitch() throws Exception {
		HPQQProductCategoryFragmentActivity activity = startCategories();
		ListView primary = (ListView) activity.findViewById(R.id.cate_listview);
		ListView second = (ListView) activity.findViewById(R.id.content_listview);
		assertEquals(2, primary.getAdapter().getCount());
		assertEquals("精油", secondTitle(second, 0));

		// Clicking primary row 1 refills the second-level list with that category's single child.
		primary.performItemClick(primary.getAdapter().getView(1, null, primary), 1, 1);
		assertEquals(1, second.getAdapter().getCount());
		assertEquals("维生素", secondTitle(second, 0));

		// a second-level category opens its target, the category's products page
		second.getAdapter().getView(0, null, second).findViewById(R.id.iv_category_item_icon1).performClick();
		// The icon starts an activity by URI, carrying the child's cate_id and title in the query.
		assertEquals("jalnodex://catelist?cate_id=13&title=维生素", shadowOf(activity).getNextStartedActivity().getData().toString());
	}

	@Test
	public void aRecycledPrimaryRowShowsItsOwnSelection() throws Exception {
		HPQQProductCategoryFragmentActivity activity = startCategories();
		ListView primary = (ListView) activity.findViewById(R.id.cate_listview);
		View row = primary.getAdapter().getView(0, null, primary);
		TextView title = (TextView) row.findViewById(R.id.tv_cate_name);
		assertTrue(title.isSelected());
		Animation enlarged = title.getAnimation();
		// Re-binding the selected row to its own position must keep its running animation object
		// rather than start a new one.
		primary.getAdapter().getView(0, row, primary);
		assertSame(enlarged, title.getAnimation());

		// the selected first row's view is recycled for the second row
		primary.getAdapter().getView(1, row, primary);
		assertEquals("保健", title.getText().toString());
		assertFalse(title.isSelected());
		assertNull(title.getAnimation());
	}
}
