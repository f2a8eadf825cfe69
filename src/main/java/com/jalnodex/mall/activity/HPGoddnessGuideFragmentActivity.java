/*
 * Guide screen built on BaseSwitchFragmentActivity: it supplies the guide web fragment through
 * createContentFragment and the request parameters through createRequestInfo. The request is
 * created once and reused, and parseResponse accepts any response, including null, without reading
 * it. onLoadData does nothing, and the only view wiring of its own is the back button, handed to
 * GoddnessGuideClickListener.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.base.BaseSwitchFragmentActivity;
import com.jalnodex.mall.fragment.HPGoddnessGuideFragment;
import com.jalnodex.mall.net.ApiParams;

import org.json.JSONObject;

/**
 * Guide screen whose body is the guide web fragment supplied through createContentFragment.
 */
public class HPGoddnessGuideFragmentActivity extends BaseSwitchFragmentActivity {

	/**
	 * Declared as ApiParams but filled with a PagedApiParams on first use.
	 */
	private com.jalnodex.mall.net.ApiParams request = null;

	private String guideUrl = "http://163.com";

	private View.OnClickListener backListener=new GoddnessGuideClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_goddess_guide);

		initViews();
	}

	private void initViews(){
		findViewById(R.id.ll_goddness_back).setOnClickListener(backListener);
	}

	@Override
	protected Fragment createContentFragment() {
		// Passes this activity along with the guide address.
		return HPGoddnessGuideFragment.newInstance(guideUrl, this);
	}

	@Override
	protected ApiParams createRequestInfo() {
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
		// Reports success for every call, whatever the response or mode.
		return true;
	}

	@Override
	protected void onLoadData(BaseAutoSwitchFragment.RefreshMode mode) {
		
	}
}
