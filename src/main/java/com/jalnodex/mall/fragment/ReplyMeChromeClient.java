/*
 * Progress callback for the replies-to-me WebView: on reaching 100 percent with the AppPrefs
 * web-loaded flag set, it posts a ReplyMeProgressTask on the main looper and then clears the flag.
 */
package com.jalnodex.mall.fragment;

import android.os.Handler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jalnodex.mall.AppPrefs;

class ReplyMeChromeClient extends WebChromeClient {

    final HPReplyMeFragment fragment;
    ReplyMeChromeClient(HPReplyMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (100 == newProgress){
            boolean isLoaded = AppPrefs.isWebLoaded(fragment.context);
            if (isLoaded){
                Handler handler = new Handler(fragment.context.getMainLooper());
                // The task is queued rather than run inline.
                handler.post(new ReplyMeProgressTask(this));
                AppPrefs.setWebLoaded(fragment.context, false);
            }
        }
    }
}
