/*
 * Receives the Umeng update-check result for the general settings screen and writes the version
 * text into versionCodeText.
 */
package com.jalnodex.mall.activity;

/**
 * 版本检查监听器
 *
 */
class VersionCheckListener implements com.umeng.update.UmengUpdateListener {

    final HPCommonSetActivity activity;

    VersionCheckListener(HPCommonSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, com.umeng.update.UpdateResponse updateInfo) {
        switch (updateStatus) {
        // Status 0 carries update info. Its version is shown, and the response is kept so the
        // version row in CommonSetClickListener can open the update dialog. Status 1 shows the
        // installed version name, and other statuses change nothing.
        case 0:
            activity.versionCodeText.setText("" + updateInfo.version + "");
            activity.updateResponse = updateInfo;
        break;
        case 1:
            activity.versionCodeText.setText("已经是最新版本 " + activity.getVersionName());
        break;
        }
    }

}
