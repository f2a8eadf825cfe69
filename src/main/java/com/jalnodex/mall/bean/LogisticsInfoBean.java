/*
 * Logistics reply read by Gson from result.
 */
package com.jalnodex.mall.bean;

import java.util.List;

/**
 * Logistics answer: the carrier, the waybill number and the tracking steps, oldest first.
 */
public class LogisticsInfoBean extends Basebean {

	private ResultData result;

	public ResultData getData() {
		return result;
	}

	public class ResultData {
		private String shipping_name;
		private String invoice_no;
		/**
		 * The JSON key is list; getTrackList returns it as is, null when absent.
		 */
		private List<TrackInfo> list;

		public String getShippingName() {
			return shipping_name;
		}

		public String getInvoiceNo() {
			return invoice_no;
		}

		public List<TrackInfo> getTrackList() {
			return list;
		}
	}

	/**
	 * 物流节点
	 */
	public class TrackInfo {
		private String time;
		/**
		 * The step's text as sent; time is likewise kept as a string.
		 */
		private String context;

		public String getTime() {
			return time;
		}

		public String getContext() {
			return context;
		}
	}
}
