/*
 * On click, switches the progressbar launcher's pull-to-refresh view into its refreshing state,
 * the same way as the mall page's refresh button.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class URILauncherProgressRefreshClickListener implements View.OnClickListener {
    final HPQQURILauncherWithProgressbarActivity activity;

    URILauncherProgressRefreshClickListener(HPQQURILauncherWithProgressbarActivity hpqqURILauncherWithProgressbarActivity) {
        this.activity = hpqqURILauncherWithProgressbarActivity;
    }

    public void onClick(View v) {
        this.activity.refreshView.setRefreshing();
    }
}
