/*
 * Dialog that inflates the readme layout in onCreate and then wires both of its text views to one
 * shared ReadmeDialogClickListener. That listener dismisses the dialog and reads its context
 * field. The one-argument constructor applies the MyDialog style.
 */
package com.jalnodex.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalnodex.mall.R;

public class ReadmeDialog extends Dialog {
	
	private TextView sendPostToReadView;
	private TextView iSeeView;
	
	/**
	 * Package-visible so ReadmeDialogClickListener can build its toast from it.
	 */
	Context         context;
	
	private View.OnClickListener   clickListener = new ReadmeDialogClickListener(this);

	public ReadmeDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
	}
	
	public ReadmeDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_hp_readme_dialog);
		// Must follow setContentView, because before that findViewById returns null and setting
		// the listeners would throw.
		this.bindViews();
	}

	public void bindViews(){
		this.sendPostToReadView = (TextView)findViewById(R.id.tv_send_post_to_read);
		this.iSeeView           = (TextView)findViewById(R.id.tv_send_post_i_see);
		
		this.sendPostToReadView.setOnClickListener(clickListener);
		this.iSeeView.setOnClickListener(clickListener);
		
	}
	
}
