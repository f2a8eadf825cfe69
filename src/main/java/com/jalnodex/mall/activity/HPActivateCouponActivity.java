/*
 * Screen with a code field and a submit button. A non-blank trimmed code is sent with the user's
 * uid to the coupon activate service through the app's Volley queue, and a progress dialog is
 * shown until one of the two listeners dismisses it. Success needs code 200 and data status 1 and
 * closes the screen; any other reply, or a network error, shows a toast.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.bean.SubmitCartBean;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.ErrorMessages;
import com.jalnodex.mall.net.JsonRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 激活优惠券: binds the coupon of the code typed in to the user.
 */
public class HPActivateCouponActivity extends BaseActivity {

	private EditText codeInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_activate_coupon);
		codeInput = (EditText) findViewById(R.id.et_coupon_code);
		findViewById(R.id.ll_activate_back).setOnClickListener(clickListener);
		findViewById(R.id.tv_activate_submit).setOnClickListener(clickListener);
	}

	private void activate(String code) {
		showProgressDialog();
		ApiParams ap = new ApiParams("http://api.shop.example/index.php", "haipin.coupon.activate");
		ap.addParam("uid", PreferenceHelper.getUserField("uid"));
		ap.addParam("code", code);
		JsonRequest req = new JsonRequest(ap.getUrl(), responseListener, errorListener, ap.buildSignedParams(), ap.getTimeoutMs());
		// The request is tagged with the same string used as the service name in ApiParams.
		HPApplication.getInstance().addToQueueWithTag(req, "haipin.coupon.activate");
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_activate_back:
				finish();
				break;
			case R.id.tv_activate_submit:
				// The text is trimmed before the check, so a code of only spaces counts as empty,
				// and the same trimmed text is sent.
				if ("".equals(codeInput.getText().toString().trim())) {
					Toast.makeText(context, "请输入券码", Toast.LENGTH_SHORT).show();
				} else {
					activate(codeInput.getText().toString().trim());
				}
				break;
			}
		}
	};

	private Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
		public void onResponse(JSONObject response) {
			dismissProgressDialog();
			// The reply is parsed as SubmitCartBean and read only for code, msg and data.status.
			SubmitCartBean bean = new Gson().fromJson(response.toString(), SubmitCartBean.class);
			if (bean.getCode() == 200 && bean.getData().getStatus() == 1) {
				Toast.makeText(context, "激活成功", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * ErrorMessages maps the Volley error to text. The screen stays open, so the code can be
	 * submitted again.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		public void onErrorResponse(VolleyError error) {
			dismissProgressDialog();
			Toast.makeText(context, ErrorMessages.getErrorMessage(error, context), Toast.LENGTH_SHORT).show();
		}
	};
}
