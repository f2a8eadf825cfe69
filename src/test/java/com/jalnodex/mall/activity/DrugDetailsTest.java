/*
 * Tests of the product details screen. With the stub server's product it shows one picture page
 * and a four-tab indicator. An error answer puts the data-error fragment in R.id.frag. After
 * re-creation, the whole screen and its single picture and web fragments come back with the same
 * content.
 */
package com.jalnodex.mall.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.fragment.HPDrugDetailsWebFragment;
import com.jalnodex.mall.fragment.HPShowDrugLargeImageFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import mallserver.MallServer;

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
		// One page in the picture pager, and four children in the tab indicator.
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals(4, ((ViewGroup) activity.findViewById(R.id.tab_indicator)).getChildCount());
	}

	@Test
	public void answerWithoutDetailsShowsTheDataErrorPage() throws Exception {
		server.register("haipin.product.getproductDetails", (params, state) -> MallServer.error("500", "busy"));
		HPDrugDetailsActivity activity = Robolectric.buildActivity(HPDrugDetailsActivity.class).setup().get();
		waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.frag) instanceof ExDefaultDataErrorFragment);
	}

	/** Re-created as on a rotation, a picture page loads its picture again, and a tab its page. */
	@Test
	public void recreatedPagesKeepTheirUrls() {
		String picture = "http://img.mall.example/goods/101-1.jpg";
		ImageView image = (ImageView) recreated(host(HPShowDrugLargeImageFragment.newInstance(picture))).getView().findViewById(R.id.ximage_content);
		// The image loader's loading key for a view is the URI followed by "_" and a size. Cutting
		// at the first underscore works only because this picture URL contains none.
		assertEquals(picture, ImageLoader.getInstance().getLoadingUriForView(image).split("_")[0]);
		// The restored web fragment must load the same URL it was created with.
		assertEquals("http://www.baidu.com", loadedUrl(recreated(host(HPDrugDetailsWebFragment.newInstance("http://www.baidu.com")))));
	}

	@Test
	public void detailsShowAgainAfterTheScreenIsRecreated() throws Exception {
		ActivityController<HPDrugDetailsActivity> controller = Robolectric.buildActivity(HPDrugDetailsActivity.class).setup();
		waitFor(() -> controller.get().findViewById(R.id.tab_indicator) != null);
		// The whole activity is re-created, and its tabs must return after the reload.
		controller.recreate();
		waitFor(() -> controller.get().findViewById(R.id.tab_indicator) != null);
		assertEquals(4, ((ViewGroup) controller.get().findViewById(R.id.tab_indicator)).getChildCount());
	}
}
