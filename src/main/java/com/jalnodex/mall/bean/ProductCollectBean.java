/*
 * Holds a list of collected goods plus a check flag for each item, all reached through ResultData.
 * setSelectAll and setSelectElment write the flags, ifExistsChecked reads them, and toString joins
 * the ids of the checked items. Flags must therefore be set before toString reflects the
 * selection. The helper methods treat a null goodslist as empty.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class ProductCollectBean extends Basebean {

	private ResultData result;

	public ResultData getData() {
		return result;
	}

	public void setData(ResultData result) {
		this.result = result;
	}

	public class ResultData {
		private List<CollectInfo> goodslist;

		public List<CollectInfo> getCollectList() {
			return goodslist;
		}

		public void setCollectList(List<CollectInfo> list) {
			this.goodslist = list;
		}
		
		public int getCollectCount(){
			return goodslist != null ? goodslist.size() : 0;
		}
		
		public void setSelectAll(boolean check) {
			if (null != goodslist) {
				for (CollectInfo info : goodslist) {
					info.setCheck(check);
				}
			}
		}

		/**
		 * Only the list itself is null-checked. A position outside 0..size-1 throws
		 * IndexOutOfBoundsException from get, and the inner null check covers a null element
		 * stored at that position.
		 */
		public void setSelectElment(boolean check , int position){
			if(null != goodslist){
				CollectInfo collect = goodslist.get(position);
				if(null != collect){
					collect.setCheck(check);
				}
			}
		}
		
		public boolean ifExistsChecked(){
			if (null != goodslist) {
				for(CollectInfo info : goodslist){
					if(info.getCheck()){
						return true;
					}
				}
			} 
			return false;
		}
		
		// 选中收藏记录的id，以逗号结尾拼接
		@Override
		public String toString(){
			// Unlike the trimming joins in the other beans, this keeps the trailing comma: checked
			// ids 5 and 9 give "5,9,". A list with no checked item, or a null list, gives an empty
			// string.
			StringBuffer sb = new StringBuffer("");
			if(null != goodslist){
				for(CollectInfo info : goodslist){
					if(info.getCheck()){
						sb.append(info.getId()).append(",");
					}
				}
			}
			return sb.toString();
		}
		
	}

	public class CollectInfo {
		// 收藏商品id
		private String id;

		// 商品id
		private String goods_id;

		// 尺寸
		private String product_size;

		// 商品名称
		private String goods_name;

		// 原价
		private String market_price;

		// 商品图片
		private String img;

		// 是否选择
		private boolean check = false; 
		
		public void setId(String id){
			this.id = id;
		}
		
		public String getId(){
			return id;
		}
		
		public void setGoodsId(String goods_id) {
			this.goods_id = goods_id;
		}

		public String getGoodsId() {
			return goods_id;
		}

		public void setGoodsName(String goods_name) {
			this.goods_name = goods_name;
		}

		public String getGoodsName() {
			return goods_name;
		}

		public void setMarketPrice(String market_price) {
			this.market_price = market_price;
		}

		public String getMarketPrice() {
			return market_price;
		}

		public void setProductSize(String product_size) {
			this.product_size = product_size;
		}

		public String getProductSize() {
			return product_size;
		}

		public void setProductImage(String img) {
			this.img = img;
		}

		public String getProductImage() {
			return img;
		}
		
		public void setCheck(boolean check){
			this.check = check;
		}
		
		public boolean getCheck(){
			return check;
		}

	}

}
