/*
 * Cart screen that only inflates its layout and sets the header title from a string resource.
 */
package com.jalnodex.mall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jalnodex.mall.R;

/**
 * 购物车页面
 */
public class HPShoppingCartFragmentActivity extends Activity {

	private TextView titleText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpqq_shopping_cart);
		
		initViews();
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews(){
		titleText = (TextView)findViewById(R.id.tv_head_title);
		
		titleText.setText(getString(R.string.shopping_cart_head_title));
	}
}
