/*
 * Switches the speak screen between its my posts, my replies and edit pages. Each tab tap restyles
 * the two tab buttons as a pressed and normal pair, clears the edit text, points currentUrl at the
 * chosen page and reloads the WebView. The edit control toggles pageLoaded to flip between the
 * edit page and the my posts page.
 */
package com.jalnodex.mall.activity;

import android.graphics.Color;
import android.view.View;

import com.jalnodex.mall.R;

class SpeakClickListener implements View.OnClickListener {

    final HPMySpeakFragmentActiviry activity;

    SpeakClickListener(HPMySpeakFragmentActiviry activity) {
        this.activity = activity;
    }

    // 点击之后点改变背景色
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_speak_back:
                // 返回
                activity.finish();
                break;
            case R.id.tv_my_speak_my_post:
                // 我的帖子
                // 改变按钮的背景图片
                activity.myPostText.setBackgroundResource(R.drawable.bg_selector_left_press);
                // The left and right drawables are always switched together, so exactly one tab
                // looks pressed.
                activity.myReplyText.setBackgroundResource(R.drawable.bg_selector_right_normal);
                // 改变字体颜色
                activity.myPostText.setTextColor(Color.parseColor("#ffffff"));
                activity.myReplyText.setTextColor(Color.parseColor("#8a1dfa"));
                activity.editText.setText("");
                // currentUrl is assigned before setupWebView, so the reload happens only after the
                // target page has been chosen.
                activity.currentUrl = activity.mySpeakUrl;
                activity.setupWebView();
                break;
            case R.id.tv_my_speak_my_reply:
                // 我的回复
                // 改变按钮的背景图片
                activity.myPostText.setBackgroundResource(R.drawable.bg_selector_left_normal);
                activity.myReplyText.setBackgroundResource(R.drawable.bg_selector_right_press);
                // 改变字体颜色
                activity.myPostText.setTextColor(Color.parseColor("#8a1dfa"));
                activity.myReplyText.setTextColor(Color.parseColor("#ffffff"));
                activity.editText.setText("");
                activity.currentUrl = activity.replyUrl;
                activity.setupWebView();
                break;
            case R.id.tv_my_speak_edit:
                // 编辑
                if (activity.pageLoaded) {
                    activity.editText.setText("");
                    activity.currentUrl = activity.mySpeakUrl;
                    activity.setupWebView();
                    activity.pageLoaded = false;
                } else {
                    activity.editText.setText("");
                    activity.currentUrl = activity.editUrl;
                    activity.setupWebView();
                    activity.pageLoaded = true;
                }
                break;
        }
    }

}
