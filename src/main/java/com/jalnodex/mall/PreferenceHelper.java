/*
 * Static helpers over SharedPreferences files, each opened in private mode and written with a
 * synchronous commit. The "User.Account" file holds the current user's fields as strings.
 * saveUserInfo replaces that file from a nested "user" map, single keys are read or changed one at
 * a time, and getUserInfo reads eight fixed keys back. The "start" file holds one boolean flag.
 * savePreferences and loadPreferences handle files named by the caller, and loadPreferences picks
 * which keys to read from that name. Methods without a Context parameter use
 * HPApplication.getAppContext, so HPApplication.onCreate must have run first.
 */
package com.jalnodex.mall;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences辅助类
 * 
 **/
public class PreferenceHelper {
	
	/**
	 * 存储用户信息
	 * @param userInfo
	 * 		用户信息
	 */
	public static void saveUserInfo(Map<String, Object> userInfo) {
		Context appContext = HPApplication.getAppContext();
		// 先删除已有的记录
		clearUserAccount(appContext);

		//生成配置文件
		SharedPreferences prefs = appContext.getSharedPreferences("User.Account", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// userInfo must hold a Map under "user"; the unchecked cast fails with ClassCastException
		// for another type, and a missing key makes the loop throw NullPointerException.
		@SuppressWarnings("unchecked")
		Map<String, Object> user = (Map<String, Object>) userInfo.get("user");

		// Each value is stored in its string form and null is stored as "". For example, Integer
		// 42 becomes "42", so readers get strings back and must parse them.
		for (Map.Entry<String, Object> entry : user.entrySet()) {
			// map.entrySet()实体方法:获得map对象中的映射关系的set集合视图
			if (entry.getValue() != null) {
				editor.putString(entry.getKey(), "" + entry.getValue());
			} else {
				editor.putString(entry.getKey(), "");
			}
		}

		editor.commit();
	}
	
	
	/**
	 * 清除所有用户信息
	 * 
	 * @param context
	 * 		上下文
	 */
	public static void clearUserAccount(Context context) {
		// 先删除已有的记录
		SharedPreferences prefs = context.getSharedPreferences("User.Account",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Removes every key in User.Account, not only the eight that getUserInfo reads.
		editor.clear();

		editor.commit();
	}
	
	/**
	 * 移除用户字段
	 * @param context
	 * 		上下文对象
	 * @param key
	 * 		字段名
	 */
	public static void removeUserField(Context context,String key) {
		// 先删除已有的记录
		SharedPreferences prefs = context.getSharedPreferences("User.Account",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(key);
		editor.commit();
	}
	
	/**
	 * 读取用户幅字段数据
	 * @param key
	 * 		key字段
	 */
	public static String getUserField(String key) {
		SharedPreferences prefs = HPApplication.getAppContext().getSharedPreferences("User.Account",
				Context.MODE_PRIVATE);
		String value = prefs.getString(key, null);
		
		// A missing uid reads as "0" and any other missing key reads as null. A uid saved as null
		// was stored as "" and comes back as "".
		if(key.equals("uid") && value==null){
            return "0";
        }
		
		return value;
	}
	
	/**
	 * 更改用户幅字段数据
	 * @param key
	 * 		key字段
	 */
	public static void setUserField(String key,String value) {
		SharedPreferences prefs = HPApplication.getAppContext().getSharedPreferences("User.Account",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// By the SharedPreferences contract, a null value removes the key.
		editor.putString(key, value);
		editor.commit();
	}
	
	
	/**
	 * 标记应用启动
	 * @param context
	 * 		上下文 对象
	 */
	public static void markStarted(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("start",
			Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("start", true);
		editor.commit();
	}
	
	
	/**
	 * 判断应用是否已启动<br>
	 * 
	 * @param context
	 * 		上下文对象
	 * @return
	 * 		已经启动则返回true 
	 */
	public static Boolean isStarted(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("start",
				Context.MODE_PRIVATE);
		// Returns false until markStarted has committed once; clearPreferences with the name
		// "start" resets it.
		return prefs.getBoolean("start", false);
	}
	
	
	/**
	 * 保存需要修改的用户信息
	 * @param name
	 * 		preference文件名称
	 * @param userInfo
	 * 		用户信息
	 * <br><br>
	 */
	public static void savePreferences(String name,Map<String, Object> userInfo) {
		Context appContext = HPApplication.getAppContext();
		
		SharedPreferences prefs = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		// Values are turned into strings the same way as in saveUserInfo, but the file is not
		// cleared first, so earlier keys missing from userInfo stay in it.
		for (Map.Entry<String, Object> entry : userInfo.entrySet()) {
			if (entry.getValue() != null) {
				editor.putString(entry.getKey(), "" + entry.getValue());
			} else {
				editor.putString(entry.getKey(), "");
			}
		}
		
		editor.commit();
	}
	
	/**
	 * 获取用户需要修改的信息
	 * @param  name
	 *         preference文件名称
	 * @return
	 * 		更改信息
	 */
	public static Map<String, Object> loadPreferences(String name) {
		SharedPreferences prefs = HPApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
		
		Map<String, Object> map = new HashMap<String, Object>();
		// The file name chooses the keys. "addr" gives province, city and provinceIndex (default
		// "1"), "birthday" gives five date keys, and any other name gives "content". is_secret is
		// read in every case.
		if("addr".equals(name)){
			map.put("province", prefs.getString("province",null));
			map.put("city", prefs.getString("city",null));
			map.put("provinceIndex", prefs.getString("provinceIndex","1"));
			
		}else if("birthday".equals(name)){
			map.put("age", prefs.getString("age",null));
			map.put("constellation", prefs.getString("constellation",null));
			map.put("year", prefs.getString("year",null));
			map.put("monthOfYear", prefs.getString("monthOfYear",null));
			map.put("dayOfMonth", prefs.getString("dayOfMonth",null));
		}else{
			map.put("content",prefs.getString("content",null));
		}
		
		map.put("is_secret",prefs.getString("is_secret",null));
		return map;
	}
	
	
	/**
	 * 清除本地设置项
	 * @param context
	 * 		上下文对象
	 * @param name
	 * 		设置项文件名称
	 */
	public static void clearPreferences(Context context,String name) {
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
	
	
	/**
	 * 获取用户信息
	 * @return
	 */
	public static Map<String, Object> getUserInfo() {
		SharedPreferences prefs = HPApplication.getAppContext().getSharedPreferences("User.Account", Context.MODE_PRIVATE);
		
		// Only these eight keys are read, and missing ones map to null here, unlike the "0" that
		// getUserField returns for uid. Other saved keys can be read only through getUserField.
		Map<String, Object> user = new HashMap<String, Object>();
		
		user.put("uid", prefs.getString("uid",null));
       	user.put("name",prefs.getString("name",null));
       	user.put("avatar",prefs.getString("avatar",null));
       	user.put("nickname", prefs.getString("nickname",null));
       	user.put("email", prefs.getString("email",null));
       	user.put("mobile", prefs.getString("mobile",null));
		user.put("level", prefs.getString("level",null));
		user.put("status",prefs.getString("status",null));
       	
		return user;
	}
	
}
