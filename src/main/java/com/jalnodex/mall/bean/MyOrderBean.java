/*
 * Holds an order-list response: ResultData wraps one list of OrderInfo, each a flat record of an
 * order's number, id, payment name, paid amount, creation time, status, image and goods count.
 * There is no logic, and both classes are inner, so creating one needs an enclosing instance.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class MyOrderBean extends Basebean {
	private ResultData result;

	public ResultData getData() {
		return result;
	}

	public void setData(ResultData result) {
		this.result = result;
	}

	public class ResultData {
		/**
		 * 订单列表
		 */
		private List<OrderInfo> list;

		/**
		 * The OrderList accessors read and write the field named list, which is null until set.
		 */
		public List<OrderInfo> getOrderList() {
			return list;
		}

		public void setOrderList(List<OrderInfo> list) {
			this.list = list;
		}
	}

	/**
	 * 订单对象
	 */
	public class OrderInfo {
		/**
		 * 订单号
		 */
		private String order_sn;
		
		/**
		 * 订单id
		 */
		private String order_id;

		/**
		 * 支付方式名称
		 */
		private String pay_name;

		/**
		 * 实付金额
		 */
		private String order_amount;

		/**
		 * 下单时间
		 */
		private String createtime;

		/**
		 *订单状态
		 */
		private String status;

		/**
		 * 图片
		 */
		private String img;

		/**
		 * 订单商品数量
		 */
		private int order_goods_amount;

		public String getOrderSn() {
			return order_sn;
		}

		public void setOrderSn(String order_sn) {
			this.order_sn = order_sn;
		}

		public String getOrderId() {
			return order_id;
		}

		public void setOrderId(String order_id) {
			this.order_id = order_id;
		}

		public String getPayName() {
			return pay_name;
		}

		public void setPayName(String pay_name) {
			this.pay_name = pay_name;
		}

		public String getOrderAmount() {
			return order_amount;
		}

		public void setOrderAmount(String order_amount) {
			this.order_amount = order_amount;
		}

		/**
		 * getTime and setTime use createtime, a string this class never parses.
		 */
		public String getTime() {
			return createtime;
		}

		public void setTime(String createtime) {
			this.createtime = createtime;
		}

		/**
		 * status is a string here, while OrderCancelBean keeps its status as an int.
		 */
		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		/**
		 * order_goods_amount is the only int field and reads 0 when never set.
		 */
		public int getOrderGoodsAmount() {
			return order_goods_amount;
		}

		public void setOrderGoodsAmount(int order_goods_amount) {
			this.order_goods_amount = order_goods_amount;
		}
		
	}
}
