/*
 * Models a shopping-cart response: the Basebean part plus a ResultData that splits into
 * CartBaseInfo totals and CartGoods. CartGoods holds its goods both as a flat list and grouped
 * under PromotionInfo entries, and each of those carries its own GoodsInfo and GiftInfo lists.
 * Every class here is a plain holder whose setters store values unchecked, so nulls and raw
 * strings pass straight through. Only isCheck and getCouponType read meaning into a value, and
 * MyCartBuilderBean walks the PromotionInfo and GoodsInfo lists built here.
 */
package com.jalnodex.mall.bean;

import java.util.List;

/**
 * result is public and also reached through getData and setData, so both paths read and write the
 * same ResultData, which is null until set.
 */
public class MyCartBean extends Basebean {
	public ResultData result;

	public ResultData getData() {
		return result;
	}

	public void setData(ResultData result) {
		this.result = result;
	}

	/**
	 * An inner, non-static class, so creating one needs an enclosing MyCartBean instance; it pairs
	 * the cart totals with the goods groups.
	 */
	public class ResultData {
		private CartBaseInfo cartInfo;
		public CartGoods cartGoods;// 购物车产品列表


		/**
		 * The accessors are named CartBaseInfo but read and write the field cartInfo.
		 */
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
	 * Cart-wide totals. Every count and flag is an int, which is 0 when never set, while
	 * total_price alone is a string that nothing here parses.
	 */
	public class CartBaseInfo {
		private  int total_num;//  产品总数
		private  String total_price;//  产品总价
		private int total_promotion;//  活动优惠额度
		private int total_group;//  团购订单额度
		private int total_coupon;//  优惠券额度
		private int is_baoyou;//  是否包邮
		private int goods_num;// 产品种类数
		private int is_chufang;// 是否含有需要处方的药品

		public int getTotalNum() {
			return total_num;
		}
		public void setTotalNum(int total_num) {
			this.total_num = total_num;
		}
		public String getTotalPrice() {
			return total_price;
		}
		public void setTotalPrice(String total_price) {
			this.total_price = total_price;
		}
		public int getTotalPromotion() {
			return total_promotion;
		}
		public void setTotalPromotion(int total_promotion) {
			this.total_promotion = total_promotion;
		}
		public int getTotalGroup() {
			return total_group;
		}
		public void setTotalGroup(int total_group) {
			this.total_group = total_group;
		}
		public int getTotalCoupon() {
			return total_coupon;
		}
		public void setTotalCoupon(int total_coupon) {
			this.total_coupon = total_coupon;
		}
		/**
		 * Returns the raw int flag; nothing in this class maps it to true or false.
		 */
		public int getBaoyou() {
			return is_baoyou;
		}
		public void setBaoyou(int is_baoyou) {
			this.is_baoyou = is_baoyou;
		}
		public int getGoodsNum() {
			return goods_num;
		}
		public void setGoodsNum(int goods_num) {
			this.goods_num = goods_num;
		}
		public int getIsChufang() {
			return is_chufang;
		}
		public void setChufang(int is_chufang) {
			this.is_chufang = is_chufang;
		}
	}
	
	// cartGoods
	public class CartGoods {
		/**
		 * MyCartBuilderBean works from PromotionInfo lists and each group's getGoods, not from the
		 * flat goods list next to this field.
		 */
		public List<PromotionInfo> promotion;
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
		
	}

	/**
	 * A static nested class, unlike ResultData, CartBaseInfo, CartGoods and GiftInfo, so it can be
	 * created without a MyCartBean. Every field is a string, quantity and prices included, so
	 * callers parse them, as MyCartBuilderBean.getSelectedCartNumber does with goods_number.
	 */
	public static class GoodsInfo {
		private String rec_id;// 购物车ID
		private String is_select;// 是否选中
		private String goods_number;// 产品数量
		private String goods_img;// 产品图片地址
		private String goods_id;// 产品ID
		private String goods_sn;// 产品编号
		private String goods_name;// 产品名称
		private String market_price;// 市场价格
		private String shop_price;// 本店价格
		private String product_size;// 规格
		private String is_on_sale;// 是否上架可售
		private String is_delete;// 是否删除
		private String kucun_status;// 库存状态
		private String is_chufang;// 处方
		private  String cate_id;// 分类id 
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
		public String getSelect() {
			return is_select;
		}
		/**
		 * Treats every is_select except "0" as selected, so "1" and any other string give true; a
		 * null is_select throws NullPointerException because equals is called on it.
		 */
		public boolean isCheck(){
			return !is_select.equals("0");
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
		public String getKucun() {
			return kucun_status;
		}
		public void setKucun(String kucun_status) {
			this.kucun_status = kucun_status;
		}
	}
	/**
	 * A static nested group for one promotion: its limit_max, amount and sumprice as strings, plus
	 * the goods it covers and its gift items. goodsInfo and gift_goods_ids are package-private, so
	 * other code in this package can reach them without the accessors.
	 */
	public static class PromotionInfo{
		private  String id;// 活动id
		private  String title;// 活动标题
		private  String type;// 活动类型
		private  String limit_max;// 活动满多少
		private  String amount;// 活动金额
		private  String sumprice;// 总价
		List<GoodsInfo> goodsInfo;
		List<GiftInfo> gift_goods_ids;

		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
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
		/**
		 * Parses type on each call: "2" gives 2, while null, "" or a padded value such as " 2"
		 * throw NumberFormatException, since Integer.parseInt neither trims nor accepts null.
		 */
		public int getCouponType() {
			return Integer.parseInt(type);
		}
		public void setType(String type) {
			this.type = type;
		}
		/**
		 * Returns the gift_goods_ids field, which holds GiftInfo objects rather than bare ids.
		 */
		public List<GiftInfo> getGift() {
			return gift_goods_ids;
		}
		public void setGift(List<GiftInfo> gift_goods_ids) {
			this.gift_goods_ids = gift_goods_ids;
		}
		public List<GoodsInfo> getGoods() {
			return goodsInfo;
		}
		public void setGoods(List<GoodsInfo> goodsInfo) {
			this.goodsInfo = goodsInfo;
		}
	}
	
	/**
	 * An inner class, so each instance needs an enclosing MyCartBean; it describes one gift item
	 * with string fields only.
	 */
	public class GiftInfo{
		private  String id;// 商品id
		private  String cate_id;// 分类id
		private  String goods_sn;// 货号
		private  String goods_name;// 产品名称
		private  String product_size;// 规格
		private String market_price;
		private String shop_price;
		private String license_number;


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
}
