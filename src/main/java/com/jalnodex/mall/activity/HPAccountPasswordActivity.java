/*
 * Changes the member's password. Three fields hold the old, new and confirmed password;
 * validateInput checks them, and submitPassword sends them with the stored uid. Neither method
 * calls the other, so a caller must run validateInput and submit only when it returns true.
 * Replies go to the success and error listener fields, which exist before onCreate because they
 * are instance initializers.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;

import org.json.JSONObject;

/**
 * 修改密码
 *
 */
public class HPAccountPasswordActivity extends BaseActivity {
    Context context;

    EditText oldPasswordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    private TextView doneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_account_password);
        this.context = HPAccountPasswordActivity.this;
        bindViews();
    }

    private void bindViews() {
        findViewById(R.id.ll_back).setOnClickListener(clickListener);
        findViewById(R.id.ll_done).setOnClickListener(clickListener);

        this.oldPasswordInput = ((EditText) findViewById(R.id.et_old_password));
        this.newPasswordInput = ((EditText) findViewById(R.id.et_new_password));
        this.confirmPasswordInput = ((EditText) findViewById(R.id.et_confirm_password));

        this.doneView = (TextView) findViewById(R.id.tv_done);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is the only one toasted:
     * empty old, empty new, empty confirm, new length, confirm length, then mismatch. Returns true
     * only when every check passes.
     */
    final boolean validateInput() {
        boolean valid = false;
        if ("".equals(this.oldPasswordInput.getText().toString())) {
            Toast.makeText(this.context, "原密码不能为空", Toast.LENGTH_SHORT).show();
        } else if ("".equals(this.newPasswordInput.getText().toString())) {
            Toast.makeText(this.context, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if ("".equals(this.confirmPasswordInput.getText().toString())) {
            Toast.makeText(this.context, "确定密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (this.newPasswordInput.getText().toString().length() < 6
                || this.newPasswordInput.getText().toString().length() > 18) {
            this.newPasswordInput.setText("");
            this.newPasswordInput.requestFocus();
            Toast.makeText(this.context, "新密码长度应为6~18位，请重试", Toast.LENGTH_SHORT).show();
        } else if (this.confirmPasswordInput.getText().toString().length() < 6
                || this.confirmPasswordInput.getText().toString().length() > 18) {
            this.confirmPasswordInput.setText("");
            this.confirmPasswordInput.requestFocus();
            Toast.makeText(this.context, "新密码长度应为6~18位，请重试", Toast.LENGTH_SHORT).show();
        } else if (!this.newPasswordInput.getText().toString().equals(this.confirmPasswordInput
                .getText().toString())) {
            this.newPasswordInput.setText("");
            this.confirmPasswordInput.setText("");
            this.newPasswordInput.requestFocus();
            Toast.makeText(this.context, "两次输入密码不一致，请重试", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * All three values are sent exactly as given. This method does not validate them itself.
     */
    final void submitPassword(String oldpwd, String newpwd, String confirmpwd) {
        ApiParams apiReq = new ApiParams("https://api.shop.example/index.php", "haipin.AccountCenter.editPassword");
        apiReq.addParam("uid", PreferenceHelper.getUserField("uid"));
        apiReq.addParam("password", oldpwd);
        apiReq.addParam("newpassword", newpwd);
        apiReq.addParam("confirm_password", confirmpwd);

        JsonRequest req = new JsonRequest(apiReq.getUrl(), this.successListener,
                this.errorListener, apiReq.buildSignedParams(),
                apiReq.getTimeoutMs());
        HPApplication.getInstance().addToQueueWithTag(req,
                "haipin.AccountCenter.editPassword");
    }

    // All listeners
    private View.OnClickListener clickListener = new PasswordClickListener(this);
    private Response.Listener<JSONObject> successListener = new PasswordSuccessListener(this);
    private Response.ErrorListener errorListener = new PasswordErrorListener(this);
}
