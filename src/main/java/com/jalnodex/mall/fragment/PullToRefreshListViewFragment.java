/*
 * Hosts a reusable pull-to-refresh list whose header, footer, listeners, adapter and pull mode
 * come from its owner. The factory fixes the mode. The header, footer and listener setters must be
 * called before onCreateView, which reads them once. setAdapter also works afterwards and swaps
 * the adapter on the live list, first saving the scroll position. onLoadComplete restores that
 * position after a PULL_UP load, so the user stays near the rows they were viewing.
 */
package com.jalnodex.mall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment.RefreshMode;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshListViewFragment extends Fragment {
	private View headerView;
	private View footerView;
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener;
	private AdapterView.OnItemClickListener itemClickListener;
	private BaseAdapter adapter;
	private PullToRefreshListView listView;
	private PullToRefreshBase.OnLastItemVisibleListener lastItemVisibleListener;

	/**
	 * Scroll position saved by setAdapter: the index of the first visible row and that row's top
	 * offset in pixels.
	 */
	private int savedFirstVisiblePosition = 0;
	private int savedTopOffset = 0;	
	
	private View rootView = null;
	private Mode mode = Mode.PULL_FROM_START;
	

	public static PullToRefreshListViewFragment newInstance(Mode m) {
		PullToRefreshListViewFragment f = new PullToRefreshListViewFragment();
		f.mode = m;
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        
		rootView = inflater.inflate(R.layout.fragment_ptr_list, container, false);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		listView.setMode(mode);
		listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnLastItemVisibleListener(lastItemVisibleListener);


		
		ListView l = listView.getRefreshableView();

    	ImageLoader imageLoader = ImageLoader.getInstance();
    	// Image loading pauses both while the list scrolls and while it flings.
    	l.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, true, true));

		listView.setAdapter(adapter);

		if(this.headerView!=null)
		  l.addHeaderView(headerView);
		
		if(this.footerView!=null)
		   l.addFooterView(footerView);
		
		return rootView;
	}

	
    public void onLoadComplete(RefreshMode mode){
    	if(listView != null){
    	   ListView lv = listView.getRefreshableView();
    	   // onRefreshComplete runs first. Only for PULL_UP is the saved position restored; other
    	   // modes keep the position the adapter swap left.
    	   listView.onRefreshComplete();
    	   if(mode == RefreshMode.PULL_UP)
    	      lv.setSelectionFromTop(savedFirstVisiblePosition, savedTopOffset);
    	}
    }
    
	
	public void setHeaderView(View hv){
		this.headerView = hv ;
	}
	
	public void setFooterView(View fv){
		this.footerView = fv ;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener ic){
		this.itemClickListener = ic ;
	}
	
	public void setRefreshListener(PullToRefreshBase.OnRefreshListener2<ListView> rl){
		this.refreshListener = rl ;
	}
	
	public void setLastItemVisibleListener(PullToRefreshBase.OnLastItemVisibleListener listener){
		this.lastItemVisibleListener = listener;
	}	

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		if(listView != null){
		   ListView lv = listView.getRefreshableView();
		   // The position is read before the new adapter is attached, because attaching it resets
		   // the list. If row 12 is first and its top sits 30 px above the list edge, the saved
		   // values are 12 and -30.
		   this.savedFirstVisiblePosition = lv.getFirstVisiblePosition();
		   View v = lv.getChildAt(0);
		   // With no child views, as in an empty list, the offset falls back to 0.
		   this.savedTopOffset = (v == null) ? 0 : (v.getTop());
		   listView.setAdapter(this.adapter);
		}
	}
	
	/**
	 * Returns the inner ListView. This works only after onCreateView, because listView is null
	 * before that.
	 */
	public View getListView(){
		return this.listView.getRefreshableView() ;
		
	}

}
