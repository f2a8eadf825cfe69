/*
 * Holds one order's details as nested objects: the outer bean wraps a ResultData, which carries an
 * OrderInfo header, a list of OrderProductInfo lines and an AddressInfo. Every class here
 * implements Serializable. The nested classes are inner (non-static) classes, so each instance
 * keeps a hidden reference to an OrderDetailBean: one must be created through an outer instance,
 * and serializing it also writes that outer bean. The two helpers at the end walk
 * result.getGoods() and join one field of each line with commas, so they need setData to have been
 * called with a ResultData whose goods list is set and not empty.
 */
package com.jalnodex.mall.bean;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class OrderDetailBean extends Basebean implements Serializable{

	/**
	 * The only holder of the order payload. It stays null until setData is called, and the two
	 * join helpers dereference it without a check.
	 */
	private ResultData result;

	public ResultData getData() {
		return result;
	}

	public void setData(ResultData result) {
		this.result = result;
	}

	/**
	 * Accessor names differ from the field names here: getShopCartInfo and setOrderInfo read and
	 * write the OrderInfo kept in the field list, while getAddress and setAddress use consignee.
	 */
	public class ResultData implements Serializable{
		private OrderInfo list;
		private List<OrderProductInfo> goods;
		private AddressInfo consignee;
	
		public OrderInfo getShopCartInfo() {
			return list;
		}
	
		public void setOrderInfo(OrderInfo list) {
			this.list = list;
		}
	
		public List<OrderProductInfo> getGoods() {
			return goods;
		}
	
		public void setGoods(List<OrderProductInfo> goods) {
			this.goods = goods;
		}
	
		public AddressInfo getAddress() {
			return consignee;
		}
	
		public void setAddress(AddressInfo consignee) {
			this.consignee = consignee;
		}
	}
	
	
	/**
	 * Types are mixed. order_goods_amount and status_key are ints, exposed as getOrderGoodsAmount
	 * and getStatusVal, while goods_amount, shipping_fee and order_amount are Strings, so any
	 * arithmetic on those needs parsing first.
	 */
	public class OrderInfo implements Serializable{
		
		private String shipping_id;
		
		private String shipping_name;
		
		private String shipping_time;
		
		private String invoice_no;
		
		private String order_id;
		
		private String order_sn;
		
		private String createtime;	
		
		private int order_goods_amount;	
		
		private int status_key;
		
		public int getOrderGoodsAmount() {
			return order_goods_amount;
		}
		
		public void setOrderGoodsAmount(int order_goods_amount) {
			this.order_goods_amount = order_goods_amount;
		}
		
		/**
		 * Returns status_key, an int kept apart from the String status that getStatus returns.
		 */
		public int getStatusVal() {
			return status_key;
		}
		
		public void setStatusVal(int status_key) {
			this.status_key = status_key;
		}
		
		private String goods_amount;		
		
		private String discount;
		
		private String shipping_fee;
		
		private String order_amount;
		
		private String pay_name;
		
		private int pay_id;
		
		private String status;
		
		public String getShippingId() {
			return shipping_id;
		}
		
		public void setShippingId(String shipping_id) {
			this.shipping_id = shipping_id;
		}
		
		public String getShippingName() {
			return shipping_name;
		}
		
		public void setShippingName(String shipping_name) {
			this.shipping_name = shipping_name;
		}
		
		public String getShippingTime() {
			return shipping_time;
		}
		
		public void setShippingTime(String shipping_time) {
			this.shipping_time = shipping_time;
		}
		
		
		public String getInvoiceNo() {
			return invoice_no;
		}
		
		public void setInvoiceNo(String invoice_no) {
			this.invoice_no = invoice_no;
		}
		
		public String getOrderSN() {
			return order_sn;
		}
		
		public void setOrderSN(String order_sn) {
			this.order_sn = order_sn;
		}
		
		public String getOrderId() {
			return order_id;
		}
		
		public void setOrderId(String order_id) {
			this.order_id = order_id;
		}
		
		
		
		public String getCreateTime() {
			return createtime;
		}
		
		public void setCreateTime(String createtime) {
			this.createtime = createtime;
		}
		
		public String getGoodsAmount() {
			return goods_amount;
		}
		
		public void setGoodsAmount(String goods_amount) {
			this.goods_amount = goods_amount;
		}
		
		public String getDiscount() {
			return discount;
		}
		
		public void setDiscount(String discount) {
			this.discount = discount;
		}
		
		public String getShippingFee() {
			return shipping_fee;
		}

		public void setShippingFee(String shipping_fee) {
			this.shipping_fee = shipping_fee;
		}
		
		public String getOrderAmount() {
			return order_amount;
		}
		
		public void setOrderAmount(String order_amount) {
			this.order_amount = order_amount;
		}
		
		public String getPayName() {
			return pay_name;
		}
		
		public void setPayName(String pay_name) {
			this.pay_name = pay_name;
		}
		
		public String getStatus() {
			return status;
		}
		
		public void setStatus(String status) {
			this.status = status;
		}
		
		/**
		 * Returns the int pay_id field; pay_name is a separate String read by getPayName.
		 */
		public int getPayType() {
			return pay_id;
		}

		public void setPayType(int pay_id) {
			this.pay_id = pay_id;
		}
		
	}
	
	public class AddressInfo implements Serializable{
		
		private String road;
		
		private String consignee;
		
		private String mobile;
		
		private String address;

		
		public String getConsignee() {
			return consignee;
		}

		public void setConsignee(String consignee) {
			this.consignee = consignee;
		}
		
		public String getMobile() {
			return mobile;
		}
		
		public void setMobile(String mobile) {
			this.mobile = mobile;
		}
		
		public String getRoad() {
			return road;
		}
		
		public void setRoad(String road) {
			this.road = road;
		}
		
		public String getAddress() {
			return address;
		}
		
		public void setAddress(String address) {
			this.address = address;
		}
	}
	
	
	/**
	 * One ordered goods line. goods_number and goods_price are Strings, so getAllGoodsNumberString
	 * appends the quantity text exactly as it was set.
	 */
	public class OrderProductInfo implements Serializable{
		private String order_id;
		
		private String goods_id;
		
		private String goods_sn;
		
		private String goods_name;
		
		private String goods_price;
		
		private String product_size;
		
		private String goods_number;
		
		private String img;

		public String getOrderId() {
			return order_id;
		}
		
		public void setOrderId(String order_id) {
			this.order_id = order_id;
		}
		
		public String getGoodsSn() {
			return goods_sn;
		}

		public void setGoodsSn(String goods_sn) {
			this.goods_sn = goods_sn;
		}
		
		
		public String getGoodsNumber() {
			return goods_number;
		}
		
		public void setGoodsNumber(String goods_number) {
			this.goods_number = goods_number;
		}
		
		public String getGoodsId() {
			return goods_id;
		}
	
		public void setGoodsId(String goods_id) {
			this.goods_id = goods_id;
		}
	
		public String getGoodsName() {
			return goods_name;
		}
	
		public void setGoodsName(String goods_name) {
			this.goods_name = goods_name;
		}
	
		public String getPrice() {
			return goods_price;
		}
	
		public void setPrice(String goods_price) {
			this.goods_price = goods_price;
		}
	
		public String getProductSize() {
			return product_size;
		}
	
		public void setProductSize(String product_size) {
			this.product_size = product_size;
		}
	
		public String getGoodsImage() {
			return img;
		}
	
		public void setGoodsImage(String img) {
			this.img = img;
		}
	}
	
	
	/**
	 * Joins every goods line's id with commas by appending the id plus "," for each line and then
	 * cutting off the last character. For ids 12 and 34 the buffer becomes "12,34," and the result
	 * is "12,34". With an empty list the buffer length is 0 and substring(0, -1) throws
	 * StringIndexOutOfBoundsException, so callers need at least one line. A null id is appended as
	 * the text null.
	 */
	public String getAllGoodsIdString(){
		Iterator<OrderProductInfo> iter = result.getGoods().iterator();
		StringBuffer sb = new StringBuffer("");
		while(iter.hasNext()){
			OrderProductInfo info = iter.next();
			sb.append(info.getGoodsId());
			sb.append(",");
		}
		return sb.substring(0, sb.length() - 1);
	}
	
	/**
	 * Uses the same walk and trimming as getAllGoodsIdString, but over goods_number, so the two
	 * strings line up position by position: ids "12,34" pair with counts such as "2,1".
	 */
	public String getAllGoodsNumberString(){
		Iterator<OrderProductInfo> iter = result.getGoods().iterator();
		StringBuffer sb = new StringBuffer("");
		while(iter.hasNext()){
			OrderProductInfo info = iter.next();
			sb.append(info.getGoodsNumber());
			sb.append(",");
		}
		return sb.substring(0, sb.length() - 1);		
	}
	
}
