/*
 * Dispatches taps on the order details screen: back closes it, the service control opens the
 * service dialog, and show more expands the product list.
 */
package com.jalnodex.mall.activity;

import android.view.View;

import com.jalnodex.mall.R;

class OrderDetailsClickListener implements View.OnClickListener {

    final HPOrderDetailsActivity activity;

    OrderDetailsClickListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order_details_back:
                // 返回
                activity.finish();
                break;
            case R.id.ll_order_details_service:
                // 客服
                activity.showServiceDialog(activity.context);
                break;
            case R.id.btn_show_more:
                activity.moreButton.setVisibility(View.GONE);
                // Set before the adapter is notified, so anything reading showAll during the
                // redraw already sees true; the button is hidden because the list is expanded only
                // once.
                activity.showAll = true;
                // 刷新
                activity.adapter.notifyDataSetChanged();
                break;
        }
    }

}
