package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.jalnodex.mall.R;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
	public void answerWithoutDetailsShowsTheDataErrorPage() throws Exception {
		server.register("haipin.product.getproductDetails", (params, state) -> MallServer.error("500", "busy"));
		HPDrugDetailsActivity activity = Robolectric.buildActivity(HPDrugDetailsActivity.class).setup().get();
		waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frag) instanceof ExDefaultDataErrorFragment);
	}
}
