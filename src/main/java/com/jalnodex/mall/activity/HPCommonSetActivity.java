/*
 * Settings screen. initViews wires the back, notification, version, cache and exit rows to
 * CommonSetClickListener, and hides the exit entry when the stored uid is null or "0". Every
 * onResume starts an update check whose result goes to VersionCheckListener. The two show methods
 * build bottom-anchored, screen-wide dialogs that share the dialog field and
 * CommonSetDialogClickListener. clearImageCache and logout carry out cache clearing and sign-out.
 */
package com.jalnodex.mall.activity;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.UserAddressPrefs;
import com.jalnodex.mall.base.BaseActivity;

public class HPCommonSetActivity extends BaseActivity {
	
	private TextView exitText ;
	private RelativeLayout versionUpdateLayout ;
	TextView versionCodeText ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_common_set);
		
		initViews() ;
	}

	@Override
	protected void onResume() {
		super.onResume() ;
		// Runs on every resume, not only on creation, so coming back to the screen checks again.
		checkUpdate() ;
	}

	private void initViews(){
		findViewById(R.id.ll_set_back).setOnClickListener(clickListener) ;
		findViewById(R.id.rl_new_notify).setOnClickListener(clickListener) ;
		versionUpdateLayout = (RelativeLayout) findViewById(R.id.rl_version_update) ;
		versionUpdateLayout.setOnClickListener(clickListener) ;
		findViewById(R.id.rl_clear_cache).setOnClickListener(clickListener) ;
		exitText = (TextView) findViewById(R.id.tv_exit) ;
		exitText.setOnClickListener(clickListener) ;
		versionCodeText = (TextView) findViewById(R.id.tv_version_code) ;
		String uid = PreferenceHelper.getUserField("uid");
		// The exit entry's visibility is decided only here, during onCreate, and is not looked at
		// again on resume.
		if(uid == null || "0".equals(uid)){
			exitText.setVisibility(View.GONE) ;
		}else{
			exitText.setVisibility(View.VISIBLE) ;
		}
	}
	
	private View.OnClickListener clickListener = new CommonSetClickListener(this);
	
	protected void checkUpdate(){
		//使用Umeng
        com.umeng.update.UmengUpdateAgent.update(this);
        // Allows the check on any network type and turns off the library's own prompt, leaving
        // VersionCheckListener to react to the result.
        com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
        com.umeng.update.UmengUpdateAgent.setUpdateAutoPopup(false);
        com.umeng.update.UmengUpdateAgent.setUpdateListener(new VersionCheckListener(this));
	}
	
	public String getVersionName() {
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package info so that its versionName can be returned.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }
	
	com.umeng.update.UpdateResponse updateResponse ;
	Dialog dialog = null;
	public void showClearCacheDialog() {
        // Each call replaces the dialog field, so it holds the most recently shown dialog. Both
        // buttons share dialogClickListener.
        dialog = new Dialog(context, R.style.my_dialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_hp_menu_clear,
                null);
        //添加按钮监听
        layout.findViewById(R.id.tv_clear_confrim).setOnClickListener(dialogClickListener);
        layout.findViewById(R.id.tv_clear_cancel).setOnClickListener(dialogClickListener);
        
        //添加显示  
        dialog.setContentView(layout);
        //获取对话框所在的窗体  
        Window dialogWindow = dialog.getWindow();  
        //设置Dialog从窗体底部弹出  
        dialogWindow.setGravity(Gravity.BOTTOM);  
        
      //获得窗体的属性  
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  
        lp.x = 0;  
        lp.y = -20;   //设置Dialog距离底部的距离  
        //将属性设置给窗体  
        lp.width = context.getResources().getDisplayMetrics().widthPixels; //设置对话框宽度为屏幕宽度  
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so getMeasuredHeight gives the
        // content's natural height, which becomes the window height; the width is the full screen
        // width.
        layout.measure(0, 0);
        lp.height = layout.getMeasuredHeight(); //设置高度自适应  
        lp.alpha = 9.0f; //设置对话框的透明度  
        dialogWindow.setAttributes(lp);  
        
        dialog.show();
    }
	
	public void showExitDialog() {
		// Built the same bottom-anchored way as showClearCacheDialog, but with the exit layout and
		// its confirm and cancel buttons.
		dialog = new Dialog(context, R.style.my_dialog);
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_hp_menu_exit,
				null);
		//添加按钮监听
		layout.findViewById(R.id.tv_exit_confrim).setOnClickListener(dialogClickListener);
		layout.findViewById(R.id.tv_exit_cancel).setOnClickListener(dialogClickListener);
        
        //添加显示  
        dialog.setContentView(layout);
        //获取对话框所在的窗体  
        Window dialogWindow = dialog.getWindow();  
        //设置Dialog从窗体底部弹出  
        dialogWindow.setGravity(Gravity.BOTTOM);  
        
      //获得窗体的属性  
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();  
        lp.x = 0;  
        lp.y = -20;   //设置Dialog距离底部的距离  
        //将属性设置给窗体  
        lp.width = context.getResources().getDisplayMetrics().widthPixels; //设置对话框宽度为屏幕宽度  
        layout.measure(0, 0);
        lp.height = layout.getMeasuredHeight(); //设置高度自适应  
        lp.alpha = 9.0f; //设置对话框的透明度  
        dialogWindow.setAttributes(lp);  
        
        dialog.show();
	}
	
	protected void clearImageCache(){
		// Clears the image loader's disk cache, then confirms with a short toast.
		ImageLoader.getInstance().clearDiscCache() ;
		Toast.makeText(context, "清空图片缓存成功", Toast.LENGTH_SHORT).show() ;
	}
	
	/**
	 * Clears the stored account, five profile keys and the saved address, then finishes the
	 * activity.
	 */
	protected void logout(){
		PreferenceHelper.clearUserAccount(context) ;
		PreferenceHelper.clearPreferences(context, "sex_orientation") ;
		PreferenceHelper.clearPreferences(context, "birthday") ;
		PreferenceHelper.clearPreferences(context, "addr") ;
		PreferenceHelper.clearPreferences(context, "affectivestatus") ;
		PreferenceHelper.clearPreferences(context, "gender") ;
		UserAddressPrefs.clearAddress(context) ;
		finish() ;
	}
	
	private View.OnClickListener dialogClickListener = new CommonSetDialogClickListener(this);

}
