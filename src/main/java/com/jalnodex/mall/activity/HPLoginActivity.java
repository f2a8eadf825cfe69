/*
 * Logs a user in. The back, register, forgot and submit views share LoginClickListener, and a text
 * watcher sits on the password field. attemptLogin checks both fields, opens a progress dialog and
 * queues a JSON request whose success and error listeners are held as fields. dismissProgress and
 * saveLogin are not called in this class; they are package-visible for code outside it.
 */
package com.jalnodex.mall.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.jalnodex.mall.bean.LoginBean;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;

import org.json.JSONObject;

/**
 * 登录：账号和密码发给haipin.member.login，成功后保存用户信息并关闭
 */
public class HPLoginActivity extends Activity {

	Context context;
	private EditText accountEdit;
	EditText inputEdit;
	TextView loginButton;
	private ProgressDialog progressDialog;

	private View.OnClickListener clickListener = new LoginClickListener(this);
	private TextWatcher inputWatcher = new LoginTextWatcher(this);
	private Response.Listener<JSONObject> loginSuccessListener = new LoginResponseListener(this);
	private Response.ErrorListener loginErrorListener = new LoginErrorListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_login);
		context = this;
		initViews();
	}

	private void initViews() {
		findViewById(R.id.ll_login_back).setOnClickListener(clickListener);
		findViewById(R.id.tv_register_submit).setOnClickListener(clickListener);
		findViewById(R.id.tv_login_forget).setOnClickListener(clickListener);
		accountEdit = (EditText) findViewById(R.id.et_login_account);
		inputEdit = (EditText) findViewById(R.id.et_login_password);
		loginButton = (TextView) findViewById(R.id.tv_login_submit);
		loginButton.setOnClickListener(clickListener);
		// Only the password field is watched; edits to the account field do not reach the watcher.
		inputEdit.addTextChangedListener(inputWatcher);
	}

	/**
	 * 账号或密码为空时只提示，不发请求
	 */
	void attemptLogin() {
		String account = accountEdit.getText().toString();
		String password = inputEdit.getText().toString();
		// Only an exactly empty string is rejected here, so text made of spaces still goes out
		// with the request.
		if ("".equals(account)) {
			Toast.makeText(context, "请输入账号~", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("".equals(password)) {
			Toast.makeText(context, "请输入密码~", Toast.LENGTH_SHORT).show();
			return;
		}
		// Kept in a field so dismissProgress, which runs separately from this method, can close it
		// once the request is over.
		progressDialog = ProgressDialog.show(context, null, "登录中...");
		ApiParams mRequestInfo = new ApiParams("https://api.store.example/index.php", "haipin.member.login");
		mRequestInfo.addParam("username", account);
		mRequestInfo.addParam("password", password);
		// The body comes from buildSignedParams, and the URL and timeout come from the same
		// ApiParams, so all three match the service named above.
		JsonRequest request = new JsonRequest(mRequestInfo.getUrl(), loginSuccessListener, loginErrorListener,
				mRequestInfo.buildSignedParams(), mRequestInfo.getTimeoutMs());
		// Queued through the application singleton, with the service name as its tag.
		HPApplication.getInstance().addToQueueWithTag(request, "haipin.member.login");
	}

	void dismissProgress() {
		// Guards the case where no request was started, since the dialog is only created after
		// both fields pass.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 保存登录用户：result里"user"的各字段（含uid）存入User.Account
	 */
	void saveLogin(LoginBean bean) {
		// Only the data part of the parsed bean is stored; how it is kept is up to
		// PreferenceHelper.
		PreferenceHelper.saveUserInfo(bean.getData());
	}
}
