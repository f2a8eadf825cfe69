/*
 * Base tab activity that hides the window title and reports each resume and pause to
 * MobclickAgent. onStart and onStop only call through to the superclass.
 */
package com.jalnodex.mall.base;

import android.app.TabActivity;
import android.os.Bundle;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

@SuppressWarnings("all")
public class BaseTabActivity extends TabActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause, paired with MobclickAgent.onResume on every resume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
