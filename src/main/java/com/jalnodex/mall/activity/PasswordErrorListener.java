/*
 * Error side of the password request: any Volley failure becomes a short toast.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jalnodex.mall.net.ErrorMessages;

/**
 * Reports a failed password request as a short toast, with the text chosen by ErrorMessages.
 */
class PasswordErrorListener implements Response.ErrorListener
{
  final HPAccountPasswordActivity activity;

  PasswordErrorListener(HPAccountPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError)
  {
    // The screen stays open, so the typed passwords remain.
    Toast.makeText(activity.context, ErrorMessages.getErrorMessage(volleyError, activity.context), Toast.LENGTH_SHORT).show();
  }
}
