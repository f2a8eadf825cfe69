/*
 * Describes one product page. ResultData holds the product fields plus lists of ProductSize
 * options, coupons, web links and image URLs. Each ProductSize keeps a selection flag and a
 * quantity that starts at 1 and changes through Inc and dec. The four aggregate methods in
 * ResultData read only the selected sizes to build comma-joined ids and quantities, a total price
 * and a total count. All four need product_size to be set, and the two string joins also need at
 * least one selected size.
 */
package com.jalnodex.mall.bean;

import java.util.Iterator;
import java.util.List;

public class ProductDetailBean extends Basebean{
	
	private ResultData result;

	public ResultData getData() {
		return result;
	}

	public void setData(ResultData result) {
		this.result = result;
	}
	
	public class ResultData{
		
		private List<WapInfo> links;		//h5网页
		
		private String id;					//id
		
		private String price;				//价格

		private String goods_name;			//商品名字
		
		private List<ProductSize> product_size;  //商品尺寸
		
		private int is_on_sale;				//是否在售卖
		
		private int kucun_status;			//是否有库存
		
		private int collect;				//是否收藏
		
		private int cart_num;							//加入购物车商品数量
		
		private String buy_num;							//购买数量
		
		private List<CouponInfo> coupon;				//优惠信息
		
		private String market_price;
		
		private List<String> goods_img;					//商品照片
		
		
		/**
		 * Appends the id plus "," for each selected size, then drops the final character, so
		 * selected ids 7 and 9 return "7,9". With nothing selected the buffer is empty and
		 * substring(0, -1) throws StringIndexOutOfBoundsException.
		 */
		public String getAllGoodsIdString(){
			Iterator<ProductSize> iter = product_size.iterator();
			StringBuffer sb = new StringBuffer("");
			while(iter.hasNext()){
				ProductSize info = iter.next();
				if(info.getSelected()){
					sb.append(info.getId());
					sb.append(",");
				}
			}
			return sb.substring(0, sb.length() - 1);
		}
		
		/**
		 * Uses the same selection filter and order as getAllGoodsIdString, so the n-th quantity
		 * belongs to the n-th id.
		 */
		public String getAllGoodsNumberString(){
			Iterator<ProductSize> iter = product_size.iterator();
			StringBuffer sb = new StringBuffer("");
			while(iter.hasNext()){
				ProductSize info = iter.next();
				if(info.getSelected()){
					sb.append(info.getNumber() + "");
					sb.append(",");
				}
			}
			return sb.substring(0, sb.length() - 1);		
		}
		
		
		/**
		 * Sums shop price times quantity in float over the selected sizes. Prices "12.5" and "3"
		 * with quantities 2 and 1 give 28.0, returned as the string "28.0". shop_price must parse
		 * as a float: otherwise Float.parseFloat throws NumberFormatException, or
		 * NullPointerException for null.
		 */
		public String getAllGoodsTotalPrice(){
			float total = 0;
			for(ProductSize info : product_size){
				if(info.getSelected()){
					float price = Float.parseFloat(info.getShopPrice());
					total += (price * info.getNumber());
				}
			}
			return total + "";
		}
		
		/**
		 * Counts units, not sizes. Two selected sizes with quantities 2 and 3 give 5, and nothing
		 * selected gives 0.
		 */
		public int getAllAddCartNum(){
			int goods_num = 0;
			for(ProductSize info : product_size){
				if(info.getSelected()){
					goods_num += info.getNumber();
				}
			}
			return goods_num;
		}
		
		public void setPrice(String price){
			this.price = price;
		}
		
		public String getPrice(){
			return price;
		}
		
		public void setIsOnSale(int is_on_sale){
			this.is_on_sale = is_on_sale;
		}
		
		public int getIsOnSale(){
			return is_on_sale;
		}
		
		public void setKucun(int kucun_status){
			this.kucun_status = kucun_status;
		}
		
		public int getKucun(){
			return kucun_status;
		}
		
		public void setCollect(int collect){
			this.collect = collect;
		}
		
		public int getCollect(){
			return collect;
		}
		
		public void setCartNumber(int cart_num){
			this.cart_num = cart_num;
		}
		
		public int getCartNumber(){
			return cart_num;
		}
		
		public void setMarketPrice(String market_price){
			this.market_price = market_price;
		}
		
		public String getMarketPrice(){
			return market_price;
		}
		
		public void setBuyNum(String buy_num){
			this.buy_num = buy_num;
		}
		
		public String getBuyNum(){
			return buy_num;
		}
		
		
		public void setId(String id){
			this.id = id;
		}
		
		public String getId(){
			return id;
		}
		
		public void setGoodsName(String goods_name){
			this.goods_name = goods_name;
		}
		
		public String getGoodsName(){
			return goods_name;
		}
		
		public  List<ProductSize> getProductSize(){
			return product_size;
		}
		
		public void setProductSize(List<ProductSize> product_size){
			this.product_size = product_size;
		}
		
		public List<String> getGoodsImg(){
			return goods_img;
		}
		
		public void setGoodsImg(List<String> goods_img){
			this.goods_img = goods_img;
		}
		
		public List<CouponInfo> getCouponInfo(){
			return coupon;
		}
		
		public void setCouponInfo(List<CouponInfo> coupon){
			this.coupon = coupon;
		}
		
		public List<WapInfo> getWapInfo(){
			return links;
		}
		
		public void setWapInfo(List<WapInfo> links){
			this.links = links;
		}
		
		
	}
	
	/**
	 * number starts at 1 and dec never lowers it below 1, while Inc has no upper bound. setNumber
	 * writes any value without that check.
	 */
	public class ProductSize{
		
		private int number = 1;
		
		private boolean selected = false;
		
		private String id;
		
		private String shop_price;
		
		private String product_size;

		/**
		 * getTitle and setTitle read and write product_size, the size label.
		 */
		public String getTitle(){
			return product_size;
		}
		
		public void setTitle(String product_size){
			this.product_size = product_size;
		}
		
		public String getShopPrice(){
			return shop_price;
		}
	
		public void setShopPrice(String shop_price){
			this.shop_price = shop_price;
		}

		public String getId(){
			return id;
		}
		
		public void setId(String id){
			this.id = id;
		}
		
		
		/**
		 * Pre-increments, so the value returned is the new quantity: from 1 it returns 2.
		 */
		public int Inc(){
			return ++number;
		}
		
		public int dec(){
			if(number > 1) number--;
			return number;
		}
		
		public int getNumber(){
			return number;
		}
		
		public void setNumber(int number){
			this.number = number;
		}
		
		public void setSelected(boolean selected){
			this.selected = selected;
		}
		
		public boolean getSelected(){
			return this.selected;
		}
		
	}
	
	public class CouponInfo{
		
		private String coupon_title;  //优惠券标题
		
		private String rule;   //优惠券使用规则
		
		private String type;   //优惠券类型
		
		public String getTitle(){
			return coupon_title;
		}
		
		public void setTitle(String coupon_title){
			this.coupon_title = coupon_title;
		}
		
		public String getRule(){
			return rule;
		}
		
		public void setRule(String rule){
			this.rule = rule;
		}	
		
		public String getType(){
			return type;
		}
		
		public void setType(String type){
			this.type = type;
		}	
	}
	
	public class WapInfo{
		
		private String title;
		
		private String link;
		
		public String getTitle(){
			return title;
		}
		
		public void setTitle(String title){
			this.title = title;
		}
		
		public String getLink(){
			return link;
		}
		
		public void setLink(String link){
			this.link = link;
		}	
	}
}
