/*
 * Shows the customer service screen. onCreate sets the layout, then bindViews looks up the back
 * button and the help, phone and feedback rows. All four get the same
 * CustomerServiceClickListener, built with this activity, which handles every tap.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;

/**
 * 联系客服
 */
public class HPCustomerServiceActivity extends BaseActivity{
	
	Context context;
	private RelativeLayout helpLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout feedbackLayout;
	
	
	/**点击*/
	private View.OnClickListener clickListener = new CustomerServiceClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_customer_service);
		
		context = this;
		
		// Must follow setContentView, because findViewById searches the layout that call inflated.
		bindViews();
	}
	/**绑定Views，并为Views添加点击监听*/
	private void bindViews() {
		findViewById(R.id.ll_service_back).setOnClickListener(clickListener);
		
		helpLayout = (RelativeLayout) findViewById(R.id.rl_service_help);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_service_phone);
		feedbackLayout = (RelativeLayout) findViewById(R.id.rl_service_feedback);
		
		
		helpLayout.setOnClickListener(clickListener);
		phoneLayout.setOnClickListener(clickListener);
		feedbackLayout.setOnClickListener(clickListener);
	}
	

}
