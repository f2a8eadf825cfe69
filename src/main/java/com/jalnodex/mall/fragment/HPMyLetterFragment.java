/*
 * Lists a user's private-letter conversations in a pull-to-refresh list. The LetterBean behind
 * LetterAdapter arrives through getInstance, is kept as JSON in the arguments Bundle and restored
 * in onCreate, and is replaced in onLoadStateChanged when the BaseFragment load delivers new data.
 * onResume starts a refresh through the widget, whose listener is an HPMyLetterRefreshListener
 * built with this fragment. Each row gets a ChatOpenClickListener for its own chat entry.
 */
package com.jalnodex.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPMyLetterFragmentActivity;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.LetterBean;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.net.ApiConfig;
import com.jalnodex.mall.widget.RoundedImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HPMyLetterFragment extends BaseFragment {

	/**
	 * A single cached page shared by all calls to getInstance; it is reused while the same
	 * activity asks for it and is cleared in onDestroy.
	 */
	private static HPMyLetterFragment instance;
	private View rootView;

	private PullToRefreshListView refreshListView;
	private ListView listView;
	private LetterAdapter adapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private LetterBean letterBean;
	private HPMyLetterFragmentActivity activity;

	public static HPMyLetterFragment getInstance(LetterBean letterBean,
			HPMyLetterFragmentActivity activity) {
		// This is a reference comparison, so a different activity object, even one of the same
		// class, gets a fresh fragment with a new empty Bundle.
		if (null == instance || instance.activity != activity) {
			instance = new HPMyLetterFragment();
			instance.setArguments(new Bundle());
		}
		// A reused instance keeps its existing Bundle and only the letterBean entry is
		// overwritten, so the stored JSON always matches the latest bean passed in.
		instance.letterBean = letterBean;
		instance.activity = activity;
		instance.getArguments().putString("letterBean", new Gson().toJson(letterBean));
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Rebuilds letterBean from the JSON copy, so a fragment the system restores from its saved
		// arguments still has data. A fragment created other than through getInstance has no
		// arguments and fails here.
		letterBean = new Gson().fromJson(getArguments().getString("letterBean"), LetterBean.class);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// the screen is gone: the next one gets its own page
		if (instance == this) {
			// The cache is cleared only while it still points at this fragment; if getInstance has
			// already replaced it for another activity, that newer page stays cached.
			instance = null;
		}
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new HPMyLetterRefreshListener(
			this);

	@Override
	public void onResume() {
		super.onResume();
		// refreshListView is null until onCreateView has run. Completing any pending refresh first
		// lets setRefreshing(true) start a new one on every resume, as if the user had pulled
		// down.
		if (refreshListView != null) {
			refreshListView.onRefreshComplete();
			refreshListView.setRefreshing(true);
		}
	}

	@Override
	protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode mode, Object loadData) {
		// A null payload keeps the current bean, so the list just redraws its existing rows.
		if (loadData != null) {
			letterBean = (LetterBean) loadData;
		}
		// adapter is assigned together with refreshListView in onCreateView, so this one null
		// check covers both.
		if (refreshListView != null) {
			adapter.notifyDataSetChanged();
			refreshListView.onRefreshComplete();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is kept for the fragment's lifetime and reused when onCreateView runs
		// again, for example after returning from the back stack.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_hp_my_letter, null);
		}

		// A reused rootView may still be attached to the previous container; it must be detached
		// first, or adding it to the new container throws IllegalStateException.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		refreshListView = (PullToRefreshListView) rootView
				.findViewById(R.id.refresh_listView);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.setOnRefreshListener(refreshListener);
		listView = refreshListView.getRefreshableView();

		// A new adapter is made on each onCreateView, but it reads the fragment's letterBean
		// field, so it always shows the current bean.
		adapter = new LetterAdapter(getActivity());
		listView.setAdapter(adapter);

		return rootView;
	}

	public class LetterAdapter extends BaseAdapter {
		private Context context;

		public LetterAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {

			// A null chat list counts as empty; getData() itself is not checked and must be
			// non-null.
			if (letterBean.getData().getChat() == null) {
				return 0;
			}
			return letterBean.getData().getChat().size();
		}

		@Override
		public Object getItem(int position) {
			return letterBean.getData().getChat().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final LetterBean.ChatMsg letter = letterBean.getData().getChat().get(position);
			ViewHolder viewHolder = null;
			// Holder pattern: a new row is inflated and its child views are cached in the tag, and
			// a recycled row reuses that cached holder.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.layout_hp_my_letter_item, null);
				viewHolder = new ViewHolder();
				viewHolder.notifyItem = (LinearLayout) convertView
						.findViewById(R.id.ll_person_notify_item);
				viewHolder.avatar = (RoundedImageView) convertView
						.findViewById(R.id.iv_person_icon);
				viewHolder.notifyText = (TextView) convertView
						.findViewById(R.id.tv_person_notify);
				viewHolder.nameText = (TextView) convertView
						.findViewById(R.id.tv_person_name);
				viewHolder.levelText = (TextView) convertView
						.findViewById(R.id.tv_person_level);
				viewHolder.descripText = (TextView) convertView
						.findViewById(R.id.tv_person_descrip);
				viewHolder.timeText = (TextView) convertView
						.findViewById(R.id.tv_person_time);

				convertView.setTag(viewHolder);
			} else {

				viewHolder = (ViewHolder) convertView.getTag();
			}

			// 头像加载
			imageLoader.displayImage(letter.getPhotosmall(),
					viewHolder.avatar, ApiConfig.buildDefaultImageOptions());

			// 姓名加载
			viewHolder.nameText.setText(letter.getUsername().getUsername());
			viewHolder.descripText.setText(letter.getLastmessage()
					.getLastsummary());
			viewHolder.timeText.setText(letter.getLastmessage().getLasttime());

			viewHolder.notifyText.setText(letter.getStars());
			// The listener is rebound on every call because recycled rows move between positions;
			// each bind replaces the old listener with one for the current letter.
			bindItemClick(context, letter, viewHolder.notifyItem);
			return convertView;
		}

	}

	class ViewHolder {
		LinearLayout notifyItem;
		RoundedImageView avatar;
		TextView notifyText, nameText, levelText, descripText, timeText;
	}

	/**
	 * Any earlier listener on the view is replaced by a fresh ChatOpenClickListener that carries
	 * this fragment, the chat entry and the context.
	 */
	public void bindItemClick(Context context, LetterBean.ChatMsg letter, View view) {

		view.setOnClickListener(new ChatOpenClickListener(this, letter,
				context));
	}
}
