package com.alipay.sdk.e;

import android.text.TextUtils;
import android.util.Log;

public final class b extends Exception
{
  private static final long serialVersionUID = 5908800852030168641L;

  public b()
  {
    this(null, null);
  }

  public b(String msg)
  {
    this(msg, null);
  }

  public b(Throwable cause)
  {
    this(null, cause);
  }

  public b(String msg, Throwable cause)
  {
    super(msg, cause);
    // Every construction logs its message and cause through a(), so creating this exception always
    // produces log output, even when it is never thrown.
    a(msg, cause);
  }

  public static void a(String msg, Throwable cause)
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
    catch (Exception localException)
    {
    }
  }
}
