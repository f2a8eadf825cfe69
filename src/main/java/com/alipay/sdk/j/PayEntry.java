/*
 * Pays an order. pay() checks whether the app named by ALIPAY_PACKAGE is installed at a usable
 * version and, if so, passes the order string with an added bizcontext parameter to j. Otherwise,
 * or when that yields nothing, it opens H5AuthActivity and waits on LOCK before reading the result
 * through ao. Callers should run pay() off the main thread, because the web path blocks the caller
 * until LOCK is notified.
 */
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

public class PayEntry
{
  /**
   * LOCK is the AuthTask class object, so any code that synchronizes on AuthTask.class shares this
   * monitor.
   */
  public static final Object LOCK = AuthTask.class;
  private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
  private static final int MIN_VERSION_CODE = 73;

  /**
   * Uses the installed app only when its versionCode is at least 73. If the app is absent or
   * older, or returns an empty result, the H5AuthActivity flow runs instead.
   */
  public static String pay(Activity activity, String orderInfo)
  {
    String result;
    // For an order such as k="v", the bizcontext JSON is wrapped in double quotes; an order
    // without quotes gets the bare JSON.
    if (isAlipayAppUsable(activity)) {
      // the bizcontext value follows the quoting style of the order info
      result = new j(activity).a(orderInfo.contains("\"")
          ? orderInfo + "&bizcontext=\"{\"appkey\":\"YOUR_APP_KEY\"}\""
          : orderInfo + "&bizcontext={\"appkey\":\"YOUR_APP_KEY\"}");

      // An empty or null result from j is treated as failure and falls back to the web flow.
      if (TextUtils.isEmpty(result))
        result = payInWeb(activity, orderInfo);
    }
    else {
      // Both web calls pass the original orderInfo, without the bizcontext suffix.
      result = payInWeb(activity, orderInfo);
    }

    return result;
  }

  /**
   * Blocks the calling thread after starting H5AuthActivity. It stays blocked until some other
   * code calls notify on LOCK.
   */
  private static String payInWeb(Activity activity, String orderInfo)
  {
    Intent intent = new Intent(activity, H5AuthActivity.class);
    intent.putExtra("params", orderInfo);
    activity.startActivity(intent);

    // block until notified on the lock
    synchronized (LOCK)
    {
      // wait() is legal only while holding LOCK's monitor, which the enclosing synchronized block
      // provides.
      try
      {
        // An interrupt ends the wait early. The result is then read anyway, so it may still be
        // empty.
        LOCK.wait();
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

  private static boolean isAlipayAppUsable(Context context)
  {
    try
    {
      // getPackageInfo throws NameNotFoundException for an uninstalled package. GET_META_DATA is
      // requested, but only versionCode is read.
      PackageInfo pi = context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, PackageManager.GET_META_DATA);
      return (pi != null) && (pi.versionCode >= MIN_VERSION_CODE);
    }
    catch (PackageManager.NameNotFoundException e) {
    }
    // A missing package counts as not installed.
    return false;
  }
}
