/*
 * Returns a list's size with null counted as empty, so callers need no null check.
 */
package com.jalnodex.mall.util;

import java.util.List;

public class ListUtils {

	/**
	 * 列表长度，null为0
	 */
	public static int getSize(List<?> list) {
		return list == null ? 0 : list.size();
	}
}
