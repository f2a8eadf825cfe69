/*
 * Shows the product category list by giving BaseExSwitchFragmentActivity a fixed category request,
 * a parser and a fragment for each page state. The request takes no user parameter and is created
 * once. parseResponse keeps the parsed bean for getResponseBean and returns true only when the
 * bean has primary categories. The category fragment is replaced each time the STATE_OK fragment
 * is created.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.ProductCategoryBean;
import com.jalnodex.mall.exbase.BaseExSwitchFragmentActivity;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.exbase.ExDefaultLoadingFragment;
import com.jalnodex.mall.exbase.ExDefaultNetErrorFragment;
import com.jalnodex.mall.exbase.ExShowCategoryFragment;
import com.jalnodex.mall.net.ApiParams;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * 去购物页
 */
public class HPQQProductCategoryFragmentActivity extends BaseExSwitchFragmentActivity {
	
	private ExShowCategoryFragment categoryFragment;
	private ProductCategoryBean categoryBean;
	private List<ProductCategoryBean.PrimaryCate> primaryCates = null;
	Context context = null;
	private ApiParams request;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_productcategory);
	}

	protected BaseFragment createStateFragment(PageState state) {
		BaseFragment f = null;
		switch (state) {
		case STATE_OK:
			categoryFragment = ExShowCategoryFragment.newInstance();
			f = categoryFragment;
			break;
		case STATE_LOADING:
			f = ExDefaultLoadingFragment.newInstance();
			break;
		case STATE_NONETWORK:
			f = ExDefaultNetErrorFragment.newInstance();
			break;
		case STATE_NODATA:
			// An empty category list uses the default error type.
			f = ExDefaultDataErrorFragment.newInstance(ExDefaultDataErrorFragment.ErrorType.DEFAULT);
			break;
		default:
			break;
		}
		return f;
	}
	
	/** 初始化界面数据 */
	@Override
	protected void loadNextPage() {
	}
	
	@Override
	protected void refreshData() {
	}
	
	@Override
	protected ApiParams createRequest() {
		if (request == null) {
			// No uid is added, so every user gets the same request.
			request = new ApiParams("http://api.shop.example/index.php", "haipin.Cate.catelist");
			// 60 * 60 * 1000 ms is 3,600,000 ms, a one hour timeout, much longer than the one
			// second used by the order and collect pages.
			request.setTimeoutMs(60 * 60 * 1000);
		}
		return request;
	}
	
	@Override
	protected boolean parseResponse(JSONObject response, BaseAutoSwitchFragment.RefreshMode type) {
		if (response != null) {
			categoryBean = new Gson().fromJson(response.toString(), ProductCategoryBean.class);
			// Code 200 alone is not enough: a reply whose primary category list is null or empty
			// returns false.
			if (categoryBean != null && categoryBean.getCode() == 200) {
				List<ProductCategoryBean.PrimaryCate> primaryCate = categoryBean.getData().getPrimaryCate();
				if (primaryCate != null && primaryCate.size() > 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected Object getResponseBean() {
		// May be a bean whose parse returned false, or null before any response.
		return categoryBean;
	}
	
	private Response.ErrorListener errorListener = new Response.ErrorListener (){
		@Override
		public void onErrorResponse(VolleyError error) {
		}
	};
	

}
