/*
 * Holds a coupon-list response: a ResultData with separate used and unused lists of CouponInfo.
 * Both classes are inner, so each needs an enclosing instance to be created, and both are plain
 * holders whose getters return exactly what was set.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class MyCouponBean extends Basebean {
	private ResultData result;

	/**
	 * Returns null until setData has run, so getData().getUnused() would then throw
	 * NullPointerException.
	 */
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
		 * 已使用的优惠券
		 */
		private List<CouponInfo> used;
		/**
		 * 未使用的优惠券
		 */
		private List<CouponInfo> unused;

		public List<CouponInfo> getUnused() {
			return unused;
		}

		public void setUnused(List<CouponInfo> unused) {
			this.unused = unused;
		}

		public List<CouponInfo> getUsed() {
			return used;
		}

		public void setUsed(List<CouponInfo> used) {
			this.used = used;
		}
	}

	/**
	 * 优惠券对象
	 */
	public class CouponInfo {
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
		 * usable is kept as a raw string; the 1 and 0 in its doc comment are not checked anywhere
		 * in this class.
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

		/**
		 * The start and end times are strings returned as stored; nothing here parses or compares
		 * them.
		 */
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

		/**
		 * to_expire is the only int field and is 0 when never set.
		 */
		public int getToExpire() {
			return to_expire;
		}

		public void setToExpire(int to_expire) {
			this.to_expire = to_expire;
		}


	}
}
