/*
 * Lists the products of one order so each can be rated and commented on, and posts a comment to
 * the server. onLoadStateChanged stores the order bean and its product list, which CommentAdapter
 * reads directly for its rows. Each row's submit button, wired in getView, leads toward
 * submitComment, which sends the order number, user id, text, rating and goods id as a signed JSON
 * request. Entries can be dropped from the shared list with removeProductByGoodsId, which also
 * refreshes the list.
 */
package com.jalnodex.mall.exbase;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.OrderProductCommentBean;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class ExShowProductCommentFragment extends BaseFragment {
	private ListView listView;
	PullToRefreshListView refreshList;

	private AdapterView.OnItemClickListener itemClickListener;

	CommentAdapter adapter;

	/**
	 * Shared with CommentAdapter, which counts, binds and removes rows from this list directly;
	 * null until a load brings data.
	 */
	private List<OrderProductCommentBean.ProductCommentInfo> productList;

	int firstVisiblePos = 0;
	int topOffset = 0;

	private View rootView = null;

	OrderProductCommentBean orderBean;
	String[] ratingTexts = { "", "", "", "",
			"" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_hp_myorder, container,
				false);

		refreshList = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_refresh_list);
		// Pull gestures are off for this list.
		refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		refreshList.setOnRefreshListener(refreshListener);
		// The click listener is read once here, so setItemClickListener must run before
		// onCreateView for clicks to reach it.
		refreshList.setOnItemClickListener(itemClickListener);

		listView = refreshList.getRefreshableView();
		adapter = new CommentAdapter(getActivity());
		listView.setAdapter(adapter);

		return rootView;
	}

	@Override
	protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode mode, Object data) {

		// A null payload leaves the earlier bean and list in place and only refreshes the views.
		if (data != null) {
			orderBean = (OrderProductCommentBean) data;
			productList = orderBean.getData().getProductList();
		}

		if (refreshList != null) {
			adapter.notifyDataSetChanged();
			ListView listView = refreshList.getRefreshableView();
			refreshList.onRefreshComplete();

			// After a pull-up load the list returns to the saved row and pixel offset instead of
			// the top.
			if (mode == BaseAutoSwitchFragment.RefreshMode.PULL_UP) {
				listView.setSelectionFromTop(firstVisiblePos, topOffset);
			}
		}
	}

	public static ExShowProductCommentFragment newInstance() {
		return new ExShowProductCommentFragment();
	}

	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new ProductCommentRefreshListener(this);
	
	private Response.ErrorListener errorListener = new ProductCommentErrorListener(this);

	/**
	 * Needs orderBean from an earlier load, since the order number is read from it. The progress
	 * indicator is shown before the request is built.
	 */
	final void submitComment(String goodsId, String comment, float rank) {
		showProgress();
		
		ApiParams ap = new ApiParams("https://api.mall.example/index.php", "haipin.user.goodsComment");
		ap.setTimeoutMs(1000L);
		
		String orderSn = orderBean.getData().getOrderSn();
		PreferenceHelper.getUserField("");
		ap.addParam("order_sn", orderSn);
		ap.addParam("uid", PreferenceHelper.getUserField("uid"));
		ap.addParam("content", comment);
		// The float rating is sent as its string form, so a rating of 4 goes out as "4.0".
		ap.addParam("level", rank + "");
		ap.addParam("goods_id", goodsId);
		
		// The goods id is passed to the response listener together with this fragment, and
		// failures go to the shared errorListener.
		JsonRequest jsonRequest = new JsonRequest(ap.getUrl(), new ProductCommentResponseListener(this, goodsId), errorListener,
				ap.buildSignedParams(), ap.getTimeoutMs());

		HPApplication.getInstance().addToQueueWithTag(jsonRequest, "haipin.cart.add");
	}

	public class CommentAdapter extends BaseAdapter {
		final ExShowProductCommentFragment fragment = ExShowProductCommentFragment.this;

		/**
		 * The context is not kept; getView takes its inflater from the fragment's activity.
		 */
		public CommentAdapter(Context ctx) {
		}

		@Override
		public int getCount() {
			if (productList != null) {
				return productList.size();
			} else {
				return 0;
			}
		}

		public OrderProductCommentBean.ProductCommentInfo getProductInfo(int position) {
			if (productList != null) {
				return productList.get(position);
			} else {
				return null;
			}
		}
		
		/**
		 * Finds the first entry whose goods id matches and removes it only after the loop has
		 * ended, because removing during the for-each would break the iteration; the adapter then
		 * refreshes. No match leaves the list untouched.
		 */
		public void removeProductByGoodsId(String goodsId) {
			OrderProductCommentBean.ProductCommentInfo remove = null;
			for (OrderProductCommentBean.ProductCommentInfo info : productList) {
				if (info.getGoodsId() == goodsId) {
					remove = info;
					break;
				}
			}
			
			if (remove != null) {
				productList.remove(remove);
				notifyDataSetChanged();
			}
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return getProductInfo(position);
		}
		
		class CommentViewHolder {
			TextView title;
			ImageView image;
			TextView norms;
			TextView company;
			RatingBar ratingBar;
			EditText commentInput;
			TextView rank;
			
			TextView submitButton;
			View hideControl;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OrderProductCommentBean.ProductCommentInfo item = getProductInfo(position);
			
			CommentViewHolder holder;
			if (convertView == null) {
				holder = new CommentViewHolder();
				LayoutInflater layoutInflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflating against parent without attaching gives the row layout params suited to
				// the list.
				convertView = layoutInflater.inflate(
						R.layout.item_product_comment_adapter, parent, false);
				holder.hideControl = convertView.findViewById(R.id.control_item_hide);
				holder.title = (TextView) convertView
						.findViewById(R.id.goods_Image_name_all);
				holder.norms = (TextView) convertView
						.findViewById(R.id.goods_norms_value);
				holder.company = (TextView) convertView
						.findViewById(R.id.tv_company_value);
				holder.commentInput = (EditText) convertView
						.findViewById(R.id.et_comment_input);
				holder.rank = (TextView) convertView.findViewById(R.id.tv_rank);
				holder.submitButton = (TextView) convertView
						.findViewById(R.id.tv_submit);
				holder.image = (ImageView) convertView.findViewById(R.id.goods_Image);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.img_star);
				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder) convertView.getTag();
			}

			holder.title.setText(item.getGoodsName());
			holder.norms.setText(item.getProductSize());
			holder.company.setText("");
			holder.rank.setText("");
			holder.ratingBar.setRating(item.getStar());
			holder.company.setText(item.getCompany());
			loadImage(item.getGoodaImage(), holder.image);
			
			// A product whose isComment is 0 keeps its input and submit button enabled; any other
			// value disables both, so an already commented product cannot be sent again.
			if (item.getIsComment() == 0) {
				holder.submitButton.setText("");
				holder.submitButton.setEnabled(true);
				holder.commentInput.setEnabled(true);
			} else {
				holder.submitButton.setText("");
				holder.submitButton.setEnabled(false);
				holder.commentInput.setEnabled(false);
			}
			
			// Listeners are rebuilt on each bind so they refer to this row's input, rating bar and
			// current product rather than those of a recycled row; the rating listener also gets
			// the rank text view to update.
			holder.submitButton.setOnClickListener(new ProductCommentSubmitClickListener(this, holder.commentInput, item, holder.ratingBar));
			holder.ratingBar.setOnClickListener(new ProductCommentNoopClickListener(this));
			holder.ratingBar.setOnRatingBarChangeListener(new ProductCommentRatingListener(this, item, holder.ratingBar, holder.rank));
			holder.hideControl.setOnClickListener(new ProductCommentDetailClickListener(this, item));
			return convertView;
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

}
