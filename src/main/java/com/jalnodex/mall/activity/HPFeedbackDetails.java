/*
 * Shows the feedback history web page in a fragment container, with a back button handled by
 * FeedbackDetailsClickListener.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.fragment.HPCommWebViewFragment;

public class HPFeedbackDetails extends BaseFragmentActivity {

    private String historyUrl = "http://163.com/";

    private View.OnClickListener backListener=new FeedbackDetailsClickListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_feedback_details);
        initViews();
    }

    private void initViews(){
        findViewById(R.id.ll_back).setOnClickListener(backListener);
        FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        // A new web fragment for historyUrl replaces the container content;
        // commitAllowingStateLoss lets the commit proceed even after state has been saved.
        transaction.replace(R.id.frag, HPCommWebViewFragment.newInstance(historyUrl));
        transaction.commitAllowingStateLoss();
    }
}
