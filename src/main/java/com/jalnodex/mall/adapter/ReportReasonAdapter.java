/*
 * Lists five fixed report reasons, each row a text label whose click closes the dialog given
 * through setDialog and passes that reason to onReasonSelected, which subclasses can override;
 * here it does nothing.
 */
package com.jalnodex.mall.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnodex.mall.R;

import java.util.ArrayList;
import java.util.List;

public class ReportReasonAdapter extends BaseAdapter {
	/**
	 * Package-private so ReasonClickListener can dismiss it; null until setDialog runs, and a
	 * click before then would dereference null.
	 */
	Dialog dialog;
	private List<String> reasons = new ArrayList<String>();
	private Context context;

	public ReportReasonAdapter(Context context) {
		reasons.add("头像违规");
		reasons.add("昵称违规");
		reasons.add("发布内容违规");
		reasons.add("私信骚扰");
		reasons.add("其他");
		this.context = context;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		return reasons == null ? 0 : reasons.size();
	}

	@Override
	public Object getItem(int position) {
		return reasons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup par) {
		View root = view;

		ReportReasonViewHolder holder;
		if (root == null) {
			root = LayoutInflater.from(context).inflate(R.layout.item_text, null);
			holder = new ReportReasonViewHolder();
			holder.label = (TextView) root.findViewById(R.id.tv_report_reason_item);
			root.setTag(holder);
		} else {
			holder = (ReportReasonViewHolder) root.getTag();
		}

		String content = reasons.get(position);
		holder.label.setText(content);
		// A new listener on every bind, so a recycled label always reports the reason of the row
		// it now shows.
		holder.label.setOnClickListener(new ReasonClickListener(this, content));
		return root;
	}

	protected void onReasonSelected(String reason) {

	}

	class ReportReasonViewHolder {
		TextView label;
	}
}
