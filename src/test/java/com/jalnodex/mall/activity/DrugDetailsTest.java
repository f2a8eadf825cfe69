package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.jalnodex.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DrugDetailsTest extends BrowseTestSupport {

	@Test
	public void showsTheProductsPicturesAndFourTabs() throws Exception {
		HPDrugDetailsActivity activity = Robolectric.buildActivity(HPDrugDetailsActivity.class).setup().get();
		waitFor(() -> activity.findViewById(R.id.tab_indicator) != null);
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals(4, ((ViewGroup) activity.findViewById(R.id.tab_indicator)).getChildCount());
	}

	@Test
	public void detailsShowAgainAfterTheScreenIsRecreated() throws Exception {
		ActivityController<HPDrugDetailsActivity> controller = Robolectric.buildActivity(HPDrugDetailsActivity.class).setup();
		waitFor(() -> controller.get().findViewById(R.id.tab_indicator) != null);
		controller.recreate();
		waitFor(() -> controller.get().findViewById(R.id.tab_indicator) != null);
		assertEquals(4, ((ViewGroup) controller.get().findViewById(R.id.tab_indicator)).getChildCount());
	}
}
