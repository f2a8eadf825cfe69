/*
 * Holds the coupons offered for an order and derives the subset marked usable. refactor must run
 * after setCouponList and before getAvaiList or getFailureCount, since mAvaiList stays null until
 * then and getFailureCount would throw NullPointerException.
 */
package com.jalnodex.mall.bean;

import java.util.ArrayList;
import java.util.List;

public class MyOrderCouponBean extends Basebean {
	private ResultData result;

	public ResultData getData() {
		return result;
	}

	public void setData(ResultData result) {
		this.result = result;
	}

	/**
	 * 优惠券数据
	 */
	public class ResultData {
		/**
		 * 优惠券列表
		 */
		private List<OrderCouponInfo> coupon;
		/**
		 * Derived from coupon by refactor and rebuilt from scratch on each call, so changes to
		 * coupon show up only after refactor runs again.
		 */
		private List<OrderCouponInfo> mAvaiList;
		/**
		 *  获取优惠券列表
		 */
		public List<OrderCouponInfo> getCouponList() {
			return coupon;
		}

		public void setCouponList(List<OrderCouponInfo> coupon) {
			this.coupon = coupon;
		}

		public List<OrderCouponInfo> getAvaiList(){
			return mAvaiList;
		}

		/**
		 * 从优惠券列表中筛选出可用的优惠券
		 */
		public void refactor(){
			// A new list each call, so a list returned earlier by getAvaiList keeps its old
			// contents. Usable values "1", "0", "1" keep the first and third coupons in order; a
			// null coupon list or a null usable throws NullPointerException.
			mAvaiList = new ArrayList<>();
			for(OrderCouponInfo enter : coupon){
				if(enter.getUsable().equals("1")){
					mAvaiList.add(enter);
				}
			}
		}

		/**
		 * Returns the size of the usable list built by refactor, 2 for the example above.
		 */
		public int getFailureCount(){
			return mAvaiList.size();
		}

	}

	/**
	 * 优惠券对象
	 */
	public class OrderCouponInfo {
		/**
		 * 优惠券id
		 */
		private String coupon_id;
		/**
		 * 优惠券编码
		 */
		private String code;
		/**
		 * 优惠券标题
		 */
		private String title;
		/**
		 * 优惠券金额
		 */
		private String amount;
		/**
		 * 满多少免多少
		 */
		private String limit_max;
		/**
		 * 使用起始时间
		 */
		private String limit_starttime;
		/**
		 * 使用结束时间
		 */
		private String limit_endtime;
		/**
		 * 过期时间
		 */
		private int  to_expire;
		/**
		 * 是否可用
		 * 1:可用 0:不可用
		 */
		private String usable;
		private boolean isSelected = false;

		/**
		 * refactor compares this value with exactly "1", so " 1" or "true" are left out of the
		 * usable list.
		 */
		public String getUsable() {
			return usable;
		}

		public void setUsable(String usable) {
			this.usable = usable;
		}

		public String getCouponId() {
			return coupon_id;
		}

		public void setCouponId(String coupon_id) {
			this.coupon_id = coupon_id;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getLimitMax() {
			return limit_max;
		}

		public void setLimitMax(String limit_max) {
			this.limit_max = limit_max;
		}

		public String getLimitStarttime() {
			return limit_starttime;
		}

		public void setLimitStarttime(String limit_starttime) {
			this.limit_starttime = limit_starttime;
		}

		public String getLimitEndtime() {
			return limit_endtime;
		}

		public void setLimitEndtime(String limit_endtime) {
			this.limit_endtime = limit_endtime;
		}

		public int getToExpire() {
			return to_expire;
		}

		public void setToExpire(int to_expire) {
			this.to_expire = to_expire;
		}


	}
}
