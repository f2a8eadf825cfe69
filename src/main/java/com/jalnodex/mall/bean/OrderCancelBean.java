/*
 * Holds an order-cancel response: the order number as a string and an int status, which reads 0
 * when never set.
 */
package com.jalnodex.mall.bean;

public class OrderCancelBean extends Basebean {
	private ResultData result;

	public ResultData getData() {
		return result;
	}

	public void setData(ResultData result) {
		this.result = result;
	}
	
	public class ResultData{
		private String order_sn;
		private int status;

		public int getStatus() {
			return status;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public String getOrderSN() {
			return order_sn;
		}
		public void setOrderSN(String order_sn) {
			this.order_sn =order_sn;
		}
	}
}
