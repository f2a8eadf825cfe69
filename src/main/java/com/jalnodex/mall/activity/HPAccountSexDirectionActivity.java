/*
 * Lets the member choose one of four orientation options, plus a flag that hides the choice, and
 * submits it. onCreate loads the saved content and flag from the sex_orientation preferences,
 * binds the views and ticks the boxes to match. The four option rows and the back and done buttons
 * share one click listener built with this activity. applyOrientation offers the same box update
 * for a value passed in. collectFormData must run before submit, since submit reads content and
 * is_secret from the map it builds.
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
 * 性取向
 *
 */
public class HPAccountSexDirectionActivity extends BaseActivity {

    Context context;
    private RelativeLayout maleLayout;
    private RelativeLayout femaleLayout;
    private RelativeLayout bisexualLayout;
    private RelativeLayout asexualLayout;
    private CheckBox maleCheckBox;
    private CheckBox femaleCheckBox;
    private CheckBox bisexualCheckBox;
    private CheckBox asexualCheckBox;
    /**
     * These defaults are kept when the saved map lacks the matching entry.
     */
    private String content = "";
    private String secretState = "0";
    private CheckBox secretCheckBox;

    Map<String, Object> formData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_account_sex_direction);
        context = HPAccountSexDirectionActivity.this;
        loadSavedOrientation();
        bindViews();
        // Needs the views from bindViews and the values from loadSavedOrientation, hence this
        // order.
        restoreSelection();
    }

    private void loadSavedOrientation() {
        Map<String, Object> statusDetail = PreferenceHelper.loadPreferences("sex_orientation");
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

        this.maleLayout = (RelativeLayout) findViewById(R.id.rl_male);
        this.femaleLayout = (RelativeLayout) findViewById(R.id.rl_female);
        this.bisexualLayout = (RelativeLayout) findViewById(R.id.rl_bisexual);
        this.asexualLayout = (RelativeLayout) findViewById(R.id.rl_asexual);

        this.maleCheckBox = (CheckBox) findViewById(R.id.cb_male);
        this.femaleCheckBox = (CheckBox) findViewById(R.id.cb_female);
        this.bisexualCheckBox = (CheckBox) findViewById(R.id.cb_bisexual);
        this.asexualCheckBox = (CheckBox) findViewById(R.id.cb_asexual);
        this.secretCheckBox =(CheckBox) findViewById(R.id.cb_secret);

        this.maleLayout.setOnClickListener(clickListener);
        this.femaleLayout.setOnClickListener(clickListener);
        this.bisexualLayout.setOnClickListener(clickListener);
        this.asexualLayout.setOnClickListener(clickListener);
    }

    /**
     * Each branch ticks exactly one option box and clears the other three. Content that matches no
     * branch leaves the boxes as they are.
     */
    private void restoreSelection(){
        if ("".equals(this.content)) {
            this.maleCheckBox.setChecked(true);
            this.femaleCheckBox.setChecked(false);
            this.bisexualCheckBox.setChecked(false);
            this.asexualCheckBox.setChecked(false);
        } else if ("".equals(this.content)) {
            this.maleCheckBox.setChecked(false);
            this.femaleCheckBox.setChecked(true);
            this.bisexualCheckBox.setChecked(false);
            this.asexualCheckBox.setChecked(false);
        } else if ("".equals(this.content)) {
            this.maleCheckBox.setChecked(false);
            this.femaleCheckBox.setChecked(false);
            this.bisexualCheckBox.setChecked(true);
            this.asexualCheckBox.setChecked(false);
        } else if ("".equals(this.content)){
            this.maleCheckBox.setChecked(false);
            this.femaleCheckBox.setChecked(false);
            this.bisexualCheckBox.setChecked(false);
            this.asexualCheckBox.setChecked(true);
        }
        // Only "0" and "3" change the secret box. Other values leave it untouched.
        if ("0".equals(this.secretState)) {
            this.secretCheckBox.setChecked(false);
        } else if ("3".equals(this.secretState)) {
            this.secretCheckBox.setChecked(true);
        }
    }

    /**
     * Performs the same four-way update as restoreSelection, but driven by the argument instead of
     * the saved content. It leaves the secret box alone.
     */
    protected void applyOrientation(String orientation){
        if ("".equals(orientation)) {
            this.maleCheckBox.setChecked(true);
            this.femaleCheckBox.setChecked(false);
            this.bisexualCheckBox.setChecked(false);
            this.asexualCheckBox.setChecked(false);
        } else if ("".equals(orientation)) {
            this.maleCheckBox.setChecked(false);
            this.femaleCheckBox.setChecked(true);
            this.bisexualCheckBox.setChecked(false);
            this.asexualCheckBox.setChecked(false);
        } else if ("".equals(orientation)) {
            this.maleCheckBox.setChecked(false);
            this.femaleCheckBox.setChecked(false);
            this.bisexualCheckBox.setChecked(true);
            this.asexualCheckBox.setChecked(false);
        } else if ("".equals(orientation)){
            this.maleCheckBox.setChecked(false);
            this.femaleCheckBox.setChecked(false);
            this.bisexualCheckBox.setChecked(false);
            this.asexualCheckBox.setChecked(true);
        }
    }

    /**
     * The first ticked box in the fixed order decides content. With no option ticked, the map has
     * no content entry.
     */
    protected void collectFormData() {
        this.formData = new HashMap<String, Object>();
        // Ticked stores "3" and unticked stores "0", matching what restoreSelection reads back.
        if (this.secretCheckBox.isChecked()) {
            this.formData.put("is_secret", "3");
        } else {
            this.formData.put("is_secret", "0");
        }
        if (this.maleCheckBox.isChecked()) {
            this.formData.put("content", "");
        } else if (this.femaleCheckBox.isChecked()) {
            this.formData.put("content", "");
        } else if (this.bisexualCheckBox.isChecked()) {
            this.formData.put("content", "");
        }else if (this.asexualCheckBox.isChecked()){
            this.formData.put("content", "");
        }
    }

    /**
     * Both reads call toString on map entries, so this must follow collectFormData with one option
     * ticked, or it throws NullPointerException.
     */
    protected void submit() {
        ApiParams apiReq = new ApiParams("http://api.shop.example/index.php", "haipin.AccountCenter.editSexOrientation");
        apiReq.addParam("uid", PreferenceHelper.getUserField("uid"));
        apiReq.addParam("value", this.formData.get("content").toString());
        apiReq.addParam("is_secret", this.formData.get("is_secret").toString());

        JsonRequest req = new JsonRequest(apiReq.getUrl(), this.successListener,
                this.errorListener, apiReq.buildSignedParams(),
                apiReq.getTimeoutMs());
        // Tagged with the API method name, so requests for this call can be found in the queue by
        // that tag.
        HPApplication.getInstance().addToQueueWithTag(req, "haipin.AccountCenter.editSexOrientation");
    }


    //All listeners
    private View.OnClickListener clickListener = new SexDirectionClickListener(this);
    /**
     * These listeners are instance initializers, so they exist before onCreate hands clickListener
     * to the views.
     */
    private Response.Listener<JSONObject> successListener = new SexDirectionSuccessListener(this);
    private Response.ErrorListener errorListener = new SexDirectionErrorListener(this);
}
