/*
 * Shows a product detail screen: a base scrolling activity requests product details, parseResponse
 * stores them in productDetails, and createContentView builds a square image carousel from their
 * image list plus a four-tab pager of web fragments. The product request is built once and reused,
 * with fixed goods and user parameters. Clicks on back, favorite, buy and add-to-cart all go to
 * one DrugDetailsClickListener built with this activity. createContentView reads productDetails,
 * so a response must have set that field before it runs.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.adapter.ViewPagerDrugDetailsFragmentAdapter;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.base.BaseSwitchScrollViewFragmentActivity;
import com.jalnodex.mall.bean.DrugDetailsBean;
import com.jalnodex.mall.bean.WeekGoodsBean;
import com.jalnodex.mall.fragment.HPDrugDetailsWebFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.viewpagerindicator.PageIndicator;
import com.jalnodex.mall.widget.MyViewPager;
import com.jalnodex.mall.widget.TabPageIndicator;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import org.json.JSONObject;

public class HPDrugDetailsActivity extends BaseSwitchScrollViewFragmentActivity {

	private MyViewPager imagePager;
	private ViewPagerDrugDetailsFragmentAdapter imageAdapter;
	private PageIndicator imageIndicator;

	private com.jalnodex.mall.net.PagedApiParams request = null;
	private List<WeekGoodsBean.Goods> goodsList = null;
	private TabPageIndicator tabIndicator;
	private MyViewPager tabPager;
	/**
	 * Tab labels; their count fixes how many tab pages the adapter reports.
	 */
	private String[] tabTitles = {
			"详情",
			"评价",
			"体验",
			"更多推荐",
	};
	private FragmentPagerAdapter tabAdapter=null;
	private Fragment currentFragment=null;
	/**
	 * Shared with TabFragmentAdapter.getItem, which overwrites it on each call for positions 0 to
	 * 3; any other position keeps its last value.
	 */
	private String currentUrl="0";

	private LinearLayout backLayout;
	private LinearLayout favoriteLayout;

	ImageView favoriteIcon;
	private TextView buyButton;
	private TextView addCartButton;
	private com.jalnodex.mall.bean.DrugDetailsBean.ProductDetails productDetails;

	boolean notFavorited=true;

	/**
	 * One listener instance serves all four clickable views set up in initViews.
	 */
	private View.OnClickListener clickListener=new DrugDetailsClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_drug_details);

		initViews();
	}

	private void initViews(){
		backLayout= (LinearLayout)findViewById(R.id.ll_drug_details_back);
		favoriteLayout= (LinearLayout)findViewById(R.id.ll_drug_details_favorite);
		favoriteIcon= (ImageView)findViewById(R.id.iv_drug_details_favorite);

		favoriteIcon.setImageResource(R.drawable.ic_favorite_normal);

		buyButton= (TextView)findViewById(R.id.tv_drug_details_buy);
		addCartButton= (TextView)findViewById(R.id.tv_drug_details_add_cart);

		backLayout.setOnClickListener(clickListener);
		favoriteLayout.setOnClickListener(clickListener);
		buyButton.setOnClickListener(clickListener);
		addCartButton.setOnClickListener(clickListener);
	}
	
	@Override
	protected View createContentView() {
		View contentView=LayoutInflater.from(this).inflate(R.layout.layout_hp__drug_details_content, null);
		imagePager = (MyViewPager)contentView.findViewById(R.id.pager);
		imageIndicator = (PageIndicator)contentView.findViewById(R.id.indicator);
		imageAdapter = new ViewPagerDrugDetailsFragmentAdapter(this.getSupportFragmentManager());
		// square image area as wide as the screen
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imagePager.getLayoutParams();
		// Example: on a 1080-pixel-wide screen the pager is sized 1080 by 1080.
		params.width = getResources().getDisplayMetrics().widthPixels;
		params.height = (int) (params.width * 1.0f);
		imagePager.setLayoutParams(params);
		imagePager.setAdapter(imageAdapter);
		imagePager.setIsOpen(false);
		// Throws NullPointerException if no response has set productDetails yet.
		imageAdapter.addUrls(productDetails.getImg_lists());
		imageAdapter.notifyDataSetChanged();
		imageIndicator.setViewPager(imagePager);

		tabIndicator = (TabPageIndicator)contentView.findViewById(R.id.tab_indicator);
		tabPager = (MyViewPager)contentView.findViewById(R.id.tab_pager);
		tabAdapter = new TabFragmentAdapter(this.getSupportFragmentManager());
		tabPager.setAdapter(tabAdapter);
		tabIndicator.setViewPager(tabPager);

		return contentView;
	}

	@Override
	protected void loadMore() {
		
	}

	@Override
	protected void refreshData() {
		
	}

	@Override
	protected ApiParams createRequestInfo() {
		// Built once and cached, so later calls return the same params object and the parameters
		// below are added only once.
		if (request == null) {
			request = new com.jalnodex.mall.net.PagedApiParams("http://api.store.example/index.php", "haipin.product.getproductDetails");
			request.setTimeoutMs(3600000L);  //1 hour
			request.addParam("goods_id","66");
			request.addParam("user_id", "7990");
		}
		return request;
	}

	@Override
	protected boolean parseResponse(JSONObject object, BaseAutoSwitchFragment.RefreshMode mode) {
		// With no JSON, keep any details already held and report success only if some exist.
		if (object == null) {
			return productDetails != null;
		}

		DrugDetailsBean bean = new Gson().fromJson(object.toString(), DrugDetailsBean.class);
		// A response missing data or product details leaves productDetails unchanged, so the
		// return value then reflects earlier data.
		if (bean != null && bean.getData() != null && bean.getData().getProductDetails() != null) {
			switch (mode) {
			// Pull-down and touch refresh fall through to the first-load branch, so all three
			// replace the stored details; any other mode ignores the response.
			case PULL_DOWN:
			case TOUCH_REFRESH:

			case FIRST_LOAD:
				 productDetails = bean.getData().getProductDetails();
				System.out.println(productDetails.toString());
				System.out.println(productDetails.getImg_lists());
				break;
			default:
				break;
			}
		}

		return productDetails != null;
	}

	@Override
	protected PullToRefreshBase.Mode getPullMode() {
		return PullToRefreshBase.Mode.PULL_FROM_START;
	}

	class TabFragmentAdapter extends FragmentPagerAdapter {
		public TabFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range, e.g. position 5 maps to index 1.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Each position maps to one fixed web address, which is also stored in the shared
			// currentUrl field.
			switch(position){
				case 0:currentUrl="http://www.baidu.com";
					break;
				case 1:currentUrl="http://m.store.example";
					break;
				case 2:currentUrl="http://www.163.com";
					break;
				case 3: currentUrl="http://www.qq.com";
					break;
			}
		    return HPDrugDetailsWebFragment.newInstance(currentUrl);
		}
	}

}
