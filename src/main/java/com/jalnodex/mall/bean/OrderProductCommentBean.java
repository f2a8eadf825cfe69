/*
 * Carries an order number and its list of goods to be commented on, wrapped in a ResultData inside
 * the outer bean. Each ProductCommentInfo records one goods entry's comment flag, star rating and
 * display data. setCommented is the only logic: it finds a goods entry by id and updates its
 * comment flag.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class OrderProductCommentBean extends Basebean{

	private ResultData result;
	
	public ResultData getData(){
		return result;
	}
	
	public void setData(ResultData result){
		this.result = result;
	}
	
	public class ResultData{

		private String order_sn;
		private List<ProductCommentInfo> goods_info;
		
		public String getOrderSn(){
			return order_sn;
		}
		
		public void setOrderSn(String order_sn){
			this.order_sn = order_sn;
		}
		
		public List<ProductCommentInfo> getProductList(){
			return goods_info;
		}
		
		public void setProductList(List<ProductCommentInfo> goods_info){
			this.goods_info = goods_info;
		}
		
		/**
		 * Marks the first entry whose goods id equals goodsId and then stops. Later duplicates are
		 * left alone and an unmatched id changes nothing. A null goods_info list throws
		 * NullPointerException, and so does a null id on any entry checked before a match, because
		 * equals is called on that entry's id.
		 */
		public void setCommented(int isCommented, String goodsId){
			for(ProductCommentInfo info : goods_info){
				if(info.getGoodsId().equals(goodsId)){
					info.setIsComment(isCommented);
					break;
				}
			}
		}
		
	}
	
	
	/**
	 * star starts at 0, so an entry that has not been rated reports zero stars.
	 */
	public class ProductCommentInfo{
		//商品是否评论完毕
		private int is_commented;
		
		//商品评星
		private int star = 0;
		
		//商品图片
		private String goods_img;
		
		private String goods_id;
		
		private String goods_name;
		
		private String product_size;
		
		private String manufacturer;
		
		private String brands_name;
		
		public int getIsComment(){
			return is_commented;
		}
		
		public void setIsComment(int is_commented){
			this.is_commented = is_commented;
		}
		
		public int getStar(){
			return star;
		}
		
		public void setStar(int star){
			this.star = star;
		}
		
		public String getGoodaImage(){
			return goods_img;
		}
		
		public void setGoodaImage(String goods_img){
			this.goods_img = goods_img;
		}
		
		public String getGoodsId(){
			return goods_id;
		}
		
		public void setGoodsId(String goods_id){
			this.goods_id = goods_id;
		}
		
		public String getGoodsName(){
			return goods_name;
		}
		
		public void setGoodsName(String goods_name){
			this.goods_name = goods_name;
		}
		
		public String getProductSize(){
			return product_size;
		}
		
		public void setProductSize(String product_size){
			this.product_size = product_size;
		}
		
		public String getCompany(){
			return manufacturer;
		}
		
		public void setCompany(String manufacturer){
			this.manufacturer = manufacturer;
		}
		
		public String getBrand(){
			return brands_name;
		}
		
		public void setBrand(String brands_name){
			this.brands_name = brands_name;
		}
	}
	
}
