/*
 * Shows the signed-in member's level. onCreate binds the views, then queues one signed grade
 * request keyed by the stored uid. The reply goes to successListener, an
 * AccountLevelResponseListener built with this activity, and showLevel fills the avatar, nickname,
 * level icon, progress bar and two tip texts from the parsed AccountLevelBean. The three listener
 * fields are instance initializers, so they already exist when onCreate runs and hands them to the
 * views and the request.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.bean.AccountLevelBean;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.widget.RoundedImageView;

import org.json.JSONObject;

/**
 * 等级
 *
 */
public class HPAccountLevelActivity extends BaseActivity {

    Context context = null;
    private RoundedImageView avatarView;
    private TextView nameView;
    private ImageView levelIconView;
    private ProgressBar progressBar;
    private TextView levelTipView;
    private TextView nextLevelTipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_account_level);
        context = HPAccountLevelActivity.this;
        bindViews();
        // Views must be bound first, because the response path writes into them.
        requestLevel();
    }

    private void bindViews() {
        findViewById(R.id.ll_back).setOnClickListener(clickListener);
        findViewById(R.id.ll_play).setOnClickListener(clickListener);
        findViewById(R.id.rl_blacklist).setOnClickListener(clickListener);

        this.avatarView = (RoundedImageView) findViewById(R.id.iv_head);
        this.nameView = (TextView) findViewById(R.id.tv_name);
        this.levelIconView = (ImageView) findViewById(R.id.iv_level);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        this.levelTipView = (TextView) findViewById(R.id.tv_level_tip1);
        this.nextLevelTipView = (TextView) findViewById(R.id.tv_level_tip2);
    }

    private void requestLevel() {
        ApiParams apiReq = new ApiParams("http://api.shop.example/index.php", "haipin.AccountCenter.getGrade");
        apiReq.addParam("uid", PreferenceHelper.getUserField("uid"));
        // Sends the signed parameter set from buildSignedParams with the request's own timeout.
        // Success and failure are routed to the two listener fields.
        JsonRequest req = new JsonRequest(apiReq.getUrl(), this.successListener, this.errorListener, apiReq.buildSignedParams(), apiReq.getTimeoutMs());
        // Tags the request with the API method name, so requests for this call can be found in the
        // application queue by that tag.
        HPApplication.getInstance().addToQueueWithTag(req, "haipin.AccountCenter.getGrade");
    }

    /**
     * Only group info is null-checked. Member info and next-group info are read directly, so the
     * bean's data must carry both or this throws a NullPointerException.
     */
    protected void showLevel(AccountLevelBean result) {
        displayImage(result.getData().getMemberInfo().getAvatar(), this.avatarView);
        if(result.getData().getGroupInfo()!=null){
            displayImage(result.getData().getGroupInfo().getIcon(), this.levelIconView);
        }
        this.nameView.setText(result.getData().getMemberInfo().getNickname());
        // ProgressBar clamps the value into 0..max, so an out-of-range upgrade progress shows as
        // an empty or a full bar.
        this.progressBar.setProgress(result.getData().getMemberInfo().getUpgradeprogress());
        // Joins the next level's star count and the member's upgrade credit into a single string.
        this.levelTipView.setText("" + result.getData().getNextGroupInfo().getStars() + ""+result.getData().getMemberInfo().getUpgradecredit()+ "");
        this.nextLevelTipView.setText("下一等级：获得新头衔["+result.getData().getNextGroupInfo().getGrouptitle()+"]");
    }

    // All listeners
    private Response.Listener<JSONObject> successListener = new AccountLevelResponseListener(this);
    private Response.ErrorListener errorListener = new AccountLevelErrorListener(this);
    private View.OnClickListener clickListener = new AccountLevelClickListener(this);
}
