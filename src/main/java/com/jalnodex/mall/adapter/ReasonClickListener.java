/*
 * Click handler for one report-reason row: it closes the adapter's dialog, then hands the row's
 * reason to the adapter's onReasonSelected hook, so setDialog must have been called first.
 */
package com.jalnodex.mall.adapter;

import android.view.View;

class ReasonClickListener implements View.OnClickListener {
	final ReportReasonAdapter adapter;
	private final String reason;
	ReasonClickListener(ReportReasonAdapter adapter, String reason) {
		this.adapter = adapter;
		this.reason = reason;
	}

	@Override
	public void onClick(View view) {
		adapter.dialog.dismiss();
		adapter.onReasonSelected(reason);
	}
}
