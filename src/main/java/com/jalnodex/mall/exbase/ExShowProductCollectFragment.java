/*
 * Shows the user's collected products two to a row in a pull-to-refresh list, with an edit mode
 * for selecting and removing them. Loaded data arrives through onLoadStateChanged, which stores
 * the bean and its item count and rebinds the views. CollectAdapter then maps each row to a pair
 * of list entries. setEditMode slides the bottom bar in or out and shows or hides the per-item
 * check marks, while the select-all and remove buttons act on the same bean. Removal itself is
 * handed to the host activity through CollectDeleteListener, which onAttach takes from the
 * activity.
 */
package com.jalnodex.mall.exbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.ProductCollectBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ExShowProductCollectFragment extends
	BaseFragment {
	/**
	 * Set in onAttach only when the host activity implements CollectDeleteListener; otherwise it
	 * stays null.
	 */
	protected CollectDeleteListener listener;
	ListView listView;
	PullToRefreshListView refreshList;
	ProductCollectBean productBean;
	
	private AdapterView.OnItemClickListener itemClickListener;

	private ImageView selectAllButton;
	private View bottomBar = null;
	private TranslateAnimation showAnimation;
	private TranslateAnimation hideAnimation;

	private ExShowProductCollectFragment.CollectAdapter adapter = null;

	private PullToRefreshBase.Mode refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;
	/**
	 * Scroll position restored after a pull-up load; read by onLoadStateChanged and onLoadComplete
	 * but not written in this class.
	 */
	int firstVisiblePos = 0;
	int topOffset = 0;
	/**
	 * Number of collected products in the current bean, cached on each load; getCount and getView
	 * bound their indexes by it rather than by the live list size.
	 */
	private int itemCount = 0;
	/**
	 * Read by getView so rows bound later get the same check mark visibility that setEditMode gave
	 * to the rows on screen.
	 */
	private boolean editMode = false;

	private View rootView = null;

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ProductCollectRefreshListener(this);

	public static ExShowProductCollectFragment newInstance() {
		return new ExShowProductCollectFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// 这一步确认，宿主Activity已实现了回调接口
		try {
			// A host that does not implement the interface throws ClassCastException here, which
			// is only printed, leaving listener null.
			listener = (CollectDeleteListener) activity;

		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode mode, Object data) {
		super.onLoadStateChanged(mode, data);

		// A null payload keeps the previous bean and count, so the list is rebound with the old
		// data.
		if (data != null) {
			productBean = (ProductCollectBean) data;
			itemCount = productBean.getData()
					.getCollectList().size();
		}

		if (refreshList != null) {
			// Rebinding looks the views up again and installs a fresh CollectAdapter, so the new
			// bean and count are read from scratch.
			bindViews();
			refreshList.onRefreshComplete();
			// After a pull-up load the list returns to the row and pixel offset held in
			// firstVisiblePos and topOffset instead of jumping to the top.
			if (mode == BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
				ListView listView = refreshList
						.getRefreshableView();
				listView.setSelectionFromTop(firstVisiblePos, topOffset);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hp_productcollect, container,
				false);
		// Binding runs right after inflation because every lookup goes through rootView.
		bindViews();
		return rootView;
	}

	/**
	 * Looks up the list, bottom bar and buttons in rootView and wires their listeners, so
	 * onCreateView must have set rootView first. The item click listener is passed by value here,
	 * so setItemClickListener has to be called before a bind for it to take effect.
	 */
	private void bindViews() {
		refreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		// Pull gestures are turned off for this list even though a refresh listener is registered.
		refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		refreshList.setOnRefreshListener(refreshListener);
		refreshList.setOnItemClickListener(itemClickListener);

		listView = refreshList.getRefreshableView();
		
		adapter = new CollectAdapter(getActivity());
		refreshList.setAdapter(adapter);

		
		bottomBar = rootView.findViewById(R.id.ll_bottom);
		selectAllButton = (ImageView) rootView.findViewById(R.id.cb_select_all);
		selectAllButton.setOnClickListener(new ProductCollectSelectAllListener(this));

		TextView deleteButton = (TextView) rootView.findViewById(R.id.btn_remove_collect);
		deleteButton.setOnClickListener(new ProductCollectRemoveClickListener(this));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the flag means this instance no longer reports edit mode after destruction.
		editMode = false;
	}
	
	/**
	 * Needs the views from onCreateView, since listView is used without a null check. Rows on
	 * screen are updated directly; rows bound later pick the state up from editMode in getView.
	 */
	public void setEditMode(boolean editable) {
		editMode = editable;
		
		if (bottomBar != null) {
			// The bar stays VISIBLE in both modes; hiding it relies on the slide-out animation.
			bottomBar.setVisibility(View.VISIBLE);
			if (editable) {
				/** 自外而内，从底部回到位置 */
				TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
				
				// After the 300 ms slide, setFillAfter holds the bar at the end position, which
				// for the hide case is what keeps it pushed one full height below its place.
				ta.setDuration(300);
				ta.setFillAfter(true);
				// Clearing first drops any slide still running, so a quick toggle starts the new
				// animation cleanly.
				bottomBar.clearAnimation();
				bottomBar.startAnimation(ta);
				
			} else {
				/** 自内到外，从原来位置移动到外 */
				TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f); 
				
				ta.setDuration(300);
				ta.setFillAfter(true);
				bottomBar.clearAnimation();
				bottomBar.startAnimation(ta);
			}
		}
		
		// Only the attached child views are visited, so the check marks of rows scrolled out of
		// sight are set when getView binds them again.
		int count = listView.getChildCount();
		for (int index = 0; index < count; index++) {
			View row = listView.getChildAt(index);
			ImageView checkBox = (ImageView) row.findViewById(R.id.cb_collect_item_grid_hp_check1);
			if (checkBox != null) {
				if (editMode) {
					checkBox.setVisibility(View.VISIBLE);
				} else {
					checkBox.setVisibility(View.INVISIBLE);
				}
			}
			
			ImageView checkBox2 = (ImageView) row.findViewById(R.id.cb_collect_item_grid_hp_check2);
			if (checkBox2 != null) {
				if (editMode) {
					checkBox2.setVisibility(View.VISIBLE);
				} else {
					checkBox2.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	
	/**
	 * Refreshes the current adapter without rebinding the views, then ends the refresh indicator
	 * and restores the pull-up position as onLoadStateChanged does.
	 */
	protected void onLoadComplete(BaseAutoSwitchFragment.RefreshMode mode) {

		if (refreshList != null) {
			adapter.notifyDataSetChanged();
			ListView listView = refreshList.getRefreshableView();
			refreshList.onRefreshComplete();

			if (mode == BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
				listView.setSelectionFromTop(firstVisiblePos, topOffset);
			}
		}
	}

	
	/**
	 * 添加商品单击事件监听
	 * 
	 * @param listener
	 */
	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Adapter where each row holds two products: row position p shows list entries 2p and 2p+1.
	 */
	public class CollectAdapter extends BaseAdapter {

		Context context;
		final ExShowProductCollectFragment fragment = ExShowProductCollectFragment.this;
		/**
		 * Currency prefix read once from resources and put in front of every market price.
		 */
		private String priceUnit;
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		
        
		class CollectViewHolder {
			View layout1;
			ImageView icon1;
			TextView title1;
			TextView price1;
			ImageView check1;
			
			View layout2;
			ImageView icon2;
			TextView title2;
			TextView price2;
			ImageView check2;
			
		}

		public CollectAdapter(Context ctx) {
			context = ctx;
			priceUnit = ctx.getResources().getString(
					R.string.shopping_mall_rmb);
		}

		@Override
		public int getCount() {
			// Rows are the item count halved and rounded up, e.g. 5 items give 5/2 + 1 = 3 rows
			// and 4 items give 2; with no bean or no list there are no rows.
			if (productBean != null && productBean.getData().getCollectList() != null) {
				// two items per row
				return (itemCount % 2 != 0) ? itemCount/2 + 1 : itemCount/2;
			} else {
				return 0;
			}
		}

		public ProductCollectBean.CollectInfo getCollectInfo(
				int position) {
			// Returns the collect list entry at the given index, or null when the bean has no
			// list.
			if (productBean.getData().getCollectList() != null) {
				return productBean.getData()
						.getCollectList().get(position);
			} else {
				return null;
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return getCollectInfo(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProductCollectBean.CollectInfo item = getCollectInfo(position);
			final CollectViewHolder holder;

			// A new row is inflated and its views cached in a holder only when no recycled view is
			// supplied. The icon sizing below happens only then, so recycled rows keep the sizes
			// they were first given.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).
						inflate(R.layout.item_hp_collect_adapter, null);
				
				holder = new CollectViewHolder();
				holder.layout1 = convertView.findViewById(R.id.ll_collect_item_grid1);
				
				holder.icon1 = (ImageView) convertView
						.findViewById(R.id.iv_collect_item_grid_icon1);
				
				holder.title1 = (TextView) convertView
						.findViewById(R.id.tv_collect_item_grid_title1);
				holder.price1 = (TextView) convertView
						.findViewById(R.id.tv_collect_item_grid_hp_price1);

				holder.check1 = (ImageView) convertView
						.findViewById(R.id.cb_collect_item_grid_hp_check1);
				
				holder.layout2 = convertView.findViewById(R.id.ll_collect_item_grid2);
				holder.icon2 = (ImageView) convertView
						.findViewById(R.id.iv_collect_item_grid_icon2);
				
				holder.title2 = (TextView) convertView
						.findViewById(R.id.tv_collect_item_grid_title2);
				holder.price2 = (TextView) convertView
						.findViewById(R.id.tv_collect_item_grid_hp_price2);

				holder.check2 = (ImageView) convertView
						.findViewById(R.id.cb_collect_item_grid_hp_check2);
				
				// Each icon is made square, half of the list width less twice a cell's left
				// padding, e.g. width 720 and padding 10 give (720 - 20) / 2 = 350 by 350.
				int containerWidth = listView.getWidth();
				//container layout params
				LinearLayout.LayoutParams container1LayoutParams = (LinearLayout.LayoutParams) holder.layout1.getLayoutParams();
				
				//icon layout params
				RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) holder.icon2.getLayoutParams();
				ivLayoutParams.width = (containerWidth - holder.layout1.getPaddingLeft() * 2) / 2;
				ivLayoutParams.height = (int) (ivLayoutParams.width * 1.0f);
				holder.icon2.setLayoutParams(ivLayoutParams);
				
				//container layout params
				LinearLayout.LayoutParams container2LayoutParams = (LinearLayout.LayoutParams) holder.layout2.getLayoutParams();
				
				//icon layout params
				RelativeLayout.LayoutParams ivLayoutParams2 = (RelativeLayout.LayoutParams) holder.icon1.getLayoutParams();
				ivLayoutParams2.width = (containerWidth - holder.layout2.getPaddingLeft() * 2) / 2;
				ivLayoutParams2.height = (int) (ivLayoutParams2.width * 1.0f);
				holder.icon1.setLayoutParams(ivLayoutParams2);
				
				convertView.setTag(holder);
			} else {
				holder = (CollectViewHolder) convertView.getTag();
			}

			// The left cell shows entry 2p. With 5 items, row 2 shows entry 4 on the left and
			// hides the right cell because 2*2+1 = 5 is not below 5.
			if (position * 2 + 0 < itemCount) {
				holder.layout1.setVisibility(View.VISIBLE);
				ProductCollectBean.CollectInfo info = productBean.getData().getCollectList()
						.get(position * 2 + 0);
				
				loadImage(info.getProductImage(), holder.icon1);
				holder.title1.setText(info.getGoodsName());
				holder.price1.setText(priceUnit + info.getMarketPrice());
				
				// Listeners are created on each bind because a recycled row would otherwise act on
				// the product it showed before.
				holder.layout1.setOnClickListener(new CollectItemDetailClickListener(this, info));
				if (editMode) {
					holder.check1.setVisibility(View.VISIBLE);
				} else {
					holder.check1.setVisibility(View.INVISIBLE);
				}
				
				// The check mark's selected state follows the product's own check flag, so a
				// selection survives scrolling and rebinding.
				holder.check1.setSelected(info.getCheck());
				holder.check1.setOnClickListener(new CollectItemSelectListener(this, info));
			} else {
				// INVISIBLE rather than GONE keeps the empty cell's space in the row.
				holder.layout1.setVisibility(View.INVISIBLE);
			}

			if (position * 2 + 1 < itemCount) {
				holder.layout2.setVisibility(View.VISIBLE);
				ProductCollectBean.CollectInfo info = productBean.getData().getCollectList()
						.get(position * 2 + 1);
				
				loadImage(info.getProductImage(), holder.icon2);
				holder.title2.setText(info.getGoodsName());
				holder.price2.setText(priceUnit + info.getMarketPrice());
				
				holder.layout2.setOnClickListener(new CollectItemOpenClickListener(this, info));
				if (editMode) {
					holder.check2.setVisibility(View.VISIBLE);
				} else {
					holder.check2.setVisibility(View.INVISIBLE);
				}
				
				holder.check2.setSelected(info.getCheck());
				holder.check2.setOnClickListener(new CollectItemSelectToggleListener(this, info));
			} else {
				holder.layout2.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}

	}
	
	/**
	 * Sets the select-all button's selected state from ifExistsChecked on the loaded data; needs
	 * both productBean and the bound views.
	 */
	final void updateSelectAll() {
		boolean selected = productBean.getData().ifExistsChecked();
		selectAllButton.setSelected(selected);
	}
	
	/**
	 * Shows a toast when ifExistsChecked reports false; otherwise hands the deletion to the host
	 * through listener, leaving the list unchanged here.
	 */
	final void onRemoveClicked() {
		boolean selected = productBean.getData().ifExistsChecked();
		if (!selected) {
			String hint = getResources().getString(R.string.product_collect_error_noselected);
			Toast.makeText(getActivity(), hint, Toast.LENGTH_SHORT).show();
		} else {
			listener.onDeleteSelected();
		}
	}
	
	/**
	 * Implemented by the host activity, which carries out the deletion of the checked products.
	 */
	public interface CollectDeleteListener {
		public void onDeleteSelected();
	}
}
