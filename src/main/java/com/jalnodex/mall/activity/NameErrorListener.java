/*
 * Error side of the nickname request: any Volley failure becomes a short toast on the nickname
 * screen.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

/**
 * Reports a failed nickname request as a short toast, with the text chosen by ErrorMessages.
 */
class NameErrorListener implements Response.ErrorListener
{
  final HPAccountNameActivity activity;

  NameErrorListener(HPAccountNameActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError)
  {
    // The screen is not closed here, so the typed nickname stays on screen after a failure.
    Toast.makeText(activity.context, ErrorMessages.getErrorMessage(volleyError, activity.context), Toast.LENGTH_SHORT).show();
  }
}
