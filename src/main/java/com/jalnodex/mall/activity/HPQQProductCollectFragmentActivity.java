/*
 * Lists the user's saved products and deletes selected ones, giving BaseExSwitchFragmentActivity a
 * request, a parser and a fragment for each page state. A mode field decides which request
 * createRequest builds. Normally it builds the listing call, and it builds the delete call once
 * after the collect fragment reports a delete through onDeleteSelected. Both kinds of reply go
 * through the same parseResponse into ProductCollectBean. Its collect count decides whether data
 * is shown and whether the select-all checkbox appears.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.ProductCollectBean;
import com.jalnodex.mall.exbase.BaseExSwitchFragmentActivity;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.exbase.ExDefaultLoadingFragment;
import com.jalnodex.mall.exbase.ExDefaultNetErrorFragment;
import com.jalnodex.mall.exbase.ExShowProductCollectFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 商品收藏页
 */
public class HPQQProductCollectFragmentActivity extends BaseExSwitchFragmentActivity implements ExShowProductCollectFragment.CollectDeleteListener {

	CheckBox selectAllBox;
	ExShowProductCollectFragment collectFragment;

	/**
	 * Mode values for the two request kinds; mode starts as modeView.
	 */
	private final int modeView = 1;
	private final int modeDelete = 2;

	private PagedApiParams request = null;
	private ProductCollectBean collectBean;
	private int mode = modeView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_productcollect);
		initViews();
	}
	
	private void initViews() {
		findViewById(R.id.tv_back).setOnClickListener(clickListener);
		findViewById(R.id.img_back).setOnClickListener(clickListener);
		selectAllBox = (CheckBox)findViewById(R.id.cb_contorl);
		selectAllBox.setOnCheckedChangeListener(new CollectEditCheckListener(this));
	}
	
	protected BaseFragment createStateFragment(PageState state) {
		BaseFragment f = null;
		switch (state) {
		case STATE_OK:
			collectFragment = ExShowProductCollectFragment.newInstance();
			f = collectFragment;
			break;
		case STATE_LOADING:
			f = ExDefaultLoadingFragment.newInstance();
			break;
		case STATE_NONETWORK:
			f = ExDefaultNetErrorFragment.newInstance();
			break;
		case STATE_NODATA:
			f = ExDefaultDataErrorFragment.newInstance(ExDefaultDataErrorFragment.ErrorType.COLLEC_NONE);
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
		// Resets whichever request createRequest built last, since every call replaces it.
		if (request != null) {
			request.resetToFirstPage();
		}
	}

	@Override
	protected ApiParams createRequest() {
		// Unlike the other pages, a new request is built on every call, so the uid is read from
		// PreferenceHelper each time.
		if (mode == modeView) {
			request = new PagedApiParams("http://api.shop.example/index.php", "haipin.MyCollection.getCollectGoods");
			request.setTimeoutMs(1 * 1000);
			request.addParam("uid", PreferenceHelper.getUserField("uid"));
		}
		if (mode == modeDelete) {
			request = new PagedApiParams("http://api.shop.example/index.php", "haipin.MyCollection.delCollectGoods");
			request.setTimeoutMs(1 * 1000);
			request.addParam("uid", PreferenceHelper.getUserField("uid"));
			// The ids come from collectBean, so a delete needs an earlier parsed reply; the mode
			// goes back to modeView at once, so only one delete request is built for each
			// onDeleteSelected.
			request.addParam("ids", collectBean.getData().toString());
			mode = modeView;
		}
		return request;
	}
	
	@Override
	protected boolean parseResponse(JSONObject response, BaseAutoSwitchFragment.RefreshMode type) {
		if (response != null) {
			collectBean = new Gson().fromJson(response.toString(), ProductCollectBean.class);
			if (collectBean != null && collectBean.getCode() == 200) {
				// A count of 0 returns false; this is the only place in this class that changes
				// the checkbox's visibility.
				boolean hasData = collectBean.getData().getCollectCount() > 0;
				if (hasData) {
					selectAllBox.setVisibility(View.VISIBLE);
				}
				return hasData;
			}
		}
		return false;
	}
	
	@Override
	protected Object getResponseBean() {
		return collectBean;
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_back:
			case R.id.tv_back:
				finish();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onDeleteSelected() {
		// The mode is set before loadData, so a createRequest made during this load builds the
		// delete request; the checkbox is checked afterwards.
		mode = modeDelete;
		loadData(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
		selectAllBox.setChecked(true);
	}

}
