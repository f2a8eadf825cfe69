/*
 * Consumes every long press on the view it is attached to, returning true so no further long-click
 * handling takes place.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class URILauncherProgressLongClickListener implements View.OnLongClickListener {
    final HPQQURILauncherWithProgressbarActivity activity;

    URILauncherProgressLongClickListener(HPQQURILauncherWithProgressbarActivity hpqqURILauncherWithProgressbarActivity) {
        this.activity = hpqqURILauncherWithProgressbarActivity;
    }

    public boolean onLongClick(View v) {
        return true;
    }

}
