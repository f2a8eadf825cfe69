/*
 * Wraps one page of search results. ResultData holds the page number, the int more flag and the
 * list of GoodsInfo entries. Each entry has an id, brand id, name, purchase count, image and two
 * prices. The classes only hold values: nothing here parses prices or acts on the more flag.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class SearchGoodsListBean extends Basebean {
	
	private ResultData result;

	public ResultData getData() {
		return result;
	}

	public void setData(ResultData result) {
		this.result = result;
	}
	
	public class ResultData{
		
		private int more;  //是否还有更多
		
		/**
		 * page is an int next to more, and no code here relates page to more or to the size of the
		 * list.
		 */
		private int page;	
		
		private List<GoodsInfo> goods_list;
		
		public int getMore(){
			return more;
		}
		
		public void setMore(int more){
			this.more = more;
		}
		
		public int getPage(){
			return page;
		}
		
		public void setPage(int page){
			this.page = page;
		}
		
		public List<GoodsInfo> getGoodsList(){
			return goods_list;
		}
		
		public void setGoodsList(List<GoodsInfo> goods_list){
			this.goods_list = goods_list;
		}
		
	}
	
	/**
	 * Prices and buy_num are Strings, stored exactly as set.
	 */
	public class GoodsInfo {
		// 商品id
		private String id;
		
		// 所属品牌
		private String brand_id;

		// 商品名称
		private String goods_name;

		// 购买数量
		private String buy_num;

		// 商品图片
		private String index_img;

		// 店铺价
		private String shop_price;

		// 市场价
		private String market_price;

		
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
		
		public void setBrandId(String brand_id){
			this.brand_id = brand_id;
		}
		
		public String getBrandId(){
			return brand_id;
		}
		
		/**
		 * getIcon and setIcon use the index_img field, the goods image.
		 */
		public void setIcon(String index_img){
			this.index_img = index_img;
		}
		
		public String getIcon(){
			return index_img;
		}
		
		public void setShopPrice(String shop_price){
			this.shop_price = shop_price;
		}
		
		public String getShopPrice(){
			return shop_price;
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
	
	}
	
}
