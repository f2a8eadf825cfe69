/*
 * Reads the password-change reply: the outer code must be "200", then result.status 1.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.CommBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a password change: status 1 toasts success and closes the screen.
 */
class PasswordSuccessListener implements Response.Listener<JSONObject>
{
  final HPAccountPasswordActivity activity;

  PasswordSuccessListener(HPAccountPasswordActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(JSONObject jsonObject)
  {
    String code = null;
    String msg = null;
    try {
      // toString matches both numeric and string forms of code. A missing key leaves code null and
      // falls to the else branch.
      code = jsonObject.get("code").toString();
      msg = jsonObject.get("msg").toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if ("200".equals(code))
    {
      // Gson parses the same JSON again only after the code check, to reach result.status and
      // result.msg.
      CommBean bean = new Gson().fromJson(jsonObject.toString(), CommBean.class);
      if (1 == bean.getData().getStatus()) {
        Toast.makeText(activity.context, "修改密码成功", Toast.LENGTH_SHORT).show();
        activity.finish();
      } else {
        // A refusal shows the inner result.msg and keeps the screen open for another try.
        Toast.makeText(activity.context, bean.getData().getMsg(), Toast.LENGTH_SHORT).show();
      }
    } else
    {
      // A non-200 code shows the top-level msg.
      Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
    }
  }
}
