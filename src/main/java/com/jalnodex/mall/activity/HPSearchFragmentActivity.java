/*
 * Shows the hot-search keywords passed in by the launching screen as a ranked list and wires the
 * search box, search button, list taps and text changes to their listeners. The keyword list lives
 * in the activity's `keywords` field, and the inner adapter reads that field directly rather than
 * keeping its own copy. `onCreate` runs `initViews` before `initData`, because `initData` attaches
 * a watcher to `searchInput`, which only exists once the views are found. Each row shows a 1-based
 * rank with its own badge for the top three entries.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.net.PagedApiParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class HPSearchFragmentActivity extends BaseActivity {

	private ListView resultList;
	private SearchResultAdapter adapter;
	private PagedApiParams request = null;

	EditText searchInput;
	TextView searchButton;

	// 热搜关键词
	List<String> keywords = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_search);

		initViews();
		initData();
	}
	
	@SuppressWarnings("static-access")
	private void initViews() {
		adapter = new SearchResultAdapter(this);
		resultList = (ListView)findViewById(R.id.listview);
		resultList.setAdapter(adapter);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
		
		searchInput = (EditText)findViewById(R.id.et_search_input);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		searchButton = (TextView)findViewById(R.id.tv_search_button);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		
	}
	
	@SuppressWarnings("unchecked")
	private void initData() {
		Intent intent = this.getIntent();
		// The launching intent must carry an extras bundle with an ArrayList of strings under
		// "keys", since the bundle is read without a null check. Until this runs, the adapter
		// counts zero rows.
		keywords = (ArrayList<String>)intent.getExtras().getSerializable("keys");
		
		adapter = new SearchResultAdapter(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	/**
	 * 热搜适配器
	 */
	public class SearchResultAdapter extends BaseAdapter {
		private Context context;

		public SearchResultAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null list is treated as empty, so the list can be drawn before `initData` has
			// filled `keywords`.
			return keywords == null ? 0 : keywords.size();
		}

		@Override
		public Object getItem(int position) {
			return keywords.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override 
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			SearchResultHolder holder = null;

			// Rows are recycled: a new row is inflated and its holder stored as the tag only when
			// no view is offered for reuse.
			if (view == null) {
				holder = new SearchResultHolder();
				view = LayoutInflater.from(context).inflate(R.layout.item_search_content, null);
				holder.rankText = (TextView)view.findViewById(R.id.tv_search_content_rank);
				holder.wordText = (TextView)view.findViewById(R.id.tv_search_content_word);

				view.setTag(holder);
			} else {
				holder = (SearchResultHolder) view.getTag();
			}

			// Ranks start at 1, so position 0 shows "1".
			holder.rankText.setText(String.valueOf(position + 1));
			holder.wordText.setText(keywords.get(position));
			
			// The badge is set on every bind because a recycled row keeps its old background.
			// Positions 0, 1 and 2 get their own drawables, and every later row shares the fourth.
			if (position == 0) {
				holder.rankText.setBackgroundResource(R.drawable.bg_search_rank1);
			} else if (position == 1) {
				holder.rankText.setBackgroundResource(R.drawable.bg_search_rank2);
			} else if (position == 2) {
				holder.rankText.setBackgroundResource(R.drawable.bg_search_rank3);
			} else {
				holder.rankText.setBackgroundResource(R.drawable.bg_search_rank4);
			}
			

			return view;
		}
	}

	class SearchResultHolder {
		TextView rankText;
		TextView wordText;
	}
	
}
