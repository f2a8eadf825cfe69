/*
 * Stores one user address as string fields in a private preferences file named User.Address, with
 * all access going through getUserAddressPrefs.
 */
package com.jalnodex.mall;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class UserAddressPrefs {
	
	/**
	 * Clears the file before writing, so the stored address is replaced whole and keys absent from
	 * the new map disappear. This takes two commits, first the clear and then the write, and null
	 * values become empty strings.
	 */
	public static void saveAddressMap(Context context, Map<String,Object> add) {
        
        SharedPreferences prefs = getUserAddressPrefs(context);
        clearAddress(context);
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
	
	public static void clearAddress(Context context) {
		SharedPreferences prefs = getUserAddressPrefs(context);
		
		SharedPreferences.Editor editor = prefs.edit();		
		editor.clear();
		editor.commit();
	}
	
	public static String getAddressValue(Context context, String key) {

		SharedPreferences prefs = getUserAddressPrefs(context);		
		// Returns null for a field that was never saved or was removed by clearAddress.
		return prefs.getString(key, null);
	}
	
	public static void saveAddressValue(Context context, String key ,String value) {
		
		SharedPreferences prefs = getUserAddressPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
		
	}
	
	private static SharedPreferences getUserAddressPrefs(Context context) {
		
		return context.getSharedPreferences("User.Address", Context.MODE_PRIVATE);
	}
	

}
