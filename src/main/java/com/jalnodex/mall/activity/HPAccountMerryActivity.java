/*
 * Lets the member choose one of four relationship options, plus a flag that hides the choice, and
 * submits it. onCreate loads the saved status and flag from the affectivestatus preferences, binds
 * the views, then ticks the boxes to match. The four option rows and the back and done buttons
 * share one click listener built with this activity. collectFormData turns the box states into
 * formData, and submit sends its content and is_secret entries with the uid, so collectFormData
 * has to run before submit.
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

/**
 * 婚姻状态
 */
public class HPAccountMerryActivity extends BaseActivity {

    Context context = null;
    private RelativeLayout aloneLayout;
    private RelativeLayout loveLayout;
    private RelativeLayout marriedLayout;
    private RelativeLayout unmarriedLayout;
    CheckBox aloneCheckBox;
    CheckBox loveCheckBox;
    CheckBox marriedCheckBox;
    CheckBox unmarriedCheckBox;
    private CheckBox secretCheckBox;
    /**
     * These defaults are kept when the saved map has no content or is_secret entry.
     */
    private String content = "";
    private String secretState = "0";
    Map<String, Object> formData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_account_merry);
        context = HPAccountMerryActivity.this;
        loadSavedStatus();
        bindViews();
        // Runs after bindViews because it writes to the checkboxes, and after loadSavedStatus
        // because it reads the loaded values.
        restoreSelection();
    }

    private void loadSavedStatus() {
        Map<String, Object> statusDetail = PreferenceHelper.loadPreferences("affectivestatus");
        // Each entry is null-checked on its own, so a partly saved map keeps the field defaults
        // for whatever is missing.
        if (statusDetail.get("content") != null) {
            this.content = statusDetail.get("content").toString();
        }
        if (statusDetail.get("is_secret") != null) {
            this.secretState = statusDetail.get("is_secret").toString();
        }
    }

    private void bindViews() {
        findViewById(R.id.ll_back).setOnClickListener(clickListener);
        findViewById(R.id.ll_done).setOnClickListener(clickListener);

        this.aloneLayout = (RelativeLayout) findViewById(R.id.rl_alone);
        this.loveLayout = (RelativeLayout) findViewById(R.id.rl_love);
        this.marriedLayout = (RelativeLayout) findViewById(R.id.rl_merried);
        this.unmarriedLayout = (RelativeLayout) findViewById(R.id.rl_unmerried);

        this.aloneCheckBox = (CheckBox) findViewById(R.id.cb_alone);
        this.loveCheckBox = (CheckBox) findViewById(R.id.cb_love);
        this.marriedCheckBox = (CheckBox) findViewById(R.id.cb_merried);
        this.unmarriedCheckBox = (CheckBox) findViewById(R.id.cb_unmerried);
        this.secretCheckBox = (CheckBox) findViewById(R.id.cb_secret);

        this.aloneLayout.setOnClickListener(clickListener);
        this.loveLayout.setOnClickListener(clickListener);
        this.marriedLayout.setOnClickListener(clickListener);
        this.unmarriedLayout.setOnClickListener(clickListener);
    }

    /**
     * Each branch ticks exactly one option box and clears the other three, so the four act as a
     * single choice. Content that matches no branch leaves the boxes in their layout state.
     */
    private void restoreSelection() {
        if ("".equals(this.content)) {
            this.aloneCheckBox.setChecked(true);
            this.loveCheckBox.setChecked(false);
            this.marriedCheckBox.setChecked(false);
            this.unmarriedCheckBox.setChecked(false);
        } else if ("".equals(this.content)) {
            this.aloneCheckBox.setChecked(false);
            this.loveCheckBox.setChecked(true);
            this.marriedCheckBox.setChecked(false);
            this.unmarriedCheckBox.setChecked(false);
        } else if ("".equals(this.content)) {
            this.aloneCheckBox.setChecked(false);
            this.loveCheckBox.setChecked(false);
            this.marriedCheckBox.setChecked(true);
            this.unmarriedCheckBox.setChecked(false);
        } else if ("".equals(this.content)){
            this.aloneCheckBox.setChecked(false);
            this.loveCheckBox.setChecked(false);
            this.marriedCheckBox.setChecked(false);
            this.unmarriedCheckBox.setChecked(true);
        }
        // Only "0" and "3" change the secret box. Other values leave it untouched.
        if ("0".equals(this.secretState)) {
            this.secretCheckBox.setChecked(false);
        } else if ("3".equals(this.secretState)) {
            this.secretCheckBox.setChecked(true);
        }
    }

    /**
     * Options are tested in a fixed order and the first ticked box decides content. If no box is
     * ticked, no content entry is stored.
     */
    protected void collectFormData() {
        this.formData = new HashMap<String, Object>();
        // Ticked stores "3" and unticked stores "0", the same values restoreSelection reads.
        if (this.secretCheckBox.isChecked()) {
            this.formData.put("is_secret", "3");
        } else {
            this.formData.put("is_secret", "0");
        }
        if (this.aloneCheckBox.isChecked()) {
            this.formData.put("content", "");
        } else if (this.loveCheckBox.isChecked()) {
            this.formData.put("content", "");
        } else if (this.marriedCheckBox.isChecked()) {
            this.formData.put("content", "");
        } else if (this.unmarriedCheckBox.isChecked()) {
            this.formData.put("content", "");
        }
    }

    /**
     * Both map reads call toString, so formData must exist and hold content. That means
     * collectFormData must have run with one option box ticked, or this throws
     * NullPointerException.
     */
    protected void submit() {
        ApiParams apiReq = new ApiParams("http://api.shop.example/index.php", "haipin.AccountCenter.editMarriage");
        apiReq.addParam("uid", PreferenceHelper.getUserField("uid"));
        apiReq.addParam("value", this.formData.get("content").toString());
        apiReq.addParam("is_secret", this.formData.get("is_secret").toString());

        JsonRequest req = new JsonRequest(apiReq.getUrl(), this.successListener,
                this.errorListener, apiReq.buildSignedParams(),
                apiReq.getTimeoutMs());
        // Tagged with the API method name, so requests for this call can be found in the queue by
        // that tag.
        HPApplication.getInstance().addToQueueWithTag(req, "haipin.AccountCenter.editMarriage");
    }

    // All listeners
    private View.OnClickListener clickListener = new MerryClickListener(this);
    private Response.Listener<JSONObject> successListener = new MerryResponseListener(this);
    private Response.ErrorListener errorListener = new MerryErrorListener(this);

}
