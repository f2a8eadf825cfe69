/*
 * Edits the member's nickname. The current name arrives in the name intent extra and is shown in
 * an editable field, and submitNickname sends a new one with the stored uid. A text watcher built
 * with this activity is attached to the field, and the back, save and clear controls share one
 * click listener. Server replies go to the success and error listener fields.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * 昵称
 *
 */
public class HPAccountNameActivity extends BaseActivity {

    Context context = null;
    private String initialName;
    TextView saveView;
    EditText nameInput;
    ImageView clearButton;
    String nickname;

    private Map<String,Object> formData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_account_name);
        context = HPAccountNameActivity.this;
        readInitialName();
        bindViews();
        // Runs after bindViews, so the watcher is already attached and sees the text set here,
        // since EditText.setText notifies text watchers.
        fillName();
    }

    private void readInitialName() {
        // getStringExtra returns null when the extra is absent. fillName handles that case.
        this.initialName = getIntent().getStringExtra("name");
    }

    private void bindViews() {
        findViewById(R.id.ll_name_back).setOnClickListener(clickListener);
        findViewById(R.id.ll_name_save).setOnClickListener(clickListener);
        this.saveView = (TextView) findViewById(R.id.tv_name_save);

        nameInput = (EditText) findViewById(R.id.et_name);
        clearButton = (ImageView) findViewById(R.id.iv_name_close);
        clearButton.setOnClickListener(clickListener);
        nameInput.addTextChangedListener(nameWatcher);
    }

    private void fillName() {
        // A null extra is replaced by an empty field.
        if (this.initialName != null) {
            nameInput.setText(this.initialName);
        }else{
            nameInput.setText("");
        }
    }

    /**
     * Sends the given text as is. This method does no length or blank check of its own.
     */
    final void submitNickname(String newNickname){
        ApiParams apiReq = new ApiParams("http://api.shop.example/index.php", "haipin.AccountCenter.editNickname");
        apiReq.addParam("uid", PreferenceHelper.getUserField("uid"));
        apiReq.addParam("nickname", newNickname);
        JsonRequest req = new JsonRequest(apiReq.getUrl(), this.successListener,
                this.errorListener, apiReq.buildSignedParams(),
                apiReq.getTimeoutMs());
        HPApplication.getInstance().addToQueueWithTag(req, "haipin.AccountCenter.editNickname");
    }

    // All listeners
    private TextWatcher nameWatcher = new NameTextWatcher(this);
    private View.OnClickListener clickListener = new NameClickListener(this);
    private Response.Listener<JSONObject> successListener = new NameSuccessListener(this);
    private Response.ErrorListener errorListener = new NameErrorListener(this);
}
