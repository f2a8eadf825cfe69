/*
 * Wraps a list of strings as the items a WheelView shows, read by index.
 */
package com.jalnodex.mall.widget.selectlocation;

import java.util.List;

/**
 * 滚轮的数据：一组文字
 */
public class ArrayWheelAdapter {

	private List<String> items;

	public ArrayWheelAdapter(List<String> items) {
		this.items = items;
	}

	public String getItemText(int index) {
		return items.get(index);
	}

	int getItemsCount() {
		return items.size();
	}
}
