/*
 * Holds the goods listed for one category. ResultData carries a list of GoodsInfo items and a cart
 * count, and each GoodsInfo keeps all its values as strings, prices included.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class CategoryGoodsListBean extends Basebean {

    private ResultData result;

    public ResultData getData() {
        return result;
    }

    public void setData(ResultData result) {
        this.result = result;
    }

    public class ResultData {

        /**
         * Null until set. getGoodsList and setGoodsList read and write it under a different name.
         */
        private List<GoodsInfo> cate_goods;

        /**
         * Stays 0 until set, because int fields default to zero.
         */
        private int cart_num;

        public List<GoodsInfo> getGoodsList() {
            return cate_goods;
        }

        public void setGoodsList(List<GoodsInfo> cate_goods) {
            this.cate_goods = cate_goods;
        }

        public int getCartNumber() {
            return cart_num;
        }

        public void setCartNumber(int cart_num) {
            this.cart_num = cart_num;
        }
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing CategoryGoodsListBean.
     */
    public class GoodsInfo {
        private String id;
        private String goods_name;
        private String buy_num;
        private String index_img;
        private String brand_id;
        /**
         * Prices are kept as text. Callers that parse them must handle null or non-numeric values
         * themselves.
         */
        private String shop_price;
        private String market_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goods_name;
        }

        public void setGoodsName(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getBrandId() {
            return brand_id;
        }

        public void setBrandId(String brand_id) {
            this.brand_id = brand_id;
        }

        /**
         * Accessor names differ from field names here: getIcon and setIcon work on index_img.
         */
        public String getIcon() {
            return index_img;
        }

        public void setIcon(String index_img) {
            this.index_img = index_img;
        }

        public String getShopPrice() {
            return shop_price;
        }

        public void setShopPrice(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getMarketPrice() {
            return market_price;
        }

        public void setMarketPrice(String market_price) {
            this.market_price = market_price;
        }

        /**
         * buy_num is a string like the prices, so no numeric check happens here.
         */
        public String getBuyNum() {
            return buy_num;
        }

        public void setBuyNum(String buy_num) {
            this.buy_num = buy_num;
        }
    }

}
