/*
 * Handles a failed Volley request for a BaseSwitchFragmentActivity. The activity's loadType
 * chooses the reaction, and every error also shows a long toast with the text ErrorMessages builds
 * from it.
 */
package com.jalnodex.mall.base;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.base.BaseAutoSwitchFragment.RefreshMode;
import com.jalnodex.mall.base.BaseSwitchFragmentActivity.LoadState;
import com.jalnodex.mall.net.ErrorMessages;

@SuppressWarnings("all")
class SwitchErrorListener implements Response.ErrorListener{
    final BaseSwitchFragmentActivity activity;
    SwitchErrorListener(BaseSwitchFragmentActivity activity) {
            this.activity = activity;
        }
       public void onErrorResponse(VolleyError error) {  
            // show nonetwork
            if (activity.loadType == RefreshMode.PULL_DOWN 
                    || activity.loadType == RefreshMode.PULL_UP) {
                // Pull refreshes keep the content on screen and do not switch views; onLoadData
                // lets the subclass finish the pull, as completeRefresh does in the scroll-view
                // activity.
                activity.onLoadData(activity.loadType);
            } else {
                activity.showState(LoadState.STATE_NONETWORK);
            }
            Toast.makeText(activity.context, ErrorMessages.getErrorMessage(error, activity.context), Toast.LENGTH_LONG).show();
        }
}
