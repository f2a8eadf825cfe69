/*
 * Collects a feedback message and a contact entry, and refuses to go on with a toast if either
 * field is empty. With both present, it stores the contact in the FeedbackAgent's user info. It
 * then adds the message as a user reply to the agent's default conversation and starts a sync.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseActivity;
import com.jalnodex.mall.widget.PageStateView;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 意见反馈
 */
public class HPQQFeedbackActivity extends BaseActivity {
	private Button submitButton;
	private EditText contentInput;
	private EditText contactInput;
	Context context;
	/**
	 * Key for this screen's entry in the user info contact map. Map.put replaces only the value
	 * under this key, so any other contact entries are kept.
	 */
	private static final String contactKey = "plain";
	private PageStateView loadingView;// 缓冲数据视图
	private RelativeLayout backLayout;// 返回布局
	private FeedbackAgent feedbackAgent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_feed_back);
		context = this;
		initViews();
	}

	private void initViews() {
		// One agent per activity instance, made before any click can reach submitFeedback.
		feedbackAgent = new FeedbackAgent(context);
		backLayout = (RelativeLayout) this.findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		submitButton = (Button) findViewById(R.id.btn_subit);
		submitButton.setOnClickListener(clickListener);
		contentInput = (EditText) findViewById(R.id.edt_content);
		contactInput = (EditText) findViewById(R.id.edt_contact_information);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.rel_back:
				finish();
				break;
			case R.id.btn_subit:
				submitFeedback();
				break;
			}
		}

	};

	/**
	 * 方法功能：提交反馈
	 */
	protected void submitFeedback() {
		String content = contentInput.getText().toString();
		// Only an exactly empty string is rejected; a message of spaces passes.
		if (content.equals("")) {
			Toast.makeText(context, "提交的反馈内容不能为空哟！",
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			String contact = contactInput.getText().toString();
			if (contact.equals("")) {
				Toast.makeText(context, "提交的联系方式不能为空哟！",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				// The stored user info is reused when there is one, so fields set elsewhere
				// survive and only the contact entry changes.
				UserInfo feedbackUserInfo = feedbackAgent.getUserInfo();
				if (feedbackUserInfo == null) {
					feedbackUserInfo = new UserInfo();
				}
				Map<String, String> contactInfo = feedbackUserInfo.getContact();
				if (contactInfo == null) {
					contactInfo = new HashMap<String, String>();
				}
				contactInfo.put(contactKey, contact);
				feedbackUserInfo.setContact(contactInfo);
				feedbackAgent.setUserInfo(feedbackUserInfo);

				// 添加用户反馈内容
				Conversation conversations = feedbackAgent.getDefaultConversation();
				// The reply is appended before sync is called, so that sync has it to send.
				conversations.addUserReply(content);

				// 同步会话
				conversations.sync(new Conversation.SyncListener() {
					@Override
					public void onReceiveDevReply(List<DevReply> replies) {
					}

					@Override
					public void onSendUserReply(List<Reply> replies) {
					}
				});

			}
		}

	}
}
