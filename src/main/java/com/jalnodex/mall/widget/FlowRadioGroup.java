/*
 * Gives single-choice behaviour to RadioButtons nested at any depth. After inflation, bind walks
 * the tree and attaches one shared listener to each button. When a button turns on, that listener
 * records its id, unchecks every other button by the same recursive walk and tells the group
 * listener.
 */
package com.jalnodex.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：RadioButton可以放在任意层的子布局里，同组只能选中一个
 */
public class FlowRadioGroup extends LinearLayout {

	public interface RadioGroupCheckListener {
		void onCheckedChanged(FlowRadioGroup group, int checkedId);
	}

	private int checkedId = View.NO_ID;
	private RadioGroupCheckListener listener;

	private CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			// Unchecking the others re-enters this listener with isChecked false, which does
			// nothing, so there is no loop.
			if (isChecked) {
				checkedId = button.getId();
				uncheckOthers(FlowRadioGroup.this, button);
				if (listener != null) {
					listener.onCheckedChanged(FlowRadioGroup.this, checkedId);
				}
			}
		}
	};

	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCheckedChangeListener(RadioGroupCheckListener listener) {
		this.listener = listener;
	}

	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only buttons present when inflation finishes are bound; buttons added later are not
		// tracked.
		bind(this);
	}

	private void bind(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) {
				((RadioButton) child).setOnCheckedChangeListener(childListener);
				if (((RadioButton) child).isChecked()) {
					// If the layout pre-checks several buttons, the last one walked wins.
					checkedId = child.getId();
				}
			} else if (child instanceof ViewGroup) {
				bind((ViewGroup) child);
			}
		}
	}

	private void uncheckOthers(ViewGroup group, CompoundButton checked) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton && child != checked) {
				((RadioButton) child).setChecked(false);
			} else if (child instanceof ViewGroup) {
				uncheckOthers((ViewGroup) child, checked);
			}
		}
	}
}
