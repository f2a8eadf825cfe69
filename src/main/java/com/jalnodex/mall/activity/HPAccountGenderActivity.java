/*
 * Lets the user choose a gender and whether to keep it secret. Saved values from the gender
 * preferences (content 1 or 2, is_secret 0 or 3) preset the checkboxes, and one click listener
 * built around this activity receives the back, done and both row clicks. collectGenderData turns
 * checkbox state into genderData, which submitGender reads to send a signed request whose reply
 * goes to the response and error listeners.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HPAccountGenderActivity extends BaseActivity {

	private RelativeLayout maleLayout, femaleLayout;
	/**
	 * Package-private, so other classes in this package can reach them.
	 */
	CheckBox maleCheckBox, femaleCheckBox;
	private CheckBox secretCheckBox;

	Context context;

	/**
	 * Used when nothing is saved, so the male box starts checked.
	 */
	private String gender = "1";
	// 0为公开，3为保密
	private String isSecret = "0";

	/**
	 * Stays null until collectGenderData runs; submitGender reads it without a check.
	 */
	Map<String, Object> genderData = null;

	private View.OnClickListener clickListener = new GenderClickListener(this);

	private Response.Listener<JSONObject> responseListener = new AccountGenderResponseListener(
			this);
	private Response.ErrorListener errorListener = new AccountGenderErrorListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_account_gender);
		context = this;
		loadSavedGender();
		initViews();
		updateViews();

	}

	private void loadSavedGender() {
		Map<String, Object> map = PreferenceHelper
				.loadPreferences("gender");
		if (map.get("content") != null) {
			gender = map.get("content").toString();
		}
		if (map.get("is_secret") != null) {
			isSecret = map.get("is_secret").toString();
		}
	}

	private void initViews() {
		findViewById(R.id.ll_back).setOnClickListener(clickListener);
		findViewById(R.id.ll_done).setOnClickListener(clickListener);

		maleLayout = (RelativeLayout) findViewById(R.id.rl_male);
		femaleLayout = (RelativeLayout) findViewById(R.id.rl_female);
		maleCheckBox = (CheckBox) findViewById(R.id.cb_male);
		femaleCheckBox = (CheckBox) findViewById(R.id.cb_female);
		secretCheckBox = (CheckBox) findViewById(R.id.cb_secret);

		maleLayout.setOnClickListener(clickListener);
		femaleLayout.setOnClickListener(clickListener);
	}

	private void updateViews() {
		// Any other stored value leaves both boxes as the layout defines them.
		if ("1".equals(gender)) {
			maleCheckBox.setChecked(true);
			femaleCheckBox.setChecked(false);
		} else if ("2".equals(gender)) {
			maleCheckBox.setChecked(false);
			femaleCheckBox.setChecked(true);
		}
		if ("0".equals(isSecret)) {
			secretCheckBox.setChecked(false);
		} else if ("3".equals(isSecret)) {
			secretCheckBox.setChecked(true);
		}
	}

	/**
	 * 收集选择的性别数据
	 */
	final void collectGenderData() {
		genderData = new HashMap<String, Object>();
		if (secretCheckBox.isChecked()) {
			genderData.put("is_secret", "3");
		} else {
			genderData.put("is_secret", "0");
		}
		// With neither box checked no content entry is stored, and the toString on it in
		// submitGender then throws NullPointerException.
		if (maleCheckBox.isChecked()) {
			genderData.put("content", "1");
		} else if (femaleCheckBox.isChecked()) {
			genderData.put("content", "2");
		}
	}

	/**
	 * 提交性别
	 */
	final void submitGender() {

		ApiParams ap = new ApiParams("http://api.mall.example/index.php",
				"haipin.AccountCenter.editSex");
		// The user id comes from the stored user fields; the gender code and secret flag are
		// copied from genderData as strings.
		ap.addParam("uid", PreferenceHelper.getUserField("uid"));
		ap.addParam("", (genderData.get("content").toString()));
		ap.addParam("is_secret", (genderData.get("is_secret").toString()));
		JsonRequest jsonRequest = new JsonRequest(ap.getUrl(),
				responseListener, errorListener, ap.buildSignedParams(),
				ap.getTimeoutMs());
		// Queued under the API method name as its tag.
		HPApplication.getInstance().addToQueueWithTag(jsonRequest,
				"haipin.AccountCenter.editSex");

	}
}
