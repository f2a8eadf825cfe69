/*
 * Volley error callback for a chat message request: it clears the fragment's progress indicator,
 * then shows a short toast with the text ErrorMessages builds from the error.
 */
package com.jalnodex.mall.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

class ChatMessageErrorListener implements Response.ErrorListener{

    final HPChatMessageFragment fragment;
    ChatMessageErrorListener(HPChatMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.hideProgress();
        Toast.makeText(fragment.context, ErrorMessages.getErrorMessage(error, fragment.context), Toast.LENGTH_SHORT).show();
    }
}
