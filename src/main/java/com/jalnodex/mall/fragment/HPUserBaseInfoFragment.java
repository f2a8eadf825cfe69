/*
 * Shows a user's basic profile fields in five text views. The caller passes the data through
 * setUserInfo before onActivityCreated. That callback calls showUserInfo after onCreateView has
 * found the views. If no map has been set, the views keep the text from the layout.
 */
package com.jalnodex.mall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.exbase.BaseFragment;

import java.util.Map;

/**
 * 用户基本信息界面
 * 
 * 
 */
public class HPUserBaseInfoFragment extends BaseFragment {
	private TextView sexView;
	private TextView ageView;
	private TextView constellationView;
	private TextView marriageView;
	private TextView locationView;
	
	private String userId = "";
	
	private Map<String,Object> userInfo = null;

	public static Fragment newInstance(String userId) {
		HPUserBaseInfoFragment f = new HPUserBaseInfoFragment();
		f.userId = userId;
		return f;
	}
	
	public void setUserInfo(Map<String,Object> info){
		this.userInfo = info ;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView;
		rootView = inflater.inflate(R.layout.fragment_hp_user_baseinfo, null);
		sexView = (TextView)rootView.findViewById(R.id.tv_account_sex) ;
		ageView = (TextView)rootView.findViewById(R.id.tv_account_age) ;
		constellationView = (TextView)rootView.findViewById(R.id.tv_account_sex_direction) ;
		marriageView = (TextView)rootView.findViewById(R.id.tv_account_merry) ;
		locationView = (TextView)rootView.findViewById(R.id.tv_account_location);
		return rootView;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showUserInfo();
	}

	/**
	 * This can be called again after setUserInfo to refresh the views, but only once onCreateView
	 * has found them.
	 */
	public void showUserInfo() {
		if(this.userInfo != null){
			// gender is compared as a string. "0", "1" and "2" each select one of three escaped
			// display strings, and any other value leaves sexView unchanged.
			if("0".equals(this.userInfo.get("gender").toString())){
				sexView.setText("\u4fdd\u5bc6");
			}else if("1".equals(this.userInfo.get("gender").toString())){
				sexView.setText("\u7537");
			}else if("2".equals(this.userInfo.get("gender").toString())){
				sexView.setText("\u5973");
			}
			
			// Each remaining field is shown through toString of its map value, so a numeric age of
			// 25 shows as "25".
			ageView.setText(this.userInfo.get("age").toString());
			constellationView.setText(this.userInfo.get("constellation").toString());
			marriageView.setText(this.userInfo.get("affectivestatus").toString());
			locationView.setText(this.userInfo.get("address").toString());
		}

	}

}
