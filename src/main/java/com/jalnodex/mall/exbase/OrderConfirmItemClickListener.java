/*
 * Opens the product details screen for a tapped product in the order confirmation list. It reads
 * the ProductInfo the adapter holds at the tapped position and passes its goods id as "goodsid".
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnodex.mall.activity.HPProductDetailsFragmentActivity;
import com.jalnodex.mall.bean.OrderConfirmBean;

class OrderConfirmItemClickListener implements AdapterView.OnItemClickListener {
    final ExShowOrderConfirmFragment fragment;

    OrderConfirmItemClickListener(ExShowOrderConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Negative ids are skipped; a ListView's header and footer rows report id -1, so taps on
        // them open nothing.
        if (id >= 0) {
            Intent intent;
            // The cast assumes every real row's item is a ProductInfo.
            OrderConfirmBean.ProductInfo productInfo = (OrderConfirmBean.ProductInfo) parent
                    .getItemAtPosition(position);
            intent = new Intent(fragment.getActivity(),
                    HPProductDetailsFragmentActivity.class);
            intent.putExtra("goodsid", productInfo.getGoodsId());
            fragment.startActivity(intent);
        }
    }
}
