/*
 * Hosts a caller-supplied content view inside a pull-to-refresh scroll view. Callers create it
 * with newInstance, then set the content view and refresh listener before the view is built,
 * because onCreateView reads both; completeRefresh ends a refresh once the caller is done.
 */
package com.jalnodex.mall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.jalnodex.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Pull to Refresh ScrollView Fragment
 */
public class PullToRefreshScrollViewFragment extends Fragment {

	private View rootView = null;
	/**
	 * Null until onCreateView runs; completeRefresh and onResume check for that.
	 */
	private PullToRefreshScrollView pullRefreshScrollView;
	private PullToRefreshBase.OnRefreshListener2<ScrollView> onRefreshListener;
	/**
	 * Default used when newInstance is bypassed; newInstance replaces it.
	 */
	private PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.PULL_FROM_START;
	private View contentView;
	/**
	 * Stays false through the first onResume, so the initial display triggers no extra refresh.
	 */
	private boolean hasResumed = false;
	
	public static PullToRefreshScrollViewFragment newInstance(PullToRefreshBase.Mode mode) {
		PullToRefreshScrollViewFragment f = new PullToRefreshScrollViewFragment();
		f.mode = mode;
		return f;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// refresh again on every resume after the first one
		if (this.hasResumed && this.pullRefreshScrollView != null) {
			// The running refresh is ended before a new one starts, and the content scrolls back
			// to the top.
			this.pullRefreshScrollView.onRefreshComplete();
	        this.pullRefreshScrollView.setRefreshing(true);
			this.pullRefreshScrollView.getRefreshableView().smoothScrollTo(0, 0);
		}
		this.hasResumed = true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_ptr_scrollview, container, false);
		pullRefreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.pull_refresh_scrollview);
		
		// contentView must already be set at this point, since its parent is read next.
		pullRefreshScrollView.setMode(this.mode);
		// A view made again takes the same contentView, which has to leave its old parent first.
		ViewGroup oldParent = (ViewGroup) contentView.getParent();
		if (oldParent != null) {
			oldParent.removeView(contentView);
		}
		pullRefreshScrollView.addView(contentView);
		// A listener set after this call never reaches the view, since it is only passed on here.
		pullRefreshScrollView.setOnRefreshListener(this.onRefreshListener);
        pullRefreshScrollView.getRefreshableView().smoothScrollTo(0, 0);
        
		return rootView;
	}
	
	public void setContentView(View contentView) {
		this.contentView = contentView;
	}
	
	public void completeRefresh() {
		if (this.pullRefreshScrollView != null) {
			this.pullRefreshScrollView.onRefreshComplete();
		}
	}
	
	public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2<ScrollView> onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}
}
