package com.alipay.sdk.j;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.H5AuthActivity;
import com.alipay.sdk.app.ao;

public class b
{
  public static final Object a = AuthTask.class;
  private static final String b = "com.eg.android.AlipayGphone";
  private static final int c = 73;

  /**
   * Uses the installed app only when its versionCode is at least 73. If the app is absent or
   * older, or returns an empty result, the H5AuthActivity flow runs instead.
   */
  public static String a(Activity activity, String orderInfo)
  {
    String result;
    if (a(activity)) {
      // the bizcontext value follows the quoting style of the order info
      result = new j(activity).a(orderInfo.contains("\"")
          ? orderInfo + "&bizcontext=\"{\"appkey\":\"YOUR_APP_KEY\"}\""
          : orderInfo + "&bizcontext={\"appkey\":\"YOUR_APP_KEY\"}");

      // An empty or null result from j is treated as failure and falls back to the web flow.
      if (TextUtils.isEmpty(result))
        result = b(activity, orderInfo);
    }
    else {
      result = b(activity, orderInfo);
    }

    return result;
  }

  /**
   * Blocks the calling thread after starting H5AuthActivity. It stays blocked until some other
   * code calls notify on the lock a.
   */
  private static String b(Activity activity, String orderInfo)
  {
    Intent intent = new Intent(activity, H5AuthActivity.class);
    intent.putExtra("params", orderInfo);
    activity.startActivity(intent);

    // block until notified on the lock
    synchronized (a)
    {
      try
      {
        // An interrupt ends the wait early. The result is then read anyway, so it may still be
        // empty.
        a.wait();
      }
      catch (InterruptedException e)
      {
      }
    }

    String result = ao.a();

    // ao.b() is the fallback when ao.a() yields null or an empty string.
    if (TextUtils.isEmpty(result)) {
      result = ao.b();
    }

    return result;
  }

  private static boolean a(Context context)
  {
    try
    {
      PackageInfo pi = context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 128);
      return (pi != null) && (pi.versionCode >= 73);
    }
    catch (PackageManager.NameNotFoundException e1) {
    }
    // A missing package counts as not installed.
    return false;
  }
}
