/*
 * Checked exception whose four constructors all funnel into the two-argument one, which passes the
 * message and cause to the static log() helper under the "FailOperating" tag. log() can also be
 * called on its own without creating an exception.
 */
package com.alipay.sdk.e;

import android.text.TextUtils;
import android.util.Log;

public final class FailOperatingException extends Exception
{
  private static final long serialVersionUID = 5908800852030168641L;

  public FailOperatingException()
  {
    this(null, null);
  }

  public FailOperatingException(String msg)
  {
    this(msg, null);
  }

  public FailOperatingException(Throwable cause)
  {
    this(null, cause);
  }

  public FailOperatingException(String msg, Throwable cause)
  {
    super(msg, cause);
    // Each construction logs its message and cause through log(), so creating this exception always
    // produces log output, even when it is never thrown.
    log(msg, cause);
  }

  /**
   * A null or empty msg skips the message line. A null cause returns right after that; otherwise
   * the cause's message and its stack trace are printed.
   */
  public static void log(String msg, Throwable cause)
  {
    if (!TextUtils.isEmpty(msg))
      Log.i("FailOperating", "FailOperating--" + msg);
    if (cause == null)
      return;
    try
    {
      // Any failure while logging the cause is swallowed, so logging never throws.
      Log.i("FailOperating", "FailOperating--" + cause.getMessage());
      cause.printStackTrace();
      return;
    }
    catch (Exception e)
    {
    }
  }
}
