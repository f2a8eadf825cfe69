/*
 * Send button handler for post details: the comment is sent only when the fragment's statusText
 * equals the fixed string checked here; otherwise only a short toast appears.
 */
package com.jalnodex.mall.fragment;

import android.view.View;
import android.widget.Toast;

import com.jalnodex.mall.R;

class SendClickListener implements View.OnClickListener{
	final HPPostDetailsFragment fragment;
	
	SendClickListener(HPPostDetailsFragment f) {
		super();
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_post_details_send:
			if ("".equals(fragment.statusText)) {
				fragment.sendComment();
			} else {
				Toast.makeText(
						fragment.context,
						"",
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
