package com.jalnodex.mall.activity;

import android.graphics.Color;

/**
 * 版本检查监听器
 *
 */
class VersionCheckListener implements com.umeng.b.c {

    final HPCommonSetActivity activity;

    VersionCheckListener(HPCommonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int updateStatus, com.umeng.b.d updateInfo) {
        switch (updateStatus) {
        case 0:
            activity.versionCodeText.setText("" + updateInfo.c + "");
            activity.versionCodeText.setTextColor(Color.parseColor(""));
            activity.umengUpdater = updateInfo;
        break;
        case 1:
            activity.versionCodeText.setText("已经是最新版本 " + activity.getVersionName());
            activity.versionCodeText.setTextColor(Color.parseColor(""));
        break;
        }
    }

}
