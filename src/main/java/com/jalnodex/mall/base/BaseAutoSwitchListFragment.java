/*
 * Supplies a pull-to-refresh list, pulling both ways, as the content of the state-switching base.
 * Pulling down or up first calls the subclass hook, then load with PULL_DOWN or PULL_UP, so
 * createRequest sees any paging change the hook made. Each handled response then gives the list a
 * fresh adapter from createAdapter and ends its refresh.
 */
package com.jalnodex.mall.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jalnodex.mall.fragment.PullToRefreshListViewFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class BaseAutoSwitchListFragment extends BaseAutoSwitchFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	private PullToRefreshListViewFragment listFragment;

	private int pageNumber = 0;

	private int pageSize = 0;

	public BaseAdapter adapter;

	@Override
	protected Fragment createContentFragment() {
		// Built once and reused, so each STATE_OK replace shows the same list with its listeners,
		// header and footer.
		if (listFragment == null) {
			listFragment = PullToRefreshListViewFragment.newInstance(PullToRefreshBase.Mode.BOTH);
			listFragment.setItemClickListener(this);
			listFragment.setRefreshListener(this);
			listFragment.setLastItemVisibleListener(this);
			listFragment.setHeaderView(createHeaderView());
			listFragment.setFooterView(createFooterView());
			listFragment.setAdapter(createAdapter());
		}
		return listFragment;
	}

	@Override
	public void onLastItemVisible() {
	}

	@Override
	protected void onLoadData(RefreshMode refreshMode) {

		if (listFragment != null) {
			// A new adapter from createAdapter replaces the old one after every handled load, not
			// only after refreshes.
			listFragment.setAdapter(createAdapter());
			listFragment.onLoadComplete(refreshMode);
		}
	}

	protected abstract BaseAdapter createAdapter();

	protected abstract View createHeaderView();

	protected abstract View createFooterView();

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		onPullDown();
		load(RefreshMode.PULL_DOWN);
	}

	protected abstract void onPullDown();

	protected abstract void onPullUp();

	public void refreshAdapter() {
		if (listFragment != null) {
			listFragment.setAdapter(createAdapter());
		}
	}

	/**
	 * 加载更多，创建新的ＡＰＩ请求
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		onPullUp();
		load(RefreshMode.PULL_UP);
	}
}
