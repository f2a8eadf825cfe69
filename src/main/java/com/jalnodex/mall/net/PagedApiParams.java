/*
 * Extends ApiParams with a page counter that is kept in step with the page parameter.
 */
package com.jalnodex.mall.net;

/**
 * 分页接口的请求参数：页码放在参数"page"里，从1开始
 */
public class PagedApiParams extends ApiParams {

	private int page;

	public PagedApiParams(String url, String service) {
		super(url, service);
		resetToFirstPage();
	}

	/**
	 * 回到第一页
	 */
	public void resetToFirstPage() {
		page = 1;
		// addParam replaces the earlier page value, so only the current number is sent.
		addParam("page", String.valueOf(page));
	}

	/**
	 * 下一页
	 */
	public void loadNextPage() {
		page++;
		addParam("page", String.valueOf(page));
	}
}
