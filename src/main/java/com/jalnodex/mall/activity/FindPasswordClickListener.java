/*
 * Handles clicks on the find-password screen: going back, sending the verification code, showing
 * or hiding the new password, and submitting the reset request.
 */
package com.jalnodex.mall.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.jalnodex.mall.R;

/**
 * 找回密码OnClick事件监听器
 */
class FindPasswordClickListener implements View.OnClickListener {

	final HPFindPasswordActivity activity;

	FindPasswordClickListener(HPFindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//后退
		case R.id.ll_find_password_back:
			activity.finish();
			break;
		//初始化发送验证码
		case R.id.tv_get_code:
			activity.sendCode();
			break;
		//改变密码数字是否可见
		case R.id.cb_isVisible:
			// A CheckBox has already toggled itself when onClick runs, so isChecked gives the new
			// state. Checked shows the password as plain text, and unchecked masks it.
			if (activity.visibleCheck.isChecked()) {
				activity.newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				// The cursor is put back at the end of the text after the switch. For example, it
				// goes to position 5 for a five-character password.
				activity.newPasswordEdit.setSelection(activity.newPasswordEdit.getText().toString().length());
				activity.visibleCheck.setChecked(true);
			} else {
				activity.newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				activity.newPasswordEdit.setSelection(activity.newPasswordEdit.getText().toString().length());
				activity.visibleCheck.setChecked(false);
			}
			break;
		//提交重置请求
		case R.id.tv_find_submit:
			activity.submitResetRequest();
			break;
		}
	}

}
