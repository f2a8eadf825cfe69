/*
 * Routes clicks on the category list page to changes of HPCategoryListActivity's state. The sort
 * tabs go through sortBy(), which sets sortMode, recolours the tabs and check boxes, and reloads
 * from the first page. The layout icon swaps the adapter between listAdapter and gridAdapter, and
 * the cart icon returns to MainFragmentActivity.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;

/**
 * 分类商品列表页的点击：返回、四个排序标签、列表/网格切换、打开购物车
 */
class CategoryClickListener implements View.OnClickListener {

	final HPCategoryListActivity activity;

	CategoryClickListener(HPCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_category_back:
			activity.finish();
			break;
		case R.id.ll_category_zonghe:
			sortBy(HPCategoryListActivity.SORT_MODE_COMPREHENSIVE, 1);
			break;
		case R.id.ll_category_sales:
			// 销量：第一次按从高到低，再点一次从低到高，如此交替
			activity.counter++;
			// The alternation relies on sortBy() resetting counter on every other tab. For
			// example, after price, a sales click makes counter 1 and gives descending order
			// again.
			sortBy(activity.counter % 2 == 1 ? HPCategoryListActivity.SORT_MODE_SALES : HPCategoryListActivity.SORT_MODE_SALES_ASC, 2);
			break;
		case R.id.ll_category_time:
			sortBy(HPCategoryListActivity.SORT_MODE_TIME, 3);
			break;
		case R.id.ll_category_price:
			sortBy(HPCategoryListActivity.SORT_MODE_PRICE, 4);
			break;
		case R.id.iv_category_listOrGrid:
			// The adapters are compared by reference. refresh() redraws with the new adapter, and
			// the icon shows the layout the next click will switch to.
			if (activity.adapter == activity.listAdapter) {
				activity.adapter = activity.gridAdapter;
				activity.listOrGridIcon.setImageResource(R.drawable.ic_category_list);
			} else {
				activity.adapter = activity.listAdapter;
				activity.listOrGridIcon.setImageResource(R.drawable.ic_category_grid);
			}
			activity.refresh();
			break;
		case R.id.iv_open_cart:
			Intent intent = new Intent(activity, MainFragmentActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses a MainFragmentActivity already in the task and closes
			// the activities above it, this page included.
			intent.putExtra("tab", 3);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			break;
		}
	}

	/**
	 * 换排序方式（取值同 HPCategoryListActivity 的 SORT_MODE_*），标出第 tab 个标签，从第一页重新加载
	 */
	private void sortBy(int sortMode, int tab) {
		activity.sortMode = sortMode;
		// Only the sales tab keeps counter, so its descending/ascending toggle restarts whenever
		// another tab is chosen.
		if (tab != 2) {
			activity.counter = 0;
		}
		activity.comprehensiveText.setTextColor(Color.parseColor(tab == 1 ? "#df038d" : "#333333"));
		activity.salesText.setTextColor(Color.parseColor(tab == 2 ? "#df038d" : "#333333"));
		activity.timeText.setTextColor(Color.parseColor(tab == 3 ? "#df038d" : "#333333"));
		activity.priceText.setTextColor(Color.parseColor(tab == 4 ? "#df038d" : "#333333"));
		activity.sortCheckBox1.setChecked(tab == 1);
		activity.sortCheckBox2.setChecked(tab == 2);
		activity.sortCheckBox3.setChecked(tab == 3);
		activity.sortCheckBox4.setChecked(tab == 4);
		activity.refreshData();
		activity.loadData(BaseAutoSwitchFragment.RefreshMode.TOUCH_REFRESH);
	}
}
