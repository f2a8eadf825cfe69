/*
 * Reads and writes app-wide settings in one private shared-preferences file named by PREFS_NAME.
 * Each method fetches the file again and writes through commit, which saves synchronously before
 * returning.
 */
package com.jalnodex.mall;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

	public final static String PREFS_NAME = "jalnodex.preferences";

	public static void setWebLoaded(Context context, boolean isLoad) {

		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("web_isload", isLoad);
		editor.commit();

	}

	public static boolean isWebLoaded(Context context) {

		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		// Defaults to true, so an install that never called setWebLoaded counts as loaded.
		return prefs.getBoolean("web_isload", true);
	}

	// unique_code
	public static String getUniqueCode(Context context) {

		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		// Returns null until setUniqueCode has stored a value.
		return prefs.getString("unique_code", null);

	}

	public static void setUniqueCode(Context context, String uniqueCode) {

		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("unique_code", uniqueCode);
		editor.commit();
	}

	
	/**
	 * Removes every key in the file, including web_isload, unique_code and any keys written by
	 * savePreference.
	 */
	public static void clearPreferences(Context context) {

		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * Stores a string preference. Note the argument order: value first, then key.
	 */
	public static void savePreference(Context context, String value, String key) {

		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Any key may be used, so a key given here can overwrite unique_code or another value
		// stored by the other methods.
		editor.putString(key, value);
		editor.commit();

	}

	public static String getPreference(Context context, String key) {

		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);

		// Returns null for a key that was never saved.
		return prefs.getString(key, null);

	}
	

}
