/*
 * Shows the shopping cart as a pull-to-refresh list with a select-all box and a confirm button,
 * either in a container or, through show, inside its own dialog. Rows come from the
 * ShoppingCartBean given to newInstance, which the inner adapter reads on every call. Checkout,
 * select-all, refresh and per-row check handling are in separate listener classes that receive
 * this fragment or its adapter. Item-click and last-item listeners must be set before
 * onCreateView, because the view reads those fields only there. finishLoad ends a refresh and,
 * after a pull up, restores the saved scroll spot.
 */
package com.jalnodex.mall.exbase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.ShoppingCartBean;
import com.jalnodex.mall.net.ApiConfig;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 购物车结算页
 */
public class ExShowShoppingCartFragment extends BaseFragment {
	/**
	 * Held in a plain field rather than fragment arguments; getCount and getProduct dereference it
	 * and its getData(), so both must be non-null.
	 */
	private ShoppingCartBean cartBean;
	PullToRefreshListView refreshList;
	ListView listView ;
	/**
	 * First visible row and its top offset in pixels, captured before a pull-up load and passed
	 * back to setSelectionFromTop in finishLoad.
	 */
	int savedFirstPosition = 0;
	int savedTopOffset = 0;
	private View rootView = null;

	private ShoppingCartAdapter adapter = null;
	private View headerView;
	private View footerView;
	private AdapterView.OnItemClickListener itemClickListener;
	private PullToRefreshBase.OnLastItemVisibleListener lastItemListener;
	private CheckBox selectAllBox;

	private PullToRefreshBase.Mode refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;

	/**
	 * Each listener is built once per fragment with a reference to it, so it can reach
	 * package-private fields such as refreshList and listView.
	 */
	private View.OnClickListener confirmClickListener = new ShoppingCartCheckoutClickListener(this);

	private CompoundButton.OnCheckedChangeListener selectAllListener = new ShoppingCartSelectAllListener(this);

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ShoppingCartRefreshListener(this);

	public static ExShowShoppingCartFragment newInstance(ShoppingCartBean cartBean) {
		ExShowShoppingCartFragment fragment = new ExShowShoppingCartFragment();
		fragment.cartBean = cartBean;
		return fragment;

	}
	/** 空购物车 */
	public static ExShowShoppingCartFragment newInstance() {
		// Rows come only from this bean's data, so getCount relies on getData() returning non-null
		// for a new bean.
		return newInstance(new ShoppingCartBean());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_shoppingcart, container, false);
		refreshList = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);

		// Only pull-down refresh is offered, so the PULL_UP branch in finishLoad runs only when a
		// caller passes that mode.
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshList.setOnRefreshListener(refreshListener);
		// Both listeners are read from the fields at this moment; setting them later does not
		// reach this view.
		refreshList.setOnItemClickListener(itemClickListener);
		refreshList.setOnLastItemVisibleListener(lastItemListener);
		listView = refreshList.getRefreshableView();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The two true flags pause image loading while the list scrolls and while it flings.
		listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, true, true));
		adapter = new ShoppingCartAdapter(getActivity());
		refreshList.setAdapter(adapter);
		selectAllBox = (CheckBox) rootView.findViewById(R.id.cb_select_all);
		selectAllBox.setOnCheckedChangeListener(selectAllListener);
		View confirmButton = rootView.findViewById(R.id.btn_cart_confirm);
		confirmButton.setOnClickListener(confirmClickListener);
		return rootView;
	}
	/**
	 * 以对话框显示：不放进容器，视图建好后装进对话框，对话框关闭时移除本页
	 */
	public void show(FragmentManager manager, String tag) {
		// Added with no container id, so getId() is 0 and onActivityCreated puts the view into a
		// Dialog instead of a layout.
		manager.beginTransaction().add(this, tag).commit();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Zero means no container; a fragment placed in a layout keeps its view there and skips
		// the dialog.
		if (getId() == 0) {
			Dialog dialog = new Dialog(getActivity());
			dialog.setContentView(getView());
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface d) {
					// The manager is null once the fragment is detached; commitAllowingStateLoss
					// lets the removal run even after the activity has saved its state.
					if (getFragmentManager() != null) {
						getFragmentManager().beginTransaction().remove(ExShowShoppingCartFragment.this).commitAllowingStateLoss();
					}
				}
			});
			dialog.show();
		}
	}

	/**
	 * 加载完数据后刷新界面和是否显示请求中的View
	 */
	protected void finishLoad(BaseAutoSwitchFragment.RefreshMode refreshMode) {
		// Null before onCreateView, in which case the call does nothing.
		if (refreshList != null) {
			ListView listView = refreshList.getRefreshableView();
			refreshList.onRefreshComplete();
			if (refreshMode == BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
				// Puts back the row and pixel offset saved before the pull up; for example, row 12
				// at -40 leaves row 12 partly scrolled off the top, as before.
				listView.setSelectionFromTop(savedFirstPosition, savedTopOffset);
			}
		}
	}
	public void setHeaderView(View header) {
		headerView = header;
	}

	public void setFooterView(View footer) {
		footerView = footer;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setOnLastItemVisibleListener(final PullToRefreshBase.OnLastItemVisibleListener listener) {
		lastItemListener = listener;
	}

	public class ShoppingCartAdapter extends BaseAdapter {
		private Context context;
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		public ShoppingCartAdapter(Context context) {
			this.context = context;
		}
		@Override
		public int getCount() {
			// A null list gives zero rows rather than an exception.
			return cartBean.getData().getCartList() != null? cartBean.getData().getCartList().size(): 0;
		}
		@Override
		public Object getItem(int position) {
			return getProduct(position);
		}
		public ShoppingCartBean.ProductInfo getProduct(int position){
			return cartBean.getData().getCartList() != null? cartBean.getData().getCartList().get(position):null;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CartItemHolder holder = null;
			ShoppingCartBean.ProductInfo product = getProduct(position);
			// Views are inflated and looked up once per new row and reused from the tag when a row
			// is recycled.
			if (convertView==null) {
				holder = new CartItemHolder();
				LayoutInflater inflater = LayoutInflater.from(context);
				// Inflated without a parent, so the layout params on the item layout's root are
				// not applied.
				convertView = inflater.inflate(R.layout.layout_hpqq_shopping_cart_adapter_item, null);
				holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.ll_group);
				holder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_Image);
				holder.normsView = (TextView) convertView.findViewById(R.id.goods_norms_value);
				holder.nameView = (TextView) convertView.findViewById(R.id.goods_Image_name_all);
				holder.countView = (TextView) convertView.findViewById(R.id.goods_count);
				holder.priceView = (TextView) convertView.findViewById(R.id.tv_preferential_price_value);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.goods_check);
				convertView.setTag(holder);
			}else {
				holder = (CartItemHolder) convertView.getTag();
			}
			holder.checkBox.setOnClickListener(new ShoppingCartCheckBoxClickListener(this));
			imageLoader.displayImage(product.getGoodsImg(),holder.goodsImage , ApiConfig.buildDefaultImageOptions());
			holder.nameView.setText(product.getGoodsName());
			holder.normsView.setText(product.getProductSize());
			holder.countView.setText(product.getGoodsNumber());
			// Concatenating with an empty string makes the price text whatever its type; setText
			// with an int would be read as a resource id.
			holder.priceView.setText("" + product.getShopPrice());
			// Any select value other than the string "0", including null, shows the box as
			// checked.
			holder.checkBox.setChecked(!"0".equals(product.getSelect()));
			return convertView;
		}

		class CartItemHolder {
			ImageView goodsImage;
			LinearLayout groupLayout;
			TextView nameView;
			TextView normsView;
			TextView countView;
			TextView priceView;
			CheckBox checkBox;
		}
	}

}
