/*
 * Static helpers for connectivity, dp-to-pixel conversion and phone-number format checks; several
 * methods are plain aliases of one another.
 */
package com.jalnodex.mall.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

public class NetworkUtils {

	/**
	 * 手机号码：1开头，第二位3-9，共11位数字
	 */
	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline.
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/**
	 * dp换算为px，四舍五入
	 */
	public static int dip2px(Context context, float dpValue) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest: 10dp at density 1.5 gives 15.5, cast to
		// 15; 3dp at 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dpValue * density + 0.5f);
	}

	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}

	/**
	 * 是否为11位数字
	 */
	public static boolean isPhone(String str) {
		// Any eleven digits pass here, including numbers not starting with 1, which isMobileNumber
		// would reject.
		return str.matches("\\d{11}");
	}

	/**
	 * 是否为手机号码
	 */
	public static boolean isMobileNumber(String str) {
		return MOBILE.matcher(str).matches();
	}

	public static boolean isValidPhone(String str) {
		return isMobileNumber(str);
	}

	public static boolean isPhoneNumber(String str) {
		return isMobileNumber(str);
	}
}
