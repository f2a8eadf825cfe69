/*
 * Shows the result of an order submit and routes the user onward from it. The status extra decides
 * which of two panels is visible: 1 shows the placed-order panel, and any other value, including a
 * missing extra, shows the failed-submit panel. Every button in both panels gets a listener built
 * with this activity. The three package-private perform methods are left for those listener
 * classes in the same package to call. The status and order id are read once in onCreate and kept
 * in fields for those methods.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;

/**
 * 订单状态提醒: shown after an order is submitted (intent extras status, pay_id, order_id,
 * order_sn). Status 1 is a placed order: view it, see my orders or go on shopping; any other
 * status is a failed submit: back to the cart or to the mall.
 */
public class HPOrderStateRemindActivity extends BaseActivity {

	/**
	 * Read once from the "status" extra; 0 when the extra is absent, which counts as a failed
	 * submit.
	 */
	private int status;
	/**
	 * Null when the "order_id" extra is absent; passed on unchanged to the order details screen.
	 */
	private String orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_order_remind);
		status = getIntent().getIntExtra("status", 0);
		orderId = getIntent().getStringExtra("order_id");

		// The panel gets its own listener alongside the back and close views, so a tap on the
		// panel is handled rather than falling through to views behind it.
		findViewById(R.id.ll_order_remind_back).setOnClickListener(new OrderRemindBackClickListener(this));
		findViewById(R.id.iv_order_remind_close).setOnClickListener(new OrderRemindNegativeClickListener(this));
		findViewById(R.id.ll_order_remind_panel).setOnClickListener(new OrderRemindNoOpClickListener(this));
		TextView orderSnText = (TextView) findViewById(R.id.tv_order_remind_sn);
		orderSnText.setText(getIntent().getStringExtra("order_sn"));
		orderSnText.setOnClickListener(new OrderRemindOrderSnClickListener(this));

		View success = findViewById(R.id.ll_order_remind_success);
		View failure = findViewById(R.id.ll_order_remind_failure);
		// Exactly one of the two panels is visible. For example, status 1 shows success, while
		// status 0 or 2 shows failure.
		success.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
		failure.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
		// Listeners are attached to the buttons of both panels whatever the status, but only the
		// visible panel's buttons can be tapped.
		findViewById(R.id.btn_order_remind_view).setOnClickListener(new OrderRemindConfirmClickListener(this));
		findViewById(R.id.btn_order_remind_myorder).setOnClickListener(new OrderRemindNeutralClickListener(this));
		findViewById(R.id.btn_order_remind_shopping).setOnClickListener(new OrderRemindCancelClickListener(this));
		findViewById(R.id.btn_order_remind_retry).setOnClickListener(new OrderRemindRetryConfirmClickListener(this));
		findViewById(R.id.btn_order_remind_home).setOnClickListener(new OrderRemindHomeClickListener(this));
	}

	/** 查看订单; 提交失败时回到购物车 */
	void performPositiveAction() {
		// Must use the same status test as onCreate, so that the action matches the panel the user
		// saw.
		if (status == 1) {
			Intent intent = new Intent(this, HPOrderDetailsActivity.class);
			intent.putExtra("order_id", orderId);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, MainFragmentActivity.class);
			// The tab extra 3 is passed to MainFragmentActivity as a plain int.
			intent.putExtra("tab", 3);
			// With CLEAR_TOP and no SINGLE_TOP flag, an existing MainFragmentActivity in the task
			// has everything above it cleared, and is itself recreated with this intent. That is
			// how the new tab extra reaches it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/** 回到商城首页 */
	void performNegativeAction() {
		// No extras are sent, unlike the failure branch, so MainFragmentActivity gets no tab
		// choice here.
		Intent intent = new Intent(this, MainFragmentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/** 我的订单 */
	void performNeutralAction() {
		// A plain start with no flags, so this screen stays below the order list in the task.
		startActivity(new Intent(this, HPQQMyOrderFragmentActivity.class));
	}
}
