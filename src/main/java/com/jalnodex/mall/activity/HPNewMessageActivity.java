/*
 * Shows the new-message notification settings: four checkboxes and a row for setting a time. Only
 * the back row, the time row and the fourth checkbox get the shared click listener. The first
 * three checkboxes toggle with no handler set in this class.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;

public class HPNewMessageActivity extends BaseActivity {

	private LinearLayout backLayout;
	private CheckBox switch1;
	private CheckBox switch2;
	private CheckBox switch3;
	/**
	 * Package-private, so classes in the same package, such as the listener, can reach it.
	 */
	CheckBox switch4;
	LinearLayout setTimeLayout;
	
	private View.OnClickListener clickListener = new NewMessageClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_new_message);
		initViews();
	}
	
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.ll_new_message_back);
		switch1 = (CheckBox) findViewById(R.id.cb_new_message_switch1);
		switch2 = (CheckBox) findViewById(R.id.cb_new_message_switch2);
		switch3 = (CheckBox) findViewById(R.id.cb_new_message_switch3);
		switch4 = (CheckBox) findViewById(R.id.cb_new_message_switch4);
		setTimeLayout = (LinearLayout) findViewById(R.id.ll_new_message_set_time);
		

		setTimeLayout.setOnClickListener(clickListener);
		backLayout.setOnClickListener(clickListener);
		// Of the four switches, only the fourth reports its clicks to the listener.
		switch4.setOnClickListener(clickListener);
	}
}
