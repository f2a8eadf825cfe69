/*
 * Opens a conversation with one user. The author id and display name come from intent extras, the
 * name becomes the title, and the back area finishes the activity. The request is built once with
 * the stored uid and the author id as toid. parseResponse maps the reply to a ChatMsgBean, and
 * createContentFragment passes that bean and the author id to HPChatMessageFragment.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.base.BaseSwitchFragmentActivity;
import com.jalnodex.mall.bean.ChatMsgBean;
import com.jalnodex.mall.fragment.HPChatMessageFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;
import com.jalnodex.mall.PreferenceHelper;
import com.google.gson.Gson;

import org.json.JSONObject;

public class HPChatMessageFragmentActivity extends BaseSwitchFragmentActivity {
	
	private TextView titleText ;
	private String authorId ;
	private String username ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so authorId and username are set before base-class setup
		// starts.
		readIntentExtras() ;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_chat_message);
		
		initViews() ;
	}

	private void readIntentExtras()
	{
		Intent i = getIntent() ;
		// Expects the launching intent to carry extras; either key may still be missing, which
		// gives a null value.
		Bundle extras = i.getExtras() ;
		authorId = extras.getString("authorid") ;
		username = extras.getString("username") ;
	}
	
	private void initViews()
	{
		//标题
		titleText = (TextView) findViewById(R.id.tv_chat_user) ;
		titleText.setText(username);
		
		findViewById(R.id.ll_chat_message_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish() ;
			}
		});
	}
	
	@Override
	protected Fragment createContentFragment() {
		// Hands over chatMsg as it stands at the time of the call, which is null until
		// parseResponse has stored one.
		return HPChatMessageFragment.newInstance(chatMsg,authorId) ;
	}

	private ApiParams request = null ;
	@Override
	protected ApiParams createRequestInfo() {
		if(request == null)
		{
			request = new PagedApiParams("http://api.shop.example/index.php" , "haipin.letter.getnews") ;
			// uid and toid are added only when the request is first built, so later calls reuse
			// those values.
			request.addParam("uid", PreferenceHelper.getUserField("uid"));
			request.addParam("toid", authorId);
		}
		
		return request ;
	}

	private ChatMsgBean chatMsg ;
	
	@Override
	protected boolean parseResponse(JSONObject obj, BaseAutoSwitchFragment.RefreshMode mode) {
		if(obj != null)
		{
			chatMsg = new Gson().fromJson(obj.toString() , ChatMsgBean.class) ;
		}
		
		// A null obj leaves the previous chatMsg in place, so this can still return true because
		// of an earlier reply.
		return chatMsg != null;
	}

	@Override
	protected void onLoadData(BaseAutoSwitchFragment.RefreshMode mode) {
		
	}

}
