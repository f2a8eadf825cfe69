/*
 * Shows a list of goods, each row an image loaded by URL with the shared default options plus a
 * title and a description. Rows come from one layout and are reused through a view holder stored
 * as the row's tag, so findViewById runs only when a row is first inflated.
 */
package com.jalnodex.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.R;
import com.jalnodex.mall.bean.WeekGoodsBean.Goods;
import com.jalnodex.mall.net.ApiConfig;

import java.util.List;

public class WeekGoodsAdapter extends BaseAdapter {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;
	private List<Goods> goods;

	public WeekGoodsAdapter(Context context, List<Goods> goods) {
		this.context = context;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		// Unlike getItem, this reads the list without a null check, so the list passed in must not
		// be null.
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return 	goods == null ? null : goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View root, ViewGroup parent) {
		Goods entry = (Goods) getItem(position);
		WeekGoodsViewHolder holder;
		if (root == null) {
			root = LayoutInflater.from(context).inflate(R.layout.item_hp_week_goods, null);
			holder = new WeekGoodsViewHolder();

			holder.icon = (ImageView) root.findViewById(R.id.iv_week_goods_icon);
			holder.titleView = (TextView) root.findViewById(R.id.tv_week_goods_title);
			holder.descView = (TextView) root.findViewById(R.id.tv_week_goods_descripse);
			root.setTag(holder);
		} else {
			// A recycled row already carries its holder, so only the bound values change below.
			holder = (WeekGoodsViewHolder) root.getTag();
		}

		imageLoader.displayImage(entry.getLitpic(), holder.icon, ApiConfig.buildDefaultImageOptions());
		holder.titleView.setText(entry.getTitile());
		holder.descView.setText(entry.getDescription());
		return root;
	}

	class WeekGoodsViewHolder {
		ImageView icon;
		TextView titleView;
		TextView descView;
	}
}
