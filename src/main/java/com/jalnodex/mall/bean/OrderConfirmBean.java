/*
 * Holds an order-confirmation response: ShopCartInfo totals plus the list of ProductInfo goods
 * being ordered. ResultData also turns the goods list into two comma-joined strings, goods ids and
 * line subtotals, both in list order, so entry i of one matches entry i of the other. ProductInfo
 * has the same fields as MyCartBean.GoodsInfo, and ShopCartInfo adds payment, freight and
 * order-total fields to the totals found in MyCartBean.CartBaseInfo.
 */
package com.jalnodex.mall.bean;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public class OrderConfirmBean extends Basebean {
	private ResultData result;

	public ResultData getData() {
		return result;
	}

	public void setData(ResultData result) {
		this.result = result;
	}
	/**
	 * An inner class pairing the totals with the goods; both string builders read cartGoods and
	 * throw NullPointerException if it is null.
	 */
	public class ResultData {
		private ShopCartInfo cartInfo;
		private List<ProductInfo> cartGoods;// 购物车产品列表


		/**
		 * @return the cartInfo
		 */
		public ShopCartInfo getShopCartInfo() {
			return cartInfo;
		}

		/**
		 * @param cartInfo the cartInfo to set
		 */
		public void setShopCartInfo(ShopCartInfo cartInfo) {
			this.cartInfo = cartInfo;
		}

		/**
		 * @return the cartGoods
		 */
		public List<ProductInfo> getGoods() {
			return cartGoods;
		}

		/**
		 * @param goods the cartGoods to set
		 */
		public void setGoods(List<ProductInfo> goods) {
			this.cartGoods = goods;
		}

		/**
		 * 所有产品拼接商品ID字符
		 * @return
		 * 		21,34,45,56,189
		 */
		public String getAllGoodsIdString() {
			// Appends each goods_id and a comma, then cuts the last character: ids 21 and 34 give
			// "21,34," and then "21,34". An empty list leaves the buffer empty and substring(0,
			// -1) throws StringIndexOutOfBoundsException, so the list needs at least one item; a
			// null goods_id appears as "null".
			Iterator<ProductInfo> iterator = cartGoods.iterator();
			StringBuffer cartIdString = new StringBuffer("");
			while (iterator.hasNext()) {
				cartIdString.append(iterator.next().getGoodsId());
				cartIdString.append(",");
			}
			return cartIdString.substring(0, cartIdString.length() - 1);
		}
		

		/**
		 * 所有产品拼接小计价格（单价 * 数量）字符
		 *
		 */
		public String getAllGoodsPriceString() {
			Iterator<ProductInfo> iterator = cartGoods.iterator();
			StringBuffer cartIdString = new StringBuffer("");
			while (iterator.hasNext()) {
				ProductInfo mGoods = iterator.next();
				// goods_number must be a plain integer string: "2" works, while "2.0", "" or null
				// throw NumberFormatException.
				int number = Integer.parseInt(mGoods.getGoodsNumber());
				// Multiplies in decimal, keeping the price's decimals: price "12.50" with number 2
				// gives "25.00", and "0.1" with 3 gives "0.3". A null shop_price throws
				// NullPointerException, and a non-numeric one throws NumberFormatException.
				cartIdString.append(new BigDecimal(mGoods.getShopPrice()).multiply(new BigDecimal(number)).toPlainString());
				cartIdString.append(",");
			}
			// Same trailing-comma cut and same need for a non-empty list: subtotals "25.00" and
			// "0.3" give "25.00,0.3".
			return cartIdString.substring(0, cartIdString.length() - 1);
		}
	}

	/**
	 * Amounts mix types: total_price, order_total and cart_promotion are strings, while the
	 * promotion, coupon, group and freight amounts are ints, which hold whole numbers only and
	 * read 0 when never set.
	 */
	public class ShopCartInfo{
		private  int total_num;//  产品总数    总共多少件商品
		private  String total_price;//  产品总价      订单支付的价格
		private int total_promotion;//  活动优惠额度
		private int total_group;//  团购订单总额
		private int total_coupon;//   优惠券额度
		private int is_baoyou;//  是否包邮
		private int goods_num;// 产品种类数
		private int is_chufang;// 是否含有需要处方的药品
		/**
		 * isCod and isFree are ints like the other flags; their getters return them unconverted.
		 */
		private int isCod;//是否允许货到付款
		private String order_total;//订单应付金额
		private int isFree;//是否免运费
		private int freight;//运费
		private int user_promotion;// 用户享受优惠额度
		private String cart_promotion;// 用户享受优惠券额度


		/**
		 * cart_promotion is a string while user_promotion beside it is an int, so the two cannot
		 * be added without parsing.
		 */
		public String getCartPromotion() {
			return cart_promotion;
		}

		public void setCartPromotion(String cart_promotion) {
			this.cart_promotion = cart_promotion;
		}

		public int getUserPromotion() {
			return user_promotion;
		}

		public void setUserPromotion(int user_promotion) {
			this.user_promotion = user_promotion;
		}

		public int getFreight() {
			return freight;
		}

		public void setFreight(int freight) {
			this.freight = freight;
		}

		public int getIsCod() {
			return isCod;
		}

		public void setIsCod(int isCod) {
			this.isCod = isCod;
		}

		public int getIsFree() {
			return isFree;
		}

		public void setIsFree(int isFree) {
			this.isFree = isFree;
		}

		public String getOrderTotal() {
			return order_total;
		}

		public void setOrderTotal(String order_total) {
			this.order_total = order_total;
		}

		/**
		 * Neither total_num nor goods_num is checked here against the size or quantities of the
		 * goods list.
		 */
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
	
	/**
	 * An inner class with only string fields; getAllGoodsPriceString parses goods_number and
	 * shop_price from it, so those two must hold numbers whenever that method runs.
	 */
	public class ProductInfo {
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
		
		/**
		 * getIsChufang and setChufang both work on is_chufang, a string here but an int in
		 * ShopCartInfo.
		 */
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
		 * Same rule as MyCartBean.GoodsInfo.isCheck: anything but "0" is selected, and a null
		 * is_select throws NullPointerException.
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
		/**
		 * getMarkePrice and setMarkePrice read and write market_price; nothing here compares it
		 * with shop_price.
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

}
