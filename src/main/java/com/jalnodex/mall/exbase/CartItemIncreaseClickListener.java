/*
 * Plus button for one cart row. It reads the row's current quantity and, while that is below the
 * cap of 50, asks the fragment to change it to one more, passing the quantity text view along.
 */
package com.jalnodex.mall.exbase;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnodex.mall.bean.MyCartBean;

class CartItemIncreaseClickListener implements View.OnClickListener {

    final ExMyShoppingCartFragment.CartAdapter adapter;
    private final MyCartBean.GoodsInfo goodsInfo;
    private final TextView numberView;

    CartItemIncreaseClickListener(ExMyShoppingCartFragment.CartAdapter adapter,MyCartBean.GoodsInfo goodsInfo,TextView numberView){
        this.adapter = adapter;
        this.goodsInfo = goodsInfo;
        this.numberView = numberView;
    }

    @Override
    public void onClick(View v) {
        // The quantity is held as a string, and a value that is not numeric makes parseInt throw
        // NumberFormatException.
        int goodsnum = Integer.parseInt(goodsInfo.getGoodsNumber());
        // For example, 49 is sent to changeGoodsNum as 50. At 50 a toast is shown instead and
        // changeGoodsNum is not called.
        if (goodsnum < 50) {
            goodsnum +=1 ;
            adapter.fragment.changeGoodsNum(numberView,goodsInfo,goodsnum);
        }else {
            //已经超过限额
            Toast.makeText(adapter.context,"商品数量已经超过限额",Toast.LENGTH_SHORT).show();
        }
    }
}
