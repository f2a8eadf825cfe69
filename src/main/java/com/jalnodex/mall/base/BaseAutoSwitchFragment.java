/*
 * Loads one request's data and swaps a child fragment in a single frame to show loading, content,
 * no-network or no-data states. load builds the request from the subclass's createRequest, stores
 * the refresh mode in a field the response listeners read later, shows the loading state for first
 * loads and touch refreshes, and queues the request under the service name as tag. On success the
 * content fragment is shown, then parseResponse runs and, if it returns true, onLoadData. onStop
 * cancels by that tag and onStart reissues a cancelled request with the last mode.
 */
package com.jalnodex.mall.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;

import org.json.JSONObject;

/**
 * 加载数据的时通过修改FragmentLayout的状态，来显示网络提示文字，进度条
 */
public abstract class BaseAutoSwitchFragment extends Fragment {

	public static enum LoadState {
		STATE_OK, STATE_LOADING, STATE_NONETWORK, STATE_NODATA,
	}

	public static enum RefreshMode {
		/**
		 * 上拉操作
		 */
		PULL_UP,

		/**
		 * 下拉操作
		 */
		PULL_DOWN,

		TOUCH_REFRESH,
		
		/**
		 * 第一次加载数据
		 */
		FIRST_LOAD
	}
	
	public interface RefreshCallback {
		public void onFinished(boolean success);
	}

	Context context;
	
	/**
	 * Id of the frame built in onCreateView, the target of every replace in showState.
	 */
	private final int containerId = 98878754;

	/**
	 * Last mode passed to load; responses are handled with the mode of the most recent load, not
	 * of the request that answered.
	 */
	RefreshMode refreshMode = RefreshMode.TOUCH_REFRESH;
	/**
	 * Null until the first load; onStop cancels only once it is set.
	 */
	private String requestTag = null;
	private JsonRequest request = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		System.out.println("context:" + context);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		/**
		 * 第一次加载数据
		 */
		load(RefreshMode.FIRST_LOAD);
	}

	@Override
	public void onStart() {
		super.onStart();
		// A load that onStop cancelled before its answer came starts again.
		if (request != null && request.isCanceled()) {
			load(refreshMode);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		/**
		 * 结束异步加载数据的网络请求
		 */
		if (requestTag != null) {
			HPApplication.getInstance().cancelRequests(requestTag);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/**
		 * 整体绘制了一个LL,然后添加了一个FL，containerId用于设置id
		 * 
		 */
		LinearLayout view = new LinearLayout(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		view.setOrientation(LinearLayout.VERTICAL);

		FrameLayout frame = new FrameLayout(getActivity());
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		frame.setLayoutParams(frameParams);
		frame.setId(containerId);
		view.addView(frame);
		return view;
	}

	private View.OnClickListener retryListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Retry views carry the mode to reload with as their tag. Views without a tag, such
			// as the no-network page, reload with TOUCH_REFRESH.
			if (v.getTag() != null) {
				load((RefreshMode) v.getTag());
			} else {
				load(RefreshMode.TOUCH_REFRESH);
			}
		}
	};

	void showState(LoadState state) {

		// Uses the child fragment manager, so the state fragments live inside this fragment's
		// frame.
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		// 动画的效果
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		switch (state) {
		case STATE_OK:
			fragmentTransaction.replace(containerId, createContentFragment());
			break;
		case STATE_LOADING:
			fragmentTransaction.replace(containerId, DefaultLoadingFragment.newInstance());
			break;
		case STATE_NONETWORK:
			fragmentTransaction.replace(containerId, DefaultNetErrorFragment.newInstance(retryListener));
			break;
		case STATE_NODATA:
			fragmentTransaction.replace(containerId, DefaultDataErrorFragment.newInstance(retryListener));
			break;
		}
		// Allows a commit after state is saved, so a response arriving after onSaveInstanceState
		// does not throw; that state change can then be lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}

	protected abstract Fragment createContentFragment();

	private Response.Listener<JSONObject> onResponseSuccess = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			/**
			 * 有数据时解析并刷新，无数据时显示暂无数据
			 */
			if (response != null) {
				// createContentFragment runs here, before parsing, so the content fragment has
				// been created by the time onLoadData runs.
				showState(LoadState.STATE_OK);
				if (parseResponse(response, refreshMode)) {
					onLoadData(refreshMode);
				}
			} else {
				showState(LoadState.STATE_NODATA);
			}
		}
	};

	private Response.ErrorListener onErrorResponse = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			// && binds tighter than ||, so the timeout test forms one group and each mode test
			// stands alone.
			if (refreshMode != null ) {
				// A timeout with no response body, or any failure of a first load or touch refresh,
				// shows no network. Other pull failures call onLoadData so the subclass can end its
				// refresh.
				if ((error.networkResponse == null || error.networkResponse.data == null) && (error instanceof TimeoutError)
						|| refreshMode == RefreshMode.FIRST_LOAD || refreshMode == RefreshMode.TOUCH_REFRESH) {
					showState(LoadState.STATE_NONETWORK);
				} else {
					onLoadData(refreshMode);
				}
				
			}
		}
	};

	public void load(RefreshMode refreshMode) {
		this.refreshMode = refreshMode;
		// JsonRequest的参数由此处获取。
		ApiParams params = createRequest();
		requestTag = params.getService();
		request = new JsonRequest(params.getUrl(), onResponseSuccess, onErrorResponse, params.buildSignedParams(), params.getTimeoutMs());

		// Caching stays off for every mode except FIRST_LOAD, so refreshes skip any cached answer.
		request.setShouldCache(false);
		switch (refreshMode) {

		case TOUCH_REFRESH:
			showState(LoadState.STATE_LOADING);
			break;
		case FIRST_LOAD:
			request.setShouldCache(true);
			showState(LoadState.STATE_LOADING);
			break;
		// PULL_UP and PULL_DOWN show no loading page, so the current content stays in place during
		// the request.
		default:
			break;
		}

		// Queued under the same tag that onStop cancels.
		HPApplication.getInstance().addToQueueWithTag(request, requestTag);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Called on every load; its service name becomes the request tag.
	 */
	protected abstract ApiParams createRequest();

	/**
	 * Returns whether onLoadData should follow; receives the mode of the latest load.
	 */
	protected abstract boolean parseResponse(JSONObject response, RefreshMode mode);

	/**
	 * Called after a parsed success and after pull failures that do not show the no-network page.
	 */
	protected abstract void onLoadData(RefreshMode mode);

}
