/*
 * Sets or clears a four-digit privacy lock entered one digit per box. Each box has its own watcher
 * built with this activity, and submitInput joins the four boxes into one code. In set mode (lock
 * 1), a two-entry flow runs through firstEntry: the first entry is remembered, and a matching
 * second entry is saved under LOCK_KEY. In ask mode, a code equal to the saved one stores null
 * under that key and closes the screen. The boxes are cleared on every submit.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnodex.mall.AppPrefs;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;

/**
 * 隐私锁：四位数字，每格一位，填满第四格即提交。
 * extra "lock" 为1时设置：输入两次一致则保存；为2时询问：输入与保存的一致则解除，否则提示重输
 */
public class HPPrivacySetActivity extends BaseActivity {

	/** 保存隐私锁的键 */
	static final String LOCK_KEY = "privacy_lock";

	/**
	 * The four digit boxes are package-private so the per-box watchers can read them and move
	 * between them.
	 */
	EditText firstInput;
	EditText secondInput;
	EditText thirdInput;
	EditText fourthInput;
	/**
	 * Indicator views for each digit, set up here for the watchers in the same package.
	 */
	View firstIndicator;
	View secondIndicator;
	View thirdIndicator;
	View fourthIndicator;
	private TextView tipView;

	/**
	 * 1 means set and anything else means ask; a missing extra defaults to set.
	 */
	private int lockMode;
	/** 设置时第一次输入的密码 */
	private String firstEntry;

	/**
	 * Built during construction, before onCreate, so it holds this activity but no views yet.
	 */
	private View.OnClickListener clickListener = new PrivacySetClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_privacy_set);
		lockMode = getIntent().getIntExtra("lock", 1);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(clickListener);
		tipView = (TextView) findViewById(R.id.tv_privacy_tip);
		firstInput = (EditText) findViewById(R.id.et_privacy_first);
		secondInput = (EditText) findViewById(R.id.et_privacy_second);
		thirdInput = (EditText) findViewById(R.id.et_privacy_third);
		fourthInput = (EditText) findViewById(R.id.et_privacy_fourth);
		firstIndicator = findViewById(R.id.iv_privacy_first);
		secondIndicator = findViewById(R.id.iv_privacy_second);
		thirdIndicator = findViewById(R.id.iv_privacy_third);
		fourthIndicator = findViewById(R.id.iv_privacy_fourth);
		tipView.setText(lockMode == 1 ? "设置隐私锁密码" : "输入隐私锁密码");

		TextWatcher firstWatcher = new PrivacyFirstFieldWatcher(this);
		TextWatcher secondWatcher = new PrivacySecondFieldWatcher(this);
		TextWatcher thirdWatcher = new PrivacyThirdFieldWatcher(this);
		TextWatcher fourthWatcher = new PrivacyFourthFieldWatcher(this);
		firstInput.addTextChangedListener(firstWatcher);
		secondInput.addTextChangedListener(secondWatcher);
		thirdInput.addTextChangedListener(thirdWatcher);
		fourthInput.addTextChangedListener(fourthWatcher);
	}

	/**
	 * 四格填满后：设置时第一次记下、第二次核对后保存；询问时核对保存的密码
	 */
	void submitInput() {
		// The boxes are joined in screen order: for example, 1, 2, 3 and 4 give "1234".
		String code = firstInput.getText().toString() + secondInput.getText().toString()
				+ thirdInput.getText().toString() + fourthInput.getText().toString();
		// Clearing comes before the branch so every outcome, including a mismatch or wrong code,
		// starts again from empty boxes. setText also fires each box's watcher with empty text.
		clearInput();
		if (lockMode == 1) {
			if (firstEntry == null) {
				firstEntry = code;
				tipView.setText("再次输入隐私锁密码");
			} else if (firstEntry.equals(code)) {
				AppPrefs.savePreference(context, code, LOCK_KEY);
				Toast.makeText(context, "隐私锁设置成功", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				// On a mismatch the whole pair starts again; the second entry is not kept as a new
				// first.
				firstEntry = null;
				tipView.setText("设置隐私锁密码");
				Toast.makeText(context, "两次输入不一致，请重新设置", Toast.LENGTH_SHORT).show();
			}
		} else if (code.equals(AppPrefs.getPreference(context, LOCK_KEY))) {
			// Unlocking stores null under LOCK_KEY through AppPrefs.
			AppPrefs.savePreference(context, null, LOCK_KEY);
			finish();
		} else {
			// Ask mode has no retry limit; every wrong code just shows this toast.
			Toast.makeText(context, "密码错误，请重新输入", Toast.LENGTH_SHORT).show();
		}
	}

	private void clearInput() {
		fourthInput.setText("");
		thirdInput.setText("");
		secondInput.setText("");
		firstInput.setText("");
	}
}
