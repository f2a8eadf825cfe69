/*
 * Holds two list helpers behind one lazily created shared instance: one sizes a ListView to the
 * total height of its rows, the other shows a dialog of report reasons and posts the chosen one.
 * In the report path, showReport builds the dialog, the adapter's onReasonSelected hands the
 * reason to sendReport, and sendReport queues a signed request whose reply message, or a fixed
 * failure text, is shown as a toast on the same context.
 */
package com.jalnodex.mall.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.adapter.ReportReasonAdapter;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;

import org.json.JSONObject;

public class ListScrollHelper {

	private static ListScrollHelper instance;

	/**
	 * Synchronized so that two threads calling at once cannot both see null and create two
	 * instances.
	 */
	public static synchronized ListScrollHelper getInstance() {
		if (instance == null) {
			instance = new ListScrollHelper();
		}
		return instance;
	}

	/**
	 * 把ListView的高度设为所有行高与分隔线之和，使它放在ScrollView中时整体显示、不再自己滚动。
	 * 要在setAdapter之后调用。
	 */
	public void adjustHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
			// rather than one bounded by the list.
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
			// Dividers sit only between rows, so n rows add n-1 dividers; three rows of 40px with
			// a 1px divider give 40·3 + 2 = 122px.
			if (i > 0) {
				totalHeight += listView.getDividerHeight();
			}
		}
		listView.getLayoutParams().height = totalHeight;
		listView.requestLayout();
	}

	/**
	 * 举报：弹出举报原因列表，选中一条后把原因和被举报页面的地址提交到服务器，并提示服务器的答复。
	 * title为null时对话框不显示标题。
	 */
	public void showReport(final Context context, String title, final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		ListView listView = new ListView(context);
		ReportReasonAdapter adapter = new ReportReasonAdapter(context) {
			@Override
			protected void onReasonSelected(String reason) {
				sendReport(context, url, reason);
			}
		};
		listView.setAdapter(adapter);
		builder.setView(listView);
		AlertDialog dialog = builder.create();
		// Handed over only after create(), because the dialog object does not exist before that
		// call.
		adapter.setDialog(dialog);
		dialog.show();
	}

	private void sendReport(final Context context, String url, String reason) {
		ApiParams params = new ApiParams("http://api.mall.example/index.php", "haipin.group.report");
		params.addParam("uid", PreferenceHelper.getUserField("uid"));
		params.addParam("url", url);
		params.addParam("reason", reason);
		JsonRequest request = new JsonRequest(params.getUrl(), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
			}
		}, params.buildSignedParams(), params.getTimeoutMs());
		HPApplication.getInstance().addToQueueWithTag(request, "haipin.group.report");
	}
}
