/*
 * Handles a failed Volley request for a BaseAutoSwitchFragment. The fragment's refreshMode chooses
 * the reaction, and every error also shows a long toast with the text ErrorMessages builds from
 * it.
 */
package com.jalnodex.mall.base;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.base.BaseAutoSwitchFragment.LoadState;
import com.jalnodex.mall.base.BaseAutoSwitchFragment.RefreshMode;
import com.jalnodex.mall.net.ErrorMessages;

@SuppressWarnings("all")
class AutoSwitchErrorListener implements Response.ErrorListener{
    final BaseAutoSwitchFragment fragment;
    AutoSwitchErrorListener(BaseAutoSwitchFragment fragment) {
            this.fragment = fragment;
        }
       public void onErrorResponse(VolleyError error) {  
            // show nonetwork
            if (fragment.refreshMode == RefreshMode.PULL_DOWN 
                    || fragment.refreshMode == RefreshMode.PULL_UP) {
                // Pull refreshes do not switch to the no-network view, so the content already
                // shown stays. onLoadData is called with the same mode instead.
                fragment.onLoadData(fragment.refreshMode);
            } else {
                fragment.showState(LoadState.STATE_NONETWORK);
            }
            Toast.makeText(fragment.context, ErrorMessages.getErrorMessage(error, fragment.context), Toast.LENGTH_LONG).show();
        }
}
