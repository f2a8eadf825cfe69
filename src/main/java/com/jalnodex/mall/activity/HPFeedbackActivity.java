/*
 * Feedback screen with two segmented tabs: one hosts a new opinion-feedback fragment, the other a
 * web fragment showing the feedback history page. One FeedbackClickListener built with this
 * activity handles back, both tabs and the submit button. isOpinionMode picks the tab, and
 * showCurrentTab, run on every resume, applies it by restyling the tabs, relabelling the submit
 * button and swapping the fragment.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.fragment.HPCommWebViewFragment;
import com.jalnodex.mall.fragment.HPOpinionFeeedbackFragment;

public class HPFeedbackActivity extends BaseFragmentActivity {

    private LinearLayout backLayout;
    private TextView opinionTab;
    private TextView historyTab;

    TextView submitButton;
    private Fragment currentFragment;

    private Context context;
    /**
     * A change takes effect only when showCurrentTab next runs.
     */
    public boolean isOpinionMode=true;
    /**
     * Set only while the opinion tab is shown; after switching to history it still holds the last
     * opinion instance.
     */
    HPOpinionFeeedbackFragment opinionFragment;

    //历史反馈检索
    private String historyUrl = "http://163.com/";

    private View.OnClickListener clickListener=new FeedbackClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_opinion_feedback);
        context=this;
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the displayed fragment on each resume, so returning to this screen shows a
        // fresh instance.
        showCurrentTab();
    }

    private void initViews(){
        backLayout= (LinearLayout)findViewById(R.id.ll_feedback_back);
        opinionTab=(TextView)findViewById(R.id.tv_opinion_feedback);
        historyTab=(TextView)findViewById(R.id.tv_history_feedback);
        submitButton=(TextView)findViewById(R.id.tv_feedback_submit);

        backLayout.setOnClickListener(clickListener);
        opinionTab.setOnClickListener(clickListener);
        historyTab.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    public void showCurrentTab(){
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        if(!transaction.isEmpty())transaction.remove(currentFragment);
        // The selected tab gets the pressed background and white text, the other the normal
        // background and purple text; the button label reads submit or edit.
        if(isOpinionMode){
            opinionFragment=new HPOpinionFeeedbackFragment();
            currentFragment=opinionFragment;
            opinionTab.setBackgroundResource(R.drawable.bg_selector_left_press);
            historyTab.setBackgroundResource(R.drawable.bg_selector_right_normal);
            opinionTab.setTextColor(Color.parseColor("#ffffff"));
            historyTab.setTextColor(Color.parseColor("#8a1dfa"));
            submitButton.setText("提交");

        }else{
            currentFragment= HPCommWebViewFragment.newInstance(historyUrl);
            opinionTab.setBackgroundResource(R.drawable.bg_selector_left_normal);
            historyTab.setBackgroundResource(R.drawable.bg_selector_right_press);
            opinionTab.setTextColor(Color.parseColor("#8a1dfa"));
            historyTab.setTextColor(Color.parseColor("#ffffff"));
            submitButton.setText("编辑");
        }
        // replace drops whatever fragment sits in the container, so the previous tab's fragment
        // goes away here; commitAllowingStateLoss lets the commit go through even after the
        // activity state has been saved.
        transaction.replace(R.id.frag,currentFragment);
        transaction.commitAllowingStateLoss();
    }
}
