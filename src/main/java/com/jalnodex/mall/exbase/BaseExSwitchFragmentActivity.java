/*
 * Drives a screen that swaps between four page-state fragments (content, loading, no network, no
 * data) in the R.id.frag container while it fetches JSON through the application's request queue.
 * onCreate either starts a first load or shows the no-network state. loadData picks the state to
 * show, runs the subclass's paging hook, then queues a signed request tagged with a fresh UUID.
 * State fragments come lazily from createStateFragment, are reused, and call back through
 * requestLoad. onStop cancels by the tag of the latest load.
 */
package com.jalnodex.mall.exbase;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.jalnodex.mall.util.BitmapUtils;
import com.jalnodex.mall.util.NetworkUtils;

import java.util.UUID;

import org.json.JSONObject;

public abstract class BaseExSwitchFragmentActivity extends BaseFragmentActivity implements BaseFragment.RefreshListener {
    public enum PageState {
        STATE_OK, STATE_LOADING, STATE_NONETWORK, STATE_NODATA
    }

    public Context context;
    /**
     * Mode of the most recent loadData call; each call overwrites it.
     */
    BaseAutoSwitchFragment.RefreshMode loadType = BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH;
    /**
     * Tag of the most recently queued request; each loadData call replaces it, so onStop passes
     * only this latest tag to cancelRequests.
     */
    private String requestId = null;
    /**
     * One cached fragment per PageState, indexed by ordinal; a slot stays null until that state is
     * first shown.
     */
    BaseFragment[] fragments = null;
    private BaseFragment currentFragment = null;
    private Response.Listener<JSONObject> responseListener = new LoadResponseListener(this);
    private Response.ErrorListener errorListener = new SwitchFragmentErrorListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        // Sized from the first and last enum ordinals: 3 - 0 + 1 = 4 slots, one per PageState.
        fragments = new BaseFragment[PageState.STATE_NODATA.ordinal() - PageState.STATE_OK.ordinal() + 1];
        if (BitmapUtils.isNetworkAvailable(this)) {
            loadData(BaseAutoSwitchFragment.RefreshMode.FIRST_LOAD);
        } else {
            showState(PageState.STATE_NONETWORK);
        }
    }

    void showState(PageState state) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // A state's fragment is created once and then reused on later switches.
        if (fragments[state.ordinal()] == null) {
            fragments[state.ordinal()] = createStateFragment(state);
        }
        // On the first display nothing is in the container yet, so the fragment is only added.
        // When the requested state is already current, nothing is committed.
        if (currentFragment == null) {
            // commitAllowingStateLoss lets the switch go through even after the activity's state
            // has been saved.
            ft.add(R.id.frag, fragments[state.ordinal()]).commitAllowingStateLoss();
        } else if (fragments[state.ordinal()] != currentFragment) {
            // Hidden fragments stay added, so a state shown before is shown again rather than
            // added a second time.
            if (!fragments[state.ordinal()].isAdded()) {   
                ft.hide(currentFragment).add(R.id.frag, fragments[state.ordinal()]).commitAllowingStateLoss();
            } else { 
                ft.hide(currentFragment).show(fragments[state.ordinal()]).commitAllowingStateLoss();
            }
        }
        currentFragment = fragments[state.ordinal()];
    }

    public void loadData(BaseAutoSwitchFragment.RefreshMode type) {
        // Paging modes keep the content state visible and run the subclass hook first; touch
        // refresh and first load switch to the loading state fragment.
        switch (type) {
            case PULL_UP:
                loadNextPage();
                showState(PageState.STATE_OK);
                break;
            case PULL_DOWN:
                refreshData();
                showState(PageState.STATE_OK);
                break;
            case TOUCH_REFRESH:
            case FIRST_LOAD:
                showState(PageState.STATE_LOADING);
                break;
        }
        loadType = type;
        ApiParams request = createRequest();
        // A new UUID per request gives it a unique tag, which onStop uses for cancelling.
        requestId = UUID.randomUUID().toString();
        JsonRequest jsonReq = new JsonRequest(request.getUrl(), responseListener, errorListener, request.buildSignedParams(), request.getTimeoutMs());
        // Only FIRST_LOAD requests use Volley's response cache; every other mode bypasses it.
        jsonReq.setShouldCache(type == BaseAutoSwitchFragment.RefreshMode.FIRST_LOAD);
        HPApplication.getInstance().addToQueueWithTag(jsonReq, requestId);
    }

    @Override
    public void onStop() {
        super.onStop();
        // requestId is still null if no request has been queued yet.
        if (requestId != null) {
            HPApplication.getInstance().cancelRequests(requestId);
        }
    }

    protected abstract void loadNextPage();

    protected abstract void refreshData();

    protected abstract boolean parseResponse(JSONObject json, BaseAutoSwitchFragment.RefreshMode type);

    protected abstract BaseFragment createStateFragment(PageState state);

    protected abstract ApiParams createRequest();

    protected abstract Object getResponseBean();

    @Override
    public void requestLoad(BaseAutoSwitchFragment.RefreshMode type) {
        // Only TOUCH_REFRESH checks connectivity here. When offline it shows a short toast and
        // returns without changing the page state or starting a request; other modes go straight
        // to loadData.
        if (type == BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH) {
            if (!NetworkUtils.isNetworkConnected(context)) {
                Toast.makeText(context, "网络故障", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        loadData(type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < fragments.length - 1; i++) {
            fragments[i] = null;
        }
    }
}
