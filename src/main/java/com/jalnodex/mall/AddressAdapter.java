/*
 * Feeds a list widget with address rows held as maps, showing each row's cityname in one text
 * view. Callers load rows through setItems, and the widget then asks getCount and getView. getView
 * inflates the row layout only when it is given no recycled view, and keeps the row's text view in
 * an AddressViewHolder stored as that view's tag.
 */
package com.jalnodex.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressAdapter extends BaseAdapter {

	private ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	private Context context;

	@Override
	public Object getItem(int position) {

		return getItemMap(position);
	}

	public AddressAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList<HashMap<String, Object>> items) {
		// Null or empty input leaves the current rows untouched, so this method never empties the
		// list; otherwise the old rows are dropped and the given maps are added by reference.
		if (items != null && items.size() > 0) {
			this.items.clear();

			for (HashMap<String, Object> item : items) {
				this.items.add(item);
				this.notifyDataSetChanged();
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public HashMap<String, Object> getItemMap(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HashMap<String, Object> map = this.getItemMap(position);

		AddressViewHolder holder = null;

		if (convertView == null) {

			holder = new AddressViewHolder();

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(
					R.layout.layout_hp_addressadapter_item, parent, false);

			holder.provinceCityView = (TextView) convertView
					.findViewById(R.id.province_city);

			convertView.setTag(holder);

		} else {

			// A recycled view already carries its holder as a tag, so the text view is reused
			// without searching the layout again.
			holder = (AddressViewHolder) convertView.getTag();

		}

		// String concatenation turns any value into text, so an Integer shows its digits and a
		// missing key shows as null.
		holder.provinceCityView.setText("" + map.get("cityname"));

		return convertView;
	}

	public class AddressViewHolder {

		TextView provinceCityView;

	}
}
