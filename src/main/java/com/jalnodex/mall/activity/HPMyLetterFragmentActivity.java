/*
 * Shows the user's letter list through the state-switching base. createRequest builds the request
 * for the stored uid once, and parseResponse turns the reply into a LetterBean.
 * createStateFragment shows HPMyLetterFragment for the OK state, and a loading, network error or
 * default error fragment otherwise.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.LetterBean;
import com.jalnodex.mall.exbase.BaseExSwitchFragmentActivity;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.exbase.ExDefaultLoadingFragment;
import com.jalnodex.mall.exbase.ExDefaultNetErrorFragment;
import com.jalnodex.mall.fragment.HPMyLetterFragment;
import com.jalnodex.mall.net.ApiParams;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 我的私信：与每个人的最近一封私信
 */
public class HPMyLetterFragmentActivity extends BaseExSwitchFragmentActivity {

	private LetterBean letterBean;
	private ApiParams request = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_my_letter);
		findViewById(R.id.ll_my_letter_back).setOnClickListener(new LetterBackListener(this));
	}

	@Override
	protected BaseFragment createStateFragment(PageState state) {
		switch (state) {
		case STATE_OK:
			return HPMyLetterFragment.getInstance(letterBean, this);
		case STATE_LOADING:
			return ExDefaultLoadingFragment.newInstance();
		case STATE_NONETWORK:
			return ExDefaultNetErrorFragment.newInstance();
		// Every state not listed above, no data included, falls back to the default error
		// fragment.
		default:
			return ExDefaultDataErrorFragment.newInstance(ExDefaultDataErrorFragment.ErrorType.DEFAULT);
		}
	}

	@Override
	protected ApiParams createRequest() {
		if (request == null) {
			request = new ApiParams("http://api.mall.example/index.php", "haipin.letter.getlist");
			request.addParam("uid", PreferenceHelper.getUserField("uid"));
		}
		return request;
	}

	@Override
	protected boolean parseResponse(JSONObject json, BaseAutoSwitchFragment.RefreshMode type) {
		// A null json leaves letterBean null, which the next check turns into failure; a non-200
		// code fails too.
		letterBean = json == null ? null : new Gson().fromJson(json.toString(), LetterBean.class);
		if (letterBean == null || letterBean.getCode() != 200) {
			return false;
		}
		// 同一个页面实例换上新数据
		HPMyLetterFragment.getInstance(letterBean, this);
		return true;
	}

	@Override
	protected Object getResponseBean() {
		return letterBean;
	}

	/**
	 * Both paging and refresh hooks are empty, so only the base class's own loading applies.
	 */
	@Override
	protected void loadNextPage() {
	}

	@Override
	protected void refreshData() {
	}
}
