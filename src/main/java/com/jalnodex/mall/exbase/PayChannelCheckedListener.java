/*
 * Turns the checked payment radio button into the fragment's payId code.
 */
package com.jalnodex.mall.exbase;

import com.jalnodex.mall.R;
import com.jalnodex.mall.widget.FlowRadioGroup;

class PayChannelCheckedListener implements FlowRadioGroup.RadioGroupCheckListener {
	final ExShowOrderConfirmFragment fragment;
	
	
	PayChannelCheckedListener(ExShowOrderConfirmFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
		// The group's current checked id is read rather than checkedId; an id matching none of the
		// three buttons leaves payId unchanged.
		if(R.id.rb_alipay == group.getCheckedRadioButtonId()) {
			this.fragment.payId = 5;
		}
		if(R.id.rb_wxpay == group.getCheckedRadioButtonId()) {
			this.fragment.payId = 9;
		}
		if(R.id.rb_hdfk == group.getCheckedRadioButtonId()) {
			this.fragment.payId = 1;
		}
	}
}
