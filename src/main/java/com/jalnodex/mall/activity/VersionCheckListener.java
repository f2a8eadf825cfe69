package com.jalnodex.mall.activity;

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
            activity.umengUpdater = updateInfo;
        break;
        case 1:
            activity.versionCodeText.setText("已经是最新版本 " + activity.getVersionName());
        break;
        }
    }

}
