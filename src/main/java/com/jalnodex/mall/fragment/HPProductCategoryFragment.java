/*
 * Shows one page of a product category list in a pull-to-refresh list with an inflated header
 * image row. The factory sets the page's position and the page count, and onActivityCreated uses
 * them to pick the pull directions the list allows. The adapter must be given through setAdapter
 * before that callback, because it is attached there. Refresh gestures go to
 * ProductCategoryRefreshListener, which receives this fragment. LoadMoreTask waits one second on a
 * background thread, then calls activeListener.requestLoad with PULL_UP and marks the list refresh
 * complete.
 */
package com.jalnodex.mall.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment.RefreshMode;
import com.jalnodex.mall.exbase.BaseFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 商品分类fragment
 */
public class HPProductCategoryFragment extends BaseFragment {
	ImageView headerAdImage;
	PullToRefreshListView listView;
	private BaseAdapter adapter;
	private int position;
	private Context context = null;
	private int count = 0;

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ProductCategoryRefreshListener(this) ;

	public static HPProductCategoryFragment newInstance(int position,int count) {
		HPProductCategoryFragment f = new HPProductCategoryFragment();
		f.position = position;
		f.count = count;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_secondcate, container,
				false);

		listView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		// BOTH is only provisional here; onActivityCreated replaces it according to position.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(refreshListener);

		setupHeaderView();
		return view;
	}

	public PullToRefreshListView getListView() {
		return listView;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Mode m = null;
		if (listView != null) {
			listView.setAdapter(adapter);
			// The first page pulls only from the end, the last only from the start, and others
			// both ways. With count 3, position 0 gives PULL_FROM_END, 2 gives PULL_FROM_START and
			// 1 gives BOTH. With count 1, position 0 is both first and last; the first test wins
			// and gives PULL_FROM_END.
			if (position == 0) {
				m = Mode.PULL_FROM_END;
			} else if (position == count -1) {
				m = Mode.PULL_FROM_START;
			} else {
				m = Mode.BOTH;
			}
			listView.setMode(m);
		}

	}

	/**
	 * 
	 * 加载下一页数据完成后 刷新
	 */
	class LoadMoreTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// Simulates a background job.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			onLoadComplete(result);
			super.onPostExecute(result);
		}

		protected void onLoadComplete(String[] result) {
           // The result from doInBackground is always null and is not used. requestLoad runs while
           // the list is still in its refreshing state, and onRefreshComplete follows it.
           activeListener.requestLoad(RefreshMode.PULL_UP);
			listView.onRefreshComplete();

		}
	}

	public void setAdapter(BaseAdapter adapter) {
		// A null argument is ignored, so any adapter set earlier stays in place.
		if (adapter != null)
			this.adapter = adapter;
	}

	
	  public void setCount(int count) { 
	     this.count = count;
	}
	/**
	 * 初始化headerview
	 */
	private void setupHeaderView() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View headerView = inflater.inflate(
				R.layout.layout_hp_category_headerview, null);
		// The header goes into the inner ListView during onCreateView, which runs before
		// onActivityCreated attaches the adapter.
		listView.getRefreshableView().addHeaderView(headerView);
		headerAdImage = (ImageView) headerView.findViewById(R.id.iv_ad_header);

		// The pre-draw listener is registered on the wrapper's tree observer and is handed this
		// fragment.
		ViewTreeObserver vto = listView.getViewTreeObserver();
		vto.addOnPreDrawListener(new ProductCategoryPreDrawListener(this));
	}
}
