/*
 * Handles clicks for ReadmeDialog. Both buttons dismiss it, and the read-rules button also shows a
 * short toast using the dialog's context.
 */
package com.jalnodex.mall.widget;

import android.view.View;
import android.widget.Toast;

import com.jalnodex.mall.R;

class ReadmeDialogClickListener implements View.OnClickListener {
	
	final ReadmeDialog dialog;
	
	ReadmeDialogClickListener(ReadmeDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Click ids other than these two are ignored.
		switch(v.getId()){
			case R.id.tv_send_post_to_read:
				this.dialog.dismiss();
				Toast.makeText(this.dialog.context, "阅读版规...", Toast.LENGTH_SHORT).show();
				break;
			case R.id.tv_send_post_i_see:
				this.dialog.dismiss();
				break;
		}		
	}

}
