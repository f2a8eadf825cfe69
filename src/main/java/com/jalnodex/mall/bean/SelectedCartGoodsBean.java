/*
 * Models the selected contents of a cart. The outer bean wraps a ResultData holding one CartInfo,
 * which carries totals, flags and a list of PromotionInfo entries; each promotion may list
 * GiftInfo items. Amounts use mixed types: total_price is a String, but the promotion, coupon and
 * group subtotals are ints, and all are returned exactly as they were set, with no conversion. The
 * only computed accessor is PromotionInfo.getCouponType, which parses the type String.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class SelectedCartGoodsBean extends Basebean{
	
	private ResultData result;

	public ResultData getData() {
		return result;
	}

	public void setData(ResultData result) {
		this.result = result;
	}
	
	public class ResultData{
		/**
		 * Exposed as getCartBaseInfo but written by setCartInfo; both use this one field.
		 */
		private CartInfo cartInfo;
		
		public CartInfo getCartBaseInfo(){
			return cartInfo;
		}
		
		public void setCartInfo(CartInfo cartInfo){
			this.cartInfo = cartInfo;
		}
	
	}
	
	public class CartInfo {
		
		// 状态
		private int stauts;
		
		// 购物车id
		private String cart_id;

		// 商品总数
		private int total_num;

		// 商品总价
		private String total_price;

		// 促销金额小计
		private int total_promotion;

		// 优惠券金额小计
		private int total_coupon;
		
		// 拼团金额小计
		private int total_group;
		
		// 是否包邮
		private int is_baoyou;

		// 商品数量
		private int goods_num;
		
		// 是否处方订单
		private int is_chufang;
		
		// 促销活动列表
		public List<PromotionInfo> promotion;
		
		/**
		 * getStatus and setStatus are backed by the field stauts.
		 */
		public int getStatus(){
			return stauts;
		}
		
		public void setStatus(int stauts){
			this.stauts = stauts;
		}
		
		public String getCartId(){
			return cart_id;
		}
		
		public void setCartId(String cart_id){
			this.cart_id = cart_id;
		}
		
		/**
		 * total_num and goods_num are separate ints set independently. Nothing here keeps them
		 * consistent or derives either from the promotion list.
		 */
		public int getTotalNum(){
			return total_num;
		}
		
		public void setTotalNum(int total_num){
			this.total_num = total_num;
		}
		
		public String getTotalPrice(){
			return total_price;
		}
		
		public void setTotalPrice(String total_price){
			this.total_price = total_price;
		}
		
		public int getTotalPromotion(){
			return total_promotion;
		}
		
		public void setTotalPromotion(int total_promotion){
			this.total_promotion = total_promotion;
		}
		
		public int getTotalGroup(){
			return total_group;
		}
		
		public void setTotalGroup(int total_group){
			this.total_group = total_group;
		}
		
		public int getTotalCoupon(){
			return total_coupon;
		}
		
		public void setTotalCoupon(int total_coupon){
			this.total_coupon = total_coupon;
		}
		
		public int getBaoyou(){
			return is_baoyou;
		}
		
		public void setBaoyou(int is_baoyou){
			this.is_baoyou = is_baoyou;
		}
		
		public int getGoodsNum(){
			return goods_num;
		}
		
		public void setGoodsNum(int goods_num){
			this.goods_num = goods_num;
		}
		
		public int getIsChufang(){
			return is_chufang;
		}
		
		public void setChufang(int is_chufang){
			this.is_chufang = is_chufang;
		}
	
		/**
		 * promotion is also a public field, so the list can be replaced directly as well as
		 * through setPromotion.
		 */
		public List<PromotionInfo> getPromotion(){
			return promotion;
		}
		
		public void setPromotion(List<PromotionInfo> promotion){
			this.promotion = promotion;
		}
	}
	
	public class PromotionInfo {
		
		private String id;
		
		private String title;
		
		// 促销类型
		private String type;
		
		/**
		 * limit_max, amount and sumprice are kept as Strings, and no code here parses them.
		 */
		private String limit_max;
		
		private String amount;
		
		private String sumprice;
		
		// 赠送的礼品
		List<GiftInfo> gift_goods_ids;
		
		public void setId(String id){
			this.id = id;
		}
		
		public String getId(){
			return id;
		}
		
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
		 * Parses type with Integer.parseInt on every call, so "2" gives 2. A null, non-numeric or
		 * decimal value such as "2.0" throws NumberFormatException. getType returns the same value
		 * unparsed.
		 */
		public int getCouponType() {
			return Integer.parseInt(type);
		}
		
		
		/**
		 * gift_goods_ids has package-private access and holds whole GiftInfo objects; getGift and
		 * setGift read and write it.
		 */
		public List<GiftInfo> getGift(){
			return gift_goods_ids;
		}
		
		public void setGift(List<GiftInfo> gift_goods_ids){
			this.gift_goods_ids = gift_goods_ids;
		}
		
	}
	
	/**
	 * Each gift is kept as a full item with its own id, category id, goods_sn, name and size, all
	 * as Strings.
	 */
	public class GiftInfo {
		
		private String id;
		
		private String cate_id;
		
		private String goods_sn; 
		
		private String product_size;
		
		private String license_number;
		
		private String goods_name;
		
		private String market_price;
		
		private String shop_price;

		public void setId(String id){
			this.id = id;
		}
		
		public String getId(){
			return id;
		}
		
		public void setCateId(String cate_id){
			this.cate_id = cate_id;
		}
		
		public String getCateId(){
			return cate_id;
		}
		
		public void setGoodsSn(String goods_sn){
			this.goods_sn = goods_sn;
		}
		
		public String getGoodsSn(){
			return goods_sn;
		}
		
		public void setGoodsName(String goods_name){
			this.goods_name = goods_name;
		}
		
		public String getGoodsName(){
			return goods_name;
		}
		
		public void setProductSize(String product_size){
			this.product_size = product_size;
		}
		
		public String getProductSize(){
			return product_size;
		}
	}
	
}
