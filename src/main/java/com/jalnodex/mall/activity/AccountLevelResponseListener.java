/*
 * Handles a successful account-level request. It reads the top-level "code" and "msg", and only
 * for code "200" maps the whole JSON body onto AccountLevelBean and passes it to showLevel; any
 * other code shows msg as a toast.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.bean.AccountLevelBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class AccountLevelResponseListener
  implements Response.Listener
{
  final HPAccountLevelActivity activity;

  AccountLevelResponseListener(HPAccountLevelActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onResponse(Object o)
  {
    // The listener is a raw Response.Listener, so the body arrives as Object and is cast here; the
    // request must deliver a JSONObject or the cast throws.
    handleResponse((JSONObject)o);
  }
  

  public void handleResponse(JSONObject jsonObject)
  {
    if (jsonObject != null) {
      String code = null;
      String msg = null;
      try {
        // 数据的第一层拆解
        code = jsonObject.get("code").toString();
        msg = jsonObject.get("msg").toString();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      
      // Constant-first equals keeps a code left null by a parsing exception on the else branch
      // instead of throwing.
      if("200".equals(code))
      {
	      Gson gson = new Gson();
	      // The whole response, not just a nested part, is deserialized, so AccountLevelBean must
	      // mirror the full top-level JSON shape.
	      AccountLevelBean bean = gson.fromJson(jsonObject.toString(),AccountLevelBean.class);
	      activity.showLevel(bean);
      }else 
      {
          Toast.makeText(activity.context,msg,Toast.LENGTH_SHORT).show();
      }
      

    }
  }
}
