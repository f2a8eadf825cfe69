/*
 * Handles the reply to a location submit. Code "200" is required at the top level and then a data
 * status of 1; on that success the activity's formData is saved under "addr" and the screen
 * closes. A top-level failure toasts "msg" and a data-level failure toasts the data message.
 */
package com.jalnodex.mall.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.bean.CommBean;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class LocationResponseListener
  implements Response.Listener
{
  final HPAccountLocationActivity activity;

  LocationResponseListener(HPAccountLocationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onResponse(Object o)
  {
    // The raw listener receives an Object; the request must yield a JSONObject for this cast to
    // succeed.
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
      
      // Constant-first equals keeps a null code, left when parsing throws, on the else branch.
      if("200".equals(code))
      {
	      Gson gson = new Gson();
	      CommBean bean = gson.fromJson(jsonObject.toString(),CommBean.class);
	      if (1 == bean.getData().getStatus()) {
	    	// Saves the formData built by collectFormData before submit, not a value from the
	    	// reply, so the saved address is what the user chose.
	    	PreferenceHelper.savePreferences("addr", activity.formData);
	        activity.finish();
	      } else {
	        // Example: code "200" with data status 0 keeps the screen open and shows the server's
	        // data message.
	        Toast.makeText(activity.context, bean.getData().getMsg(), Toast.LENGTH_SHORT).show();
	      }
      }else 
      {
          Toast.makeText(activity.context,msg,Toast.LENGTH_SHORT).show();
      }
    }
  }
}
