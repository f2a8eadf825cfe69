/*
 * Hosts a web view fragment inside the switch-fragment base activity, with close and refresh
 * buttons sharing one click listener built with this activity. The base class obtains the content
 * fragment, the request description and the response handling through the overridden hooks.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.base.BaseSwitchFragmentActivity;
import com.jalnodex.mall.fragment.HPCommWebViewFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;

import org.json.JSONObject;

/**
 * 活动
 *
 */
public class HPAccountPlayActivity extends BaseSwitchFragmentActivity{
    private ApiParams requestBuilder = null;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_account_play);
        bindClickListeners();
    }

    private void bindClickListeners() {
        findViewById(R.id.iv_close).setOnClickListener(clickListener);
        findViewById(R.id.iv_refresh).setOnClickListener(clickListener);
    }

    @Override
    protected Fragment createContentFragment() {
        // Passes the url field, which nothing in this class reassigns after its initializer.
        return HPCommWebViewFragment.newInstance(url);
    }

    @Override
    protected void onLoadData(BaseAutoSwitchFragment.RefreshMode refreshMode) {

    }

    @Override
    protected ApiParams createRequestInfo() {
        // Created on the first call and reused afterwards, so every call returns the same
        // PagedApiParams instance.
        if (requestBuilder == null) {
            requestBuilder = new PagedApiParams("http://api.shop.example/index.php",
                    "haipin.product.getproductDetails");
        }
        return requestBuilder;
    }

    @Override
    protected boolean parseResponse(JSONObject responseData, BaseAutoSwitchFragment.RefreshMode refreshMode) {
        // Returns true for any response without reading it.
        return true;
    }

    private View.OnClickListener clickListener = new PlayClickListener(this);

}
