package com.jalnodex.mall.bean;

import java.util.List;

public class ShoppingCartBean extends Basebean {

    private ResultData result = new ResultData();

    public ResultData getData() {
        return result;
    }

    public static class ResultData {
        private List<ProductInfo> cart_list;

        public List<ProductInfo> getCartList() {
            return cart_list;
        }
    }

    public static class ProductInfo {
        private String goods_img;

        public String getGoodsImg() {
            return goods_img;
        }
    }
}
