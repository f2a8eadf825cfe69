/*
 * Opens the product details screen for the order product tapped in the list, passing that
 * product's goods id.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnodex.mall.bean.OrderDetailBean;

class OrderProductItemClickListener implements AdapterView.OnItemClickListener {

    final HPOrderDetailsActivity activity;

    OrderProductItemClickListener(HPOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Negative ids are skipped; a header or footer row in a ListView reports id -1.
        if (id >= 0) {
            // Items supplied by the list's adapter are cast to OrderProductInfo.
            OrderDetailBean.OrderProductInfo info = (OrderDetailBean.OrderProductInfo) parent.getItemAtPosition(position);
            Intent intent = new Intent(activity, HPProductDetailsFragmentActivity.class);
            intent.putExtra("goodsid", info.getGoodsId());
            activity.startActivity(intent);
        }
    }

}
