/*
 * Base for activities that fetch one JSON resource and switch the R.id.frag container between
 * loading, network-error, no-data and content views. loadData builds the request from
 * createRequestInfo, records the mode in loadType and queues the request under its service tag.
 * SwitchResponseListener and SwitchErrorListener read loadType back and drive parseResponse,
 * onLoadData and showState. onStop cancels every request with that tag, and a click on the
 * network-error view loads again through SwitchClickListener.
 */
package com.jalnodex.mall.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment.RefreshMode;
import com.jalnodex.mall.exbase.ExDefaultDataErrorFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;

import org.json.JSONObject;

@SuppressWarnings("all")
public abstract class BaseSwitchFragmentActivity extends BaseFragmentActivity {

    public static enum LoadState {
        STATE_OK, // 成功
        STATE_LOADING, // 加载中
        STATE_NONETWORK, // 网络失败
        STATE_NODATA;// 无数据。数据解析失败会认为是无数据
    }

    /**
     * Holds the mode of the latest loadData call, which the listeners and onStart's retry read. It
     * stays TOUCH_REFRESH only until onCreate's first load sets FIRST_LOAD.
     */
    BaseAutoSwitchFragment.RefreshMode loadType = RefreshMode.TOUCH_REFRESH;
    /**
     * Called on each switch to STATE_OK; the fragment it returns replaces whatever R.id.frag
     * holds.
     */
    protected abstract Fragment createContentFragment();

    protected abstract ApiParams createRequestInfo();

    /**
     * Returns whether the JSON held usable data; false leads to the no-data view.
     */
    protected abstract boolean parseResponse(JSONObject json,
                                             BaseAutoSwitchFragment.RefreshMode loadType);

    protected abstract void onLoadData(BaseAutoSwitchFragment.RefreshMode loadType);

    /**
     * Service name of the last request, used as the queue tag that onStop cancels; it is null
     * until the first loadData.
     */
    private String requestTag = null;
    private JsonRequest request = null;
    private Response.Listener<JSONObject> responseListener = new SwitchResponseListener(this);
    private Response.ErrorListener errorListener = new SwitchErrorListener(this);
    private View.OnClickListener clickListener = new SwitchClickListener(this);

    public interface SwitchCallback {
        void onResult(boolean isSuccess);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadData(BaseAutoSwitchFragment.RefreshMode.FIRST_LOAD);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load that onStop cancelled before its answer came starts again.
        if (request != null && request.isCanceled()) {
            loadData(loadType);
        }
    }

    public void onStop() {
        super.onStop();
        if (requestTag != null) {
            HPApplication.getInstance().cancelRequests(requestTag);
        }
    }

    void showState(LoadState state) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        switch (state) {
            case STATE_LOADING:
                transaction.replace(R.id.frag, DefaultLoadingFragment.newInstance());
                break;
            case STATE_NONETWORK:
                transaction.replace(R.id.frag,
                        DefaultNetErrorFragment.newInstance(clickListener));
                break;
            case STATE_NODATA:
                transaction.replace(
                        R.id.frag,
                        ExDefaultDataErrorFragment
                                .newInstance(ExDefaultDataErrorFragment.ErrorType.DEFAULT));
                break;
            case STATE_OK:
                transaction.replace(R.id.frag, createContentFragment());
                break;
            default:
                break;
        }

        // commitAllowingStateLoss lets a switch triggered by a network callback go through even
        // after the activity's state has been saved, though that switch may then be missing after
        // a restore.
        transaction.commitAllowingStateLoss();
    }

    public void loadData(BaseAutoSwitchFragment.RefreshMode loadType) {
        this.loadType = loadType;
        ApiParams api = createRequestInfo();
        requestTag = api.getService();
        request = new JsonRequest(api.getUrl(), responseListener,
                errorListener, api.buildSignedParams(), api.getTimeoutMs());
        // Caching is on only for FIRST_LOAD. PULL_DOWN and PULL_UP skip the loading view, so the
        // pulled content stays on screen while the request runs.
        request.setShouldCache(false);
        switch (loadType) {
            case TOUCH_REFRESH:
                showState(LoadState.STATE_LOADING);
                break;
            case FIRST_LOAD:
                request.setShouldCache(true);
                showState(LoadState.STATE_LOADING);
                break;
        }
        HPApplication.getInstance().addToQueueWithTag(request,
                requestTag);
    }
}
