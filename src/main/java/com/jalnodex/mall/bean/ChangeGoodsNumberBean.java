/*
 * Holds the cart state returned after a goods quantity change. ResultData pairs cart totals in
 * CartBaseInfo with cart contents in CartGoods, which lists GoodsInfo lines and PromotionInfo
 * entries, and each promotion can in turn list goods and gift items. Every value is kept as a
 * string except where a method interprets one: isCheck compares is_select with "0", and
 * getCouponType parses type into an int. ResultData, CartBaseInfo, CartGoods and GiftInfo are
 * inner classes that need an enclosing instance, while GoodsInfo and PromotionInfo are static
 * nested classes.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class ChangeGoodsNumberBean extends Basebean {
    
    /**
     * Public, so callers can read it directly as well as through getData. Both ways give the same
     * reference.
     */
    public ResultData result;

    public ResultData getData() {
        return result;
    }
    
    public void setData(ResultData result){
        this.result = result;
    }

    /**
     * Inner class. Its two parts are set independently, so either one may be null.
     */
    public class ResultData {
        
        /**
         * Private with accessors, while cartGoods beside it is public. The accessors are named
         * getCartBaseInfo and setCartBaseInfo, not after the field.
         */
        private CartBaseInfo cartInfo;
        public CartGoods cartGoods;

        public CartBaseInfo getCartBaseInfo() {
            return cartInfo;
        }

        public void setCartBaseInfo(CartBaseInfo cartInfo) {
            this.cartInfo = cartInfo;
        }

        public CartGoods getCartGoods() {
            return cartGoods;
        }

        public void setCartGoods(CartGoods cartGoods) {
            this.cartGoods = cartGoods;
        }
    } 

    /**
     * Cart-wide totals, all held as strings. Nothing here checks that they parse as numbers.
     */
    public class CartBaseInfo {
        private String total_num;
        private String total_price;
        private String goods_num;
        private String total_promotion;
        private String total_group;
        private String total_coupon;
        private String is_baoyou;
        /**
         * Read with getIsChufang but written with setChufang. GoodsInfo uses the same pair of
         * names.
         */
        private String is_chufang;

        public String getTotalNum() {
            return total_num;
        }

        public void setTotalNum(String total_num) {
            this.total_num = total_num;
        }

        public String getTotalPrice() {
            return total_price;
        }

        public void setTotalPrice(String total_price) {
            this.total_price = total_price;
        }

        public String getTotalPromotion() {
            return total_promotion;
        }

        public void setTotalPromotion(String total_promotion) {
            this.total_promotion = total_promotion;
        }

        public String getTotalGroup() {
            return total_group;
        }

        public void setTotalGroup(String total_group) {
            this.total_group = total_group;
        }

        public String getTotalCoupon() {
            return total_coupon;
        }

        public void setTotalCoupon(String total_coupon) {
            this.total_coupon = total_coupon;
        }

        public String getBaoyou() {
            return is_baoyou;
        }

        public void setBaoyou(String is_baoyou) {
            this.is_baoyou = is_baoyou;
        }

        public String getGoodsNum() {
            return goods_num;
        }

        public void setGoodsNum(String goods_num) {
            this.goods_num = goods_num;
        }
        
        public String getIsChufang() {
            return is_chufang;
        }

        public void setChufang(String is_chufang) {
            this.is_chufang = is_chufang;
        }
    }

    /**
     * Both lists are public fields and stay null until set, so callers should check for null
     * before iterating.
     */
    public class CartGoods {
        public List<GoodsInfo> goods;

        public List<GoodsInfo> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsInfo> goods) {
            this.goods = goods;
        }

        public List<PromotionInfo> getPromotion() {
            return promotion;
        }

        public void setPromotion(List<PromotionInfo> promotion) {
            this.promotion = promotion;
        }

        /**
         * Declared after its accessors, which makes no difference to the methods that use it.
         */
        public List<PromotionInfo> promotion;
    }

    /**
     * Static nested class, so it can be created without a ChangeGoodsNumberBean. PromotionInfo
     * also holds lists of it.
     */
    public static class GoodsInfo {
        /**
         * One cart line. Every field is a string, including the quantity and the flags.
         */
        private String rec_id;
        private String goods_id;
        private String goods_sn;
        private String goods_name;
        /**
         * The quantity is stored as text, for example "3", and callers convert it themselves.
         */
        private String goods_number;
        private String product_size;
        private String market_price;
        private String shop_price;
        private String cate_id;
        /**
         * Selection flag read by isCheck, where only "0" means unselected.
         */
        private String is_select;
        private String kucun_status;
        private String is_on_sale;
        private String is_delete;
        private String goods_img;
        private String is_chufang;

        public String getIsChufang() {
            return is_chufang;
        }

        public void setChufang(String is_chufang) {
            this.is_chufang = is_chufang;
        }

        public String getRecId() {
            return rec_id;
        }

        public void setRecId(String rec_id) {
            this.rec_id = rec_id;
        }

        /**
         * Returns the raw flag. isCheck below gives its boolean reading.
         */
        public String getSelect() {
            return is_select;
        }

        /**
         * Only the exact string "0" counts as unselected, so "1" or any other non-null value gives
         * true. A null is_select throws NullPointerException, so the flag must be set before this
         * is called.
         */
        public boolean isCheck() {
            return is_select.equals("0") ? false : true;
        }

        public void setSelect(String is_select) {
            this.is_select = is_select;
        }

        public String getGoodsNumber() {
            return goods_number;
        }

        public void setGoodsNumber(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getGoodsImg() {
            return goods_img;
        }

        public void setGoodsImg(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoodsId() {
            return goods_id;
        }

        public void setGoodsId(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoodsSn() {
            return goods_sn;
        }

        public void setGoodsSn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getGoodsName() {
            return goods_name;
        }

        public void setGoodsName(String goods_name) {
            this.goods_name = goods_name;
        }

        /**
         * The accessors are spelled getMarkePrice and setMarkePrice, and both work on
         * market_price.
         */
        public String getMarkePrice() {
            return market_price;
        }

        public void setMarkePrice(String market_price) {
            this.market_price = market_price;
        }

        public String getShopPrice() {
            return shop_price;
        }

        public void setShopPrice(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getProductSize() {
            return product_size;
        }

        public void setProductSize(String product_size) {
            this.product_size = product_size;
        }

        /**
         * getOnline and setOnline work on is_on_sale, and getIsRemove and setIsRemove below work
         * on is_delete.
         */
        public String getOnline() {
            return is_on_sale;
        }

        public void setOnline(String is_on_sale) {
            this.is_on_sale = is_on_sale;
        }

        public String getIsRemove() {
            return is_delete;
        }

        public void setIsRemove(String is_delete) {
            this.is_delete = is_delete;
        }
        
        /**
         * Returns kucun_status as stored, without interpreting it.
         */
        public String getKucun() {
            return kucun_status;
        }

        public void setKucun(String kucun_status) {
            this.kucun_status = kucun_status;
        }
    }
    
    /**
     * Inner class, so building one needs a ChangeGoodsNumberBean instance, even though the static
     * PromotionInfo holds a list of them.
     */
    public class GiftInfo {
        private String id;
        private String cate_id;
        private String goods_sn;
        private String license_number;
        private String goods_name;
        private String product_size;
        private String market_price;
        private String shop_price;
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getCateId() {
            return cate_id;
        }
        public void setCateId(String cate_id) {
            this.cate_id = cate_id;
        }
        public String getGoodsSn() {
            return goods_sn;
        }
        public void setGoodsSn(String goods_sn) {
            this.goods_sn = goods_sn;
        }
        public String getGoodsName() {
            return goods_name;
        }
        public void setGoodsName(String goods_name) {
            this.goods_name = goods_name;
        }
        public String getProductSize() {
            return product_size;
        }
        public void setProductSize(String product_size) {
            this.product_size = product_size;
        }
    }
    
    /**
     * One promotion on the cart: descriptive strings plus a list of goods and a list of gift
     * items.
     */
    public static class PromotionInfo {
        private String title;//": "赠送下列商品",
        private String limit_max;// "最高可赠6件",
        private String amount;// "6",
        private String sumprice;// "0.00",
        private String type;// "1"
        /**
         * goodsInfo and gift_goods_ids are package-private. They can be reached directly inside
         * com.jalnodex.mall.bean as well as through the accessors.
         */
        List<GoodsInfo> goodsInfo;
        List<GiftInfo> gift_goods_ids;
        
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getLimitMax() {
            return limit_max;
        }
        public void setLimitMax(String limit_max) {
            this.limit_max = limit_max;
        }
        public String getAmount() {
            return amount;
        }
        public void setAmount(String amount) {
            this.amount = amount;
        }
        public String getSumprice() {
            return sumprice;
        }
        public void setSumprice(String sumprice) {
            this.sumprice = sumprice;
        }
        public String getType() {
            return type;
        }
        public void setType(String type) {
            this.type = type;
        }
        /**
         * Parses type with Integer.parseInt, so "1" gives 1. A null or non-numeric type throws
         * NumberFormatException, while getType returns the raw string without parsing.
         */
        public int getCouponType() {
            return Integer.parseInt(type);
        }
        
        /**
         * The accessor is named getGift while the field is gift_goods_ids. Both refer to the same
         * list.
         */
        public List<GiftInfo> getGift(){
            return gift_goods_ids;
        }
        
        public void setGift(List<GiftInfo> gift_goods_ids ){
            this.gift_goods_ids = gift_goods_ids;
        }
        
        /**
         * Returns goodsInfo, the same list that code in this package can reach directly. setGoods
         * replaces the reference and does not copy the list.
         */
        public List<GoodsInfo> getGoods(){
            return goodsInfo;
        }
        
        public void setGoods(List<GoodsInfo> goodsInfo){
            this.goodsInfo = goodsInfo;
        }
    }
}
