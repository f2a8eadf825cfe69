/*
 * Password reset screen: the user enters a phone number, requests a verification code, then
 * submits the code with a new password. sendCode and submitResetRequest each build an ApiParams,
 * turn it into a signed Volley JsonRequest and queue it on the application under the API method
 * name, with responses going to separate listener objects. Text watchers on the phone and password
 * fields and one click listener for back, the visibility check box, get-code and submit all
 * receive this activity. CodeCountDownTimer locks the get-code button for 60 seconds once
 * startCountDown runs.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.jalnodex.mall.util.NetworkUtils;

import org.json.JSONObject;

public class HPFindPasswordActivity extends BaseActivity {

    EditText phoneEdit;
    TextView getCodeButton;
    private EditText codeEdit;
    EditText newPasswordEdit;
    CheckBox visibleCheck;
    TextView submitButton;

    /**
     * Replaced by a new timer on each startCountDown call.
     */
    private CodeCountDownTimer countDownTimer;

    private TextWatcher phoneWatcher=new PhoneInputWatcher(this);
    private TextWatcher passwordWatcher=new PasswordInputWatcher(this);
    private View.OnClickListener clickListener=new FindPasswordClickListener(this);
    private Response.Listener<JSONObject> forgetSuccessListener=new SendCodeResponseListener(this);
    private Response.ErrorListener forgetErrorListener=new SendCodeErrorListener(this);
    private Response.Listener<JSONObject> resetSuccessListener=new ResetPasswordResponseListener(this);
    private Response.ErrorListener resetErrorListener=new ResetPasswordErrorListener(this);

    /**
     * Set to this activity in onCreate and used for toasts.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_find_password);
        context=this;
        initViews();
    }

    private void initViews(){
        findViewById(R.id.ll_find_password_back).setOnClickListener(clickListener);
        phoneEdit= (EditText)findViewById(R.id.et_login_phone);
        getCodeButton= (TextView) findViewById(R.id.tv_get_code);
        codeEdit=(EditText)findViewById(R.id.et_phone_code);
        newPasswordEdit=(EditText)findViewById(R.id.et_new_password);
        visibleCheck=(CheckBox)findViewById(R.id.cb_isVisible);
        submitButton=(TextView)findViewById(R.id.tv_find_submit);

        submitButton.setOnClickListener(clickListener);
        visibleCheck.setOnClickListener(clickListener);
        getCodeButton.setOnClickListener(clickListener);
        phoneEdit.addTextChangedListener(phoneWatcher);
        newPasswordEdit.addTextChangedListener(passwordWatcher);
    }

    protected void sendCode(){
        String phone=phoneEdit.getText().toString();

        // An empty phone field sends nothing and shows no message; a non-empty but invalid number
        // shows a toast and stops.
        if(NetworkUtils.isNotEmpty(phone)){
            if(!NetworkUtils.isMobileNumber(phone)){
                Toast.makeText(context,"手机号码不对!",Toast.LENGTH_SHORT).show();
                return;
            }
            ApiParams mRequestInfo=new ApiParams("https://api.store.example/index.php", "haipin.member.forget_pwd");
            mRequestInfo.addParam("mobile", phone);
            JsonRequest request=new JsonRequest(mRequestInfo.getUrl(), forgetSuccessListener, forgetErrorListener, mRequestInfo.buildSignedParams(),
                    mRequestInfo.getTimeoutMs());
            // Tagged with the same API method name that was passed to ApiParams.
            HPApplication.getInstance().addToQueueWithTag(request, "haipin.member.forget_pwd");
        }
    }

    protected void submitResetRequest(){
        String phone=phoneEdit.getText().toString();
        String code=codeEdit.getText().toString();
        String newPass=newPasswordEdit.getText().toString();

        // Nothing is sent when validation fails; validateInput has already shown a toast for most
        // failures.
        if(validateInput(phone,code,newPass)){
            ApiParams mRequestInfo=new ApiParams("https://api.store.example/index.php", "haipin.member.check_averify");
            mRequestInfo.addParam("mobile", phone);
            mRequestInfo.addParam("code", code);
            mRequestInfo.addParam("newpassword", newPass);
            JsonRequest request=new JsonRequest(mRequestInfo.getUrl(), resetSuccessListener, resetErrorListener, mRequestInfo.buildSignedParams(),
                    mRequestInfo.getTimeoutMs());
            HPApplication.getInstance().addToQueueWithTag(request, "haipin.member.check_averify");
        }

    }

    /**
     * Checks run in order phone, code, password and stop at the first failure with a toast. When
     * the phone is empty none of the checks run and the method returns true, so the caller goes on
     * with the fields as they are.
     */
    private boolean validateInput(String phone,String code,String password){
        if(NetworkUtils.isNotEmpty(phone)){
            if(!NetworkUtils.isMobileNumber(phone)){
                Toast.makeText(context,"手机号码不对!",Toast.LENGTH_SHORT).show();
                return false;
            }

            // Only an exactly empty string fails here; a code made of spaces passes.
            if("".equals(code)){
                Toast.makeText(context,"请输入验证码!",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(password)){
                Toast.makeText(context,"新密码不能为空!",Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    protected void startCountDown(){
        // Runs 60 seconds in total with a tick each second, so the button shows a falling seconds
        // count.
        countDownTimer=new CodeCountDownTimer(60000,1000);
        countDownTimer.start();
    }

    class CodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and lets the user request a code again.
            getCodeButton.setText("获取验证码");
            getCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on each tick keeps the button locked for the whole countdown.
            getCodeButton.setClickable(false);
            // Integer division floors the remaining time, e.g. 59500 ms shows 59 followed by the
            // seconds unit.
            getCodeButton.setText(new StringBuilder().append(millisUntilFinished / 1000).append("秒").toString());
        }
    }


}
