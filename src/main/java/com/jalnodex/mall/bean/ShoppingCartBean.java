/*
 * Holds a parsed cart response: getData gives ResultData, whose cart list holds one ProductInfo
 * per line item. Every item field, quantity and price included, is a String, so callers parse them
 * themselves.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class ShoppingCartBean extends Basebean {

    /**
     * Starts as an empty ResultData, so getData is not null unless the field is replaced; its
     * cart_list has no initializer and may still be null.
     */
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
        private String goods_name;
        private String product_size;
        private String goods_number;
        private String shop_price;
        private String is_select;

        public String getGoodsImg() {
            return goods_img;
        }

        public String getGoodsName() {
            return goods_name;
        }

        public String getProductSize() {
            return product_size;
        }

        public String getGoodsNumber() {
            return goods_number;
        }

        public String getShopPrice() {
            return shop_price;
        }

        /**
         * Returns the raw is_select string; this class gives it no meaning.
         */
        public String getSelect() {
            return is_select;
        }
    }
}
