/*
 * Returns a named subdirectory of the app's cache directory, creating it first when it does not
 * exist.
 */
package com.jalnodex.mall.util;

import com.jalnodex.mall.HPApplication;

import java.io.File;

public class CacheDirs {

	/**
	 * 返回应用缓存目录下的子目录，不存在时创建
	 * @param name
	 * @return
	 */
	public static File getDirectory(String name) {
		File dir = new File(HPApplication.getAppContext().getCacheDir(), name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
