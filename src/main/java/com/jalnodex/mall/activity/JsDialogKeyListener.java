/*
 * Consumes every key event on the JavaScript alert dialog, so keys such as Back cannot dismiss it.
 */
package com.jalnodex.mall.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class JsDialogKeyListener implements DialogInterface.OnKeyListener {

    final SpeakChromeClient chromeClient;

    JsDialogKeyListener(SpeakChromeClient client) {
        this.chromeClient = client;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Returning true marks the key as handled, so the dialog's default key handling never
        // runs.
        return true;
    }
}
