/*
 * Shows an order's tracking steps. onCreate fills the carrier and waybill labels from the intent
 * extras, then queues a request keyed by shipping id and waybill number. refreshView reads
 * logisticsInfo, so that field must be set before it is called. It then overwrites both labels
 * with the server's values and rebuilds the step rows.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.bean.LogisticsInfoBean;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;

/**
 * 物流信息: the carrier and waybill of the order (intent extras shippingid, postid, shippingname)
 * and its tracking steps, newest first.
 */
public class HPLogisticsInfoActivity extends BaseActivity {

	LogisticsInfoBean logisticsInfo;

	private TextView shippingNameText;
	private TextView postIdText;
	private LinearLayout trackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_logistics_info);
		findViewById(R.id.ll_logistics_back).setOnClickListener(new LogisticsInfoClickListener(this));
		shippingNameText = (TextView) findViewById(R.id.tv_logistics_name);
		postIdText = (TextView) findViewById(R.id.tv_logistics_postid);
		trackLayout = (LinearLayout) findViewById(R.id.ll_logistics_tracks);
		// Filled straight from the extras so the labels show something while the request is still
		// pending.
		shippingNameText.setText(getIntent().getStringExtra("shippingname"));
		postIdText.setText(getIntent().getStringExtra("postid"));
		loadLogistics();
	}

	private void loadLogistics() {
		// Nothing in this method closes the dialog; it stays up after the request is queued.
		showProgressDialog();
		ApiParams ap = new ApiParams("http://api.shop.example/index.php", "haipin.order.logistics");
		ap.addParam("shipping_id", getIntent().getStringExtra("shippingid"));
		ap.addParam("invoice_no", getIntent().getStringExtra("postid"));
		JsonRequest req = new JsonRequest(ap.getUrl(), new LogisticsInfoResponseListener(this),
				new LogisticsInfoErrorListener(this), ap.buildSignedParams(), ap.getTimeoutMs());
		HPApplication.getInstance().addToQueueWithTag(req, "haipin.order.logistics");
	}

	void refreshView() {
		LogisticsInfoBean.ResultData data = logisticsInfo.getData();
		shippingNameText.setText(data.getShippingName());
		postIdText.setText(data.getInvoiceNo());
		// Clearing first makes repeated calls rebuild the rows instead of appending duplicates.
		trackLayout.removeAllViews();
		if (data.getTrackList() == null) {
			return;
		}
		// The list is walked from its last element, so a track list [a, b, c] produces rows in the
		// order c, b, a.
		for (int i = data.getTrackList().size() - 1; i >= 0; i--) {
			LogisticsInfoBean.TrackInfo track = data.getTrackList().get(i);
			// Inflated against trackLayout without attaching, so the row gets that parent's layout
			// params and addView attaches it exactly once.
			View row = LayoutInflater.from(context).inflate(R.layout.item_hp_logistics_track, trackLayout, false);
			((TextView) row.findViewById(R.id.tv_track_context)).setText(track.getContext());
			((TextView) row.findViewById(R.id.tv_track_time)).setText(track.getTime());
			trackLayout.addView(row);
		}
	}
}
