/*
 * Keeps order coupon values as strings in a private preferences file named Order.Coupon, and all
 * access goes through getCouponPrefs.
 */
package com.jalnodex.mall;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class CouponPrefs {

	/**
	 * Merges the map into the stored values without clearing first, so keys not in the map keep
	 * their old values. A null value is stored as an empty string and any other value as its text,
	 * so an Integer 5 becomes 5.
	 */
	public static void saveCouponMap(Context context, Map<String, Object> add) {

		SharedPreferences prefs = getCouponPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();

		for (Map.Entry<String, Object> entry : add.entrySet()) {

			if (entry.getValue() != null) {
				editor.putString(entry.getKey(), "" + entry.getValue());
			} else {
				editor.putString(entry.getKey(), "");
			}
		}
		editor.commit();

	}

	public static void clearCoupons(Context context) {
		SharedPreferences prefs = getCouponPrefs(context);

		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	public static String getCouponValue(Context context, String key) {

		SharedPreferences prefs = getCouponPrefs(context);

		// A key that was never saved reads as 0.
		return prefs.getString(key, "0");
	}

	public static void saveCouponValue(Context context, String key, String value) {

		SharedPreferences prefs = getCouponPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();

	}

	private static SharedPreferences getCouponPrefs(Context context) {

		return context.getSharedPreferences("Order.Coupon",
				Context.MODE_PRIVATE);
	}

}
