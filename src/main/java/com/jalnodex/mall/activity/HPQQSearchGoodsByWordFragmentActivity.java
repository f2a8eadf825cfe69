/*
 * Searches goods by keyword and shows the results page by page. The keyword and title come from
 * the query of a data URI or, when there is no URI, from a plain intent extra. The keyword is
 * fixed into a paged request the first time createRequest runs. parseResponse keeps a running
 * goods list: a pull-up appends the next page, every other refresh mode replaces the list, and the
 * list must end up non-empty for success. A cart change reported through CartChangeListener
 * reloads the results.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.SearchGoodsListBean;
import com.jalnodex.mall.bean.SearchGoodsListBean.GoodsInfo;
import com.jalnodex.mall.exbase.BaseExSwitchFragmentActivity;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.exbase.ExDefaultLoadingFragment;
import com.jalnodex.mall.exbase.ExDefaultNetErrorFragment;
import com.jalnodex.mall.exbase.ExMyShoppingCartFragment;
import com.jalnodex.mall.exbase.ExShowSearchResultFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * 通过关键字搜索商品
 * 
 */
public class HPQQSearchGoodsByWordFragmentActivity extends
		BaseExSwitchFragmentActivity implements ExMyShoppingCartFragment.CartChangeListener {

	private PagedApiParams request = null;

	/**
	 * 搜索关键词
	 */
	private String keyword = "";
	
	/**
	 * 
	 * title
	 */
	private String title = "";
	/**
	 * 搜索商品结果
	 */
	private List<GoodsInfo> goodsList = null;

	/**
	 * 搜索结果
	 */
	private SearchGoodsListBean searchResult = null;
	
	/**
	 * 搜索界面
	 */
	private ExShowSearchResultFragment searchResultFragment;

	@SuppressWarnings("static-access")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 获取关键词
		parseIntent();
		// parseIntent runs before super.onCreate, so keyword and title are set before the base
		// class's own onCreate work.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_hp_searchgoods);
		bindViews();
	}

	private void parseIntent() {
		Intent intent = this.getIntent();

		String scheme = intent.getScheme();
        Uri uri = intent.getData();
        // A data URI takes priority and gives both values from its query, e.g.
        // ?keyword=tea&title=Tea gives keyword tea and title Tea; without a URI the title just
        // repeats the extra's keyword.
        if(null != uri){
        	 keyword = uri.getQueryParameter("keyword");
        	 title = uri.getQueryParameter("title");
        }else{
            keyword = getIntent().getStringExtra("keyword");
            title=keyword;
        }
	}

	/**
	 * 设置标题并绑定返回按钮点击事件
	 */
	private void bindViews() {
		
		TextView tvTitle = (TextView) findViewById(R.id.tv_top_title);
		tvTitle.setText(title);
		
		findViewById(R.id.tv_back).setOnClickListener(backClickListener);
		findViewById(R.id.img_back).setOnClickListener(backClickListener);
	}

	@Override
	protected BaseFragment createStateFragment(PageState state) {
		BaseFragment stateFragment = null;
		
		switch (state) {
		case STATE_OK:
			// Kept in a field as well as returned, so the latest results fragment can still be
			// reached after this call.
			searchResultFragment =  ExShowSearchResultFragment.newInstance();
			stateFragment = searchResultFragment;
			break;
		case STATE_LOADING:
			stateFragment = ExDefaultLoadingFragment.newInstance();
			break;
		case STATE_NONETWORK:
			stateFragment = ExDefaultNetErrorFragment.newInstance();
			break;
		case STATE_NODATA:
			stateFragment = ExDefaultDataErrorFragment
					.newInstance(ExDefaultDataErrorFragment.ErrorType.SEARCH_RESULT_NONE);
			break;
		}
		return stateFragment;
	}

	@Override
	protected void loadNextPage() {
		if (request != null) {
			// Advances the shared request to its next page; the PULL_UP branch of parseResponse
			// then appends that page's goods.
			request.loadNextPage();
		}
	}

	@Override
	protected void refreshData() {
		if (request != null) {
			request.resetToFirstPage();
		}
	}

	@Override
	protected ApiParams createRequest() {
		// Created only once, and the keyword is added only here, so every later load reuses the
		// same search.
		if (request == null) {
			request = new PagedApiParams("http://api.mall.example/index.php",
					"haipin.Seacher.keyword");
			request.setTimeoutMs(1000);
			request.addParam("keyword", keyword);
		}
		return request;
	}

	@Override
	protected boolean parseResponse(JSONObject json,
			BaseAutoSwitchFragment.RefreshMode refreshModeTag) {
		boolean result = false;
		if (json != null) {
			searchResult = new Gson().fromJson(json.toString(),
					SearchGoodsListBean.class);
			if (searchResult != null && searchResult.getCode() == 200) {
				List<GoodsInfo> newGoods;
				// Example: a first load of 20 goods followed by a pull-up of 20 leaves 40 in
				// goodsList; a later pull-down replaces all of them with the fresh first page.
				switch (refreshModeTag) {

				case PULL_UP:
					newGoods = searchResult.getData().getGoodsList();
					// A pull-up with no goods list leaves the collected list as it was.
					if (newGoods != null) {
						goodsList.addAll(newGoods);
					}
					break;
				case PULL_DOWN:
				case TOUCH_REFRESH:
				case FIRST_LOAD:
					newGoods = searchResult.getData().getGoodsList();
					goodsList = newGoods;
					break;
				}

				// Checked on the collected list, so a pull-up that brings no new goods still
				// succeeds while earlier goods remain.
				if (goodsList != null && goodsList.size() > 0) {
					result = true;
				}
			}
		}
		return result;
	}

	@Override
	protected Object getResponseBean() {
		return searchResult;
	}

	@Override
	public void onCartChanged() {
		// Reloads with TOUCH_REFRESH, which parseResponse treats as a replacement of the list
		// rather than an append.
		this.loadData(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
	}

	/**
	 * Initialized when the activity is constructed, before onCreate, so bindViews can attach it.
	 */
	private View.OnClickListener backClickListener = new SearchGoodsBackClickListener(
			this);
}
