/*
 * Registers an account by phone in two requests. sendCode checks the number locally and asks the
 * server for an SMS code. submit sends phone, code, nickname and password. Listener objects built
 * with this activity handle the responses; both requests share one error listener, and
 * saveLoginInfo stores the returned user so registering also logs the user in. A watcher is
 * attached only to the password field, through the package-private inputField and submitButton.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.bean.LoginBean;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.jalnodex.mall.util.NetworkUtils;

import org.json.JSONObject;

/**
 * 注册：手机号先取短信验证码（haipin.member.register_code），再连同验证码、昵称和密码提交
 * （haipin.member.register），成功后即为登录
 */
public class HPRegisterActivity extends BaseActivity {

	private EditText phoneField;
	private EditText codeField;
	private EditText nicknameField;
	/**
	 * The password field; it is package-private so the watcher can read it.
	 */
	EditText inputField;
	TextView submitButton;

	private View.OnClickListener clickListener = new RegisterClickListener(this);
	private View.OnClickListener codeClickListener = new RegisterCodeClickListener(this);
	/**
	 * Attached only to the password field, so edits to the phone, code or nickname fields do not
	 * trigger it.
	 */
	private TextWatcher inputWatcher = new RegisterTextWatcher(this);
	private Response.Listener<JSONObject> registerSuccessListener = new RegisterResponseListener(this);
	private Response.Listener<JSONObject> codeSuccessListener = new RegisterCodeResponseListener(this);
	/**
	 * One error listener serves both the code request and the submit request.
	 */
	private Response.ErrorListener errorListener = new RegisterErrorListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_register);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.ll_register_back).setOnClickListener(clickListener);
		findViewById(R.id.tv_register_get_code).setOnClickListener(codeClickListener);
		phoneField = (EditText) findViewById(R.id.et_register_phone);
		codeField = (EditText) findViewById(R.id.et_register_code);
		nicknameField = (EditText) findViewById(R.id.et_register_nickname);
		inputField = (EditText) findViewById(R.id.et_register_password);
		submitButton = (TextView) findViewById(R.id.tv_register_submit);
		submitButton.setOnClickListener(clickListener);
		inputField.addTextChangedListener(inputWatcher);
	}

	/**
	 * 请求短信验证码；手机号不对只提示
	 */
	void sendCode() {
		String phone = phoneField.getText().toString();
		// The only client-side check in this screen; a bad number sends nothing.
		if (!NetworkUtils.isMobileNumber(phone)) {
			Toast.makeText(context, "手机号码不对!", Toast.LENGTH_SHORT).show();
			return;
		}
		ApiParams mRequestInfo = new ApiParams("https://api.store.example/index.php", "haipin.member.register_code");
		mRequestInfo.addParam("mobile", phone);
		JsonRequest request = new JsonRequest(mRequestInfo.getUrl(), codeSuccessListener, errorListener,
				mRequestInfo.buildSignedParams(), mRequestInfo.getTimeoutMs());
		// The request is tagged with the literal service name, so it can be found or cancelled by
		// that tag.
		HPApplication.getInstance().addToQueueWithTag(request, "haipin.member.register_code");
	}

	/**
	 * 提交注册；各字段的校验由服务端回应的code给出
	 */
	void submit() {
		// Only submit opens a progress dialog; sendCode runs without one.
		showProgressDialog();
		ApiParams mRequestInfo = new ApiParams("https://api.store.example/index.php", "haipin.member.register");
		// All four fields are sent as typed, with no trimming or local checks.
		mRequestInfo.addParam("mobile", phoneField.getText().toString());
		mRequestInfo.addParam("code", codeField.getText().toString());
		mRequestInfo.addParam("nickname", nicknameField.getText().toString());
		mRequestInfo.addParam("password", inputField.getText().toString());
		JsonRequest request = new JsonRequest(mRequestInfo.getUrl(), registerSuccessListener, errorListener,
				mRequestInfo.buildSignedParams(), mRequestInfo.getTimeoutMs());
		HPApplication.getInstance().addToQueueWithTag(request, "haipin.member.register");
	}

	/**
	 * 注册即登录：result里"user"的各字段（含uid）存入User.Account
	 */
	void saveLoginInfo(LoginBean bean) {
		// Stores the whole data object from the response through PreferenceHelper.saveUserInfo.
		PreferenceHelper.saveUserInfo(bean.getData());
	}
}
