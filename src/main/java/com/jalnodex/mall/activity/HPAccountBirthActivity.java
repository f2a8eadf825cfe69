/*
 * Lets the user pick a birth date and a secret flag while showing the age and constellation
 * derived from it. onCreate first restores saved values from the birthday preferences, then
 * initViews binds views and primes the DatePicker, then updateViews fills the age, constellation
 * and checkbox from those values, so the three calls must keep that order. Listener objects built
 * around this activity react to date changes, clicks and the server reply. collectBirthData
 * snapshots the screen into birthData, which submitBirth reads, so collection must come before
 * submission.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HPAccountBirthActivity extends BaseActivity {

	/** 年龄 */
	private TextView ageView;
	/** 星座 */
	private TextView starView;
	/** 保密 */
	private CheckBox secretCheckBox;

	/** 日期选择器 */
	private DatePicker datePicker;

	private String age = "0"; // 年龄
	private String constellation = ""; // 星座

	/**
	 * Birth date with a 1-based month (1 to 12); year 1980, month 1, day 1 is used when nothing
	 * was saved.
	 */
	int year = 1980;
	int month = 1;
	int dayOfMonth = 1;
	/* 0为公开，3为保密 */
	private String isSecret = "0";

	Context context;

	/** 日期改变监听器 */
	private DatePicker.OnDateChangedListener dateChangedListener = new BirthDateChangeListener(
			this);

	/** 点击事件监听器 */
	private View.OnClickListener clickListener = new AccountBirthClickListener(
			this);

	private Response.Listener<JSONObject> responseListener = new BirthResponseListener(
			this);
	private Response.ErrorListener errorListener = new AccountBirthErrorListener(
			this);

	/**
	 * Null until collectBirthData fills it; submitBirth dereferences it without a check.
	 */
	Map<String, Object> birthData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_account_birth);
		context = this;
		loadBirthData();
		initViews();
		updateViews();
	}

	private void loadBirthData() {
		Map<String, Object> map = PreferenceHelper.loadPreferences("birthday");
		// Each key is optional, but month and day are read only when year exists and are then
		// assumed present: a missing one throws NullPointerException and a non-numeric one
		// NumberFormatException.
		if (map.get("age") != null) {
			age = map.get("age").toString();
		}
		if (map.get("constellation") != null) {
			constellation = map.get("constellation").toString();
		}
		if (map.get("year") != null) {
			year = Integer.parseInt(map.get("year").toString());
			month = Integer.parseInt(map.get("monthOfYear").toString());
			dayOfMonth = Integer.parseInt(map.get("dayOfMonth").toString());
		}
		if (map.get("is_secret") != null) {
			isSecret = map.get("is_secret").toString();
		}
	}

	/**
	 * 初始化控件监听器
	 */
	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(clickListener);
		findViewById(R.id.ll_done).setOnClickListener(clickListener);
		ageView = (TextView) findViewById(R.id.tv_age);
		starView = (TextView) findViewById(R.id.tv_star);
		secretCheckBox = (CheckBox) findViewById(R.id.cb_secret);
		datePicker = (DatePicker) findViewById(R.id.dpPicker);

		// A stored year of 0 counts as no date and falls back to the defaults.
		if (year == 0) {
			year = 1980;
			month = 1;
			dayOfMonth = 1;
		}
		// DatePicker months are 0-based, so the stored month is shifted down by one: month 3 is
		// passed as 2.
		datePicker.init(year, month - 1, dayOfMonth, dateChangedListener);
	}

	private void updateViews() {
		updateConstellation(month, dayOfMonth);
		updateAge(year, month, dayOfMonth);

		// Values other than 0 and 3 leave the checkbox as the layout defines it.
		if ("0".equals(isSecret)) {
			secretCheckBox.setChecked(false);
		} else if ("3".equals(isSecret)) {
			secretCheckBox.setChecked(true);
		}
	}

	/**
	 * 收集选择的数据
	 */
	final void collectBirthData() {
		birthData = new HashMap<String, Object>();
		if (secretCheckBox.isChecked()) {
			birthData.put("is_secret", "3");
		} else {
			birthData.put("is_secret", "0");
		}

		birthData.put("year", year);
		birthData.put("monthOfYear", month);
		birthData.put("dayOfMonth", dayOfMonth);
		// Age and constellation are taken from what updateAge and updateConstellation last
		// displayed, not recalculated here.
		birthData.put("age", ageView.getText().toString());
		birthData.put("constellation", starView.getText().toString());
	}

	/**
	 * 请求生日
	 */
	protected void submitBirth() {

		ApiParams ap = new ApiParams("http://api.mall.example/index.php",
				"haipin.AccountCenter.editBirth");
		ap.addParam("uid", PreferenceHelper.getUserField("uid"));
		// Values are sent with the month still 1-based; the request is queued under the API method
		// name as its tag.
		ap.addParam("year", (birthData.get("year").toString()));
		ap.addParam("month", (birthData.get("monthOfYear").toString()));
		ap.addParam("day", (birthData.get("dayOfMonth").toString()));
		ap.addParam("is_secret", (birthData.get("is_secret").toString()));
		JsonRequest jsonRequest = new JsonRequest(ap.getUrl(),
				responseListener, errorListener, ap.buildSignedParams(),
				ap.getTimeoutMs());
		HPApplication.getInstance().addToQueueWithTag(jsonRequest,
				"haipin.AccountCenter.editBirth");

	}

	/**
	 * 更新星座
	 *
	 * @param month
	 * @param dayOfMonth
	 */
	void updateConstellation(int month, int dayOfMonth) {
		// Each month splits at a cutoff day: days up to the cutoff get one label and later days
		// the next. For month 3, day 20 takes the first branch and day 21 the second; a month
		// outside 1 to 12 matches no case and leaves the text unchanged.
		switch (month) {
		case 1:
			if (dayOfMonth <= 19) {
				starView.setText("");
			} else {
				starView.setText("");
			}
			break;
		case 2:
			if (dayOfMonth <= 18) {
				starView.setText("");
			} else {
				starView.setText("");
			}
			break;
		case 3:
			if (dayOfMonth <= 20) {
				starView.setText("");
			} else {
				starView.setText("");
			}
			break;
		case 4:
			if (dayOfMonth <= 19) {
				starView.setText("");
			} else {
				starView.setText("");
			}
			break;
		case 5:
			if (dayOfMonth <= 20) {
				starView.setText("");
			} else {
				starView.setText("");
			}
			break;
		case 6:
			if (dayOfMonth <= 21) {
				starView.setText("");
			} else {
				starView.setText("");
			}
			break;
		case 7:
			if (dayOfMonth <= 22) {
				starView.setText("");
			} else {
				starView.setText("");
			}
			break;
		case 8:
			if (dayOfMonth <= 22) {
				starView.setText("");
			} else {
				starView.setText("");
			}
			break;
		case 9:
			if (dayOfMonth <= 22) {
				starView.setText("");
			} else {
				starView.setText("");
			}
			break;
		case 10:
			if (dayOfMonth <= 23) {
				starView.setText("");
			} else {
				starView.setText("");
			}
			break;
		case 11:
			if (dayOfMonth <= 21) {
				starView.setText("");
			} else {
				starView.setText("");
			}
			break;
		case 12:
			if (dayOfMonth <= 21) {
				starView.setText("");
			} else {
				starView.setText("");
			}
			break;
		}
	}

	/**
	 * 更新年龄
	 *
	 * @param year
	 * @param monthOfYear
	 * @param dayOfMonth
	 */
	public void updateAge(int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		int nowYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so one is added to compare with the 1-based monthOfYear.
		int nowMonth = calendar.get(Calendar.MONTH) + 1;
		int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

		// 默认属于已经满年年龄
		int yearAge = nowYear - year;
		// Age starts as the difference in years and drops by one when this year's birthday has not
		// yet come. With the current month 5, day 10 and a birth month 5, day 12, nowDay 10 is
		// below 12 so one is subtracted; a birth day of 10 keeps the full difference.
		if (nowMonth > monthOfYear) {
			// 当前月份大于选中的月份，说明是已经满的年龄
		} else if (nowMonth == monthOfYear) {
			// 当前月份等于选中的月份，那再去判断日期天数
			if (nowDay < dayOfMonth) {
				// 当前月份的天数小于选中的天数，年龄-1
				yearAge--;
			}
		} else {
			// 当前月份小于选中的月份，年龄-1
			yearAge--;
		}
		ageView.setText(yearAge + "");
	}
}
