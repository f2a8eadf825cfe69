/*
 * Shows one chat conversation as a list and sends typed replies to one recipient. newInstance
 * stores the ChatMsgBean as JSON and the recipient id in the arguments, and onCreate reads both
 * back, so a fragment the system recreates gets the same data. onCreateView reuses one root view,
 * and onActivityCreated binds the conversation's message list to the ListView through
 * ChatMessageAdapter. sendMessage queues a signed request whose outcome goes to listener objects
 * built around this fragment. showSentMessage appends the sent text as a local row and scrolls to
 * it. The adapter chooses a left or right row layout from each message's status flag.
 */
package com.jalnodex.mall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.bean.ChatMsgBean;
import com.jalnodex.mall.bean.MsgContentBean;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;
import com.jalnodex.mall.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HPChatMessageFragment extends BaseFragment {

	/**
	 * Kept across onCreateView calls, so a fragment whose view is rebuilt reuses the hierarchy
	 * inflated the first time.
	 */
	private View rootView;

	private ListView listView;// 消息列表
	/** reply details start **/
	private ImageView sendPicButton;
	private ImageView emojiButton;
	private EditText inputEditText;
	private TextView sendButton;
	/**
	 * Recipient id sent as "toid"; newInstance sets it and onCreate restores it from the
	 * arguments.
	 */
	private String toId;
	/**
	 * Text captured by the latest sendMessage call; showSentMessage reads it, so sendMessage must
	 * have set it first.
	 */
	private String content;
	/** reply details end **/

	private List<MsgContentBean> messages;
	/**
	 * The list the adapter shows. It is the instance taken from chatMsg unless that was null, in
	 * which case showSentMessage creates a fresh list that is not written back into chatMsg.
	 */
	private List<MsgContentBean> messageList;
	private ChatMessageAdapter adapter;

	Context context;

	private ChatMsgBean chatMsg;

	/**
	 * The listener objects are created as fields and hold this fragment; initViews attaches this
	 * one to the send button.
	 */
	private View.OnClickListener sendClickListener = new ChatMessageClickListener(
			this);

	/** send chat message list response start **/
	private Response.Listener<JSONObject> sendResponseListener = new ChatMessageResponseListener(
			this);
	/**
	 * Both listeners are passed to every JsonRequest that sendMessage builds.
	 */
	private Response.ErrorListener sendErrorListener = new ChatMessageErrorListener(
			this);

	/** send chat message list response end **/

	public static Fragment newInstance(ChatMsgBean chatMsg, String toId) {
		// Setting the fields directly only covers this instance; the Bundle copy is what survives
		// when the system recreates the fragment with its no-argument constructor.
		HPChatMessageFragment fragment = new HPChatMessageFragment();
		fragment.chatMsg = chatMsg;
		fragment.toId = toId;
		Bundle args = new Bundle();
		// A Bundle cannot hold an arbitrary object, so the bean travels as JSON. onCreate parses
		// it into a new object rather than keeping the caller's instance.
		args.putString("chatMsg", new Gson().toJson(chatMsg));
		args.putString("toId", toId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// This replaces the values newInstance assigned. Arguments must be present, so the
		// fragment has to be created through newInstance.
		chatMsg = new Gson().fromJson(getArguments().getString("chatMsg"), ChatMsgBean.class);
		toId = getArguments().getString("toId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation happens only once; on later calls the existing tree is returned again.
		if (rootView == null) {
			// With a null root, the inflater applies no layout params from the XML root.
			rootView = inflater.inflate(
					R.layout.fragment_hp_chat_message_content, null);
		}
		// A reused rootView may still belong to its previous parent. A View can have only one
		// parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		// Runs on every onCreateView, even with a reused root; looking the views up again is
		// harmless and the click listener is set again.
		initViews();
		return rootView;
	}

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.listview);
		// 底部发送信息布局
		inputEditText = (EditText) rootView.findViewById(R.id.et_reply_details);
		sendButton = (TextView) rootView.findViewById(R.id.tv_reply_details_send);
		sendPicButton = (ImageView) rootView.findViewById(R.id.iv_reply_details_send_pic);
		emojiButton = (ImageView) rootView.findViewById(R.id.iv_reply_details_send_emoji);
		sendButton.setOnClickListener(sendClickListener);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// setupAdapter needs listView from onCreateView and chatMsg from onCreate, and both have
		// run by this point.
		setupAdapter();
	}

	private void setupAdapter() {
		// chatMsg.getData() must be non-null. The message list may be null, in which case the
		// adapter shows zero rows.
		messageList = chatMsg.getData().getMessageList();
		adapter = new ChatMessageAdapter(context, messageList);
		listView.setAdapter(adapter);
		int lentgh = 0;
		if (messageList != null) {
			lentgh = messageList.size();
		}
	}

	/**
	 * send reply
	 */
	final void sendMessage() {
		// Empty text only shows a toast and sends nothing; whitespace-only text passes this check
		// and is sent.
		content = inputEditText.getText().toString();
		if (content == null || "".equals(content)) {
			Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
		} else {
			// The request runs asynchronously, so the progress indicator is shown before queuing.
			showProgress();
			// The same method name is used as the queue tag below.
			ApiParams apiParams = new ApiParams("https://api.mall.example/index.php",
					"haipin.Letter.send");
			apiParams.addParam("uid", PreferenceHelper
					.getUserField("uid"));
			apiParams.addParam("toid", toId);
			apiParams.addParam("message", content);
			// The URL, the signed parameter map and the timeout all come from the same ApiParams.
			JsonRequest request = new JsonRequest(apiParams.getUrl(),
					sendResponseListener, sendErrorListener,
					apiParams.buildSignedParams(), apiParams.getTimeoutMs());
			HPApplication.getInstance().addToQueueWithTag(request,
					"haipin.Letter.send");
		}
	}

	/**
	 * show the sent message at the end of the list
	 */
	protected void showSentMessage() {
		// Builds a row with status false, which getItemViewType maps to typeRight. No photo is
		// set, so getView uses the stored-avatar fallback.
		if (content != null || !"".equals(content)) {
			MsgContentBean msgContentBean = new MsgContentBean();
			msgContentBean.setMessage(content);
			msgContentBean.setStatus(false); // false说明是我自己发送的，显示在右边
			if (messageList == null) {
				messageList = new ArrayList<MsgContentBean>();
			}
			messageList.add(msgContentBean);
			// A new adapter wraps the updated list and is set on the ListView, replacing the
			// previous one.
			adapter = new ChatMessageAdapter(context, messageList);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// Clears the input box; the content field still holds the text that was sent.
			inputEditText.setText("");
			// Scrolls to the last index. With three rows, for example, getCount() is 3 and the
			// selection is 2.
			listView.setSelection(listView.getCount() - 1);
		}
	}

	/**
	 * Supplies two row layouts, keyed by MsgContentBean.getStatus(), and caches the looked-up
	 * child views in holders stored as view tags.
	 */
	public class ChatMessageAdapter extends BaseAdapter {

		private List<MsgContentBean> messages;
		private LayoutInflater inflater;
		private ImageLoader imageLoader = ImageLoader.getInstance();

		public ChatMessageAdapter(Context context, List<MsgContentBean> messages) {
			this.messages = messages;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list yields zero rows, so getItem and getView are never called on it.
			return messages == null ? 0 : messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the position, so ids shift when rows are inserted before it.
			return position;
		}

		private final int typeLeft = 0; // 聊天背景靠左图片的ImageView
		private final int typeRight = 1; // 聊天背景靠右图片的ImageView
		/**
		 * ListView keeps a separate recycle pool for each type, so this must cover every value
		 * getItemViewType returns (0 and 1).
		 */
		private final int typeCount = 2; // 代表有多少种布局，类似于ListView中headerView, footerView,
											// Item View, et
											// al. 种布局

		@Override
		public int getViewTypeCount() {
			return typeCount;
		}

		/**
		 * 根据数据源的position返回需要显示的的layout的type type的值必须从0开始
		 */
		@Override
		public int getItemViewType(int position) {
			// For example, a row built by showSentMessage has status false and returns typeRight,
			// which is 1.
			MsgContentBean msgContentBean = (MsgContentBean) getItem(position);
			if (msgContentBean.getStatus()){
				return typeLeft;
			}else {
				return typeRight;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MsgContentBean msgContentBean = (MsgContentBean) getItem(position);
			boolean status = msgContentBean.getStatus();
			int itemType = getItemViewType(position);
			// A new row inflates the layout for its type, fills a fresh holder and stores it as
			// the tag. A recycled row takes the else branch and only rebinds data.
			if (convertView == null) {
				switch (itemType) {
				/******************** 背景在左的聊天窗体 *************************/
				case typeLeft:
					convertView = inflater.inflate(
							R.layout.layout_chatting_item_msg_left, null);
					LeftViewHolder leftViewHolder = new LeftViewHolder();
					leftViewHolder.avatar = (RoundedImageView) convertView
							.findViewById(R.id.iv_chatting_icon);
					leftViewHolder.time = (TextView) convertView
							.findViewById(R.id.tv_chatting_time);
					leftViewHolder.message = (TextView) convertView
							.findViewById(R.id.tv_chatting_messgae);
					// The avatar is chosen in order: the message photo's middle size, then the
					// stored "avatar" preference, then the default drawable.
					if (msgContentBean.getPhoto() != null){
						loadImage(msgContentBean.getPhoto().getMiddle(), leftViewHolder.avatar);
					}else {
						if (PreferenceHelper.getUserField("avatar") != null) {
							loadImage(PreferenceHelper.getUserField("avatar"), leftViewHolder.avatar);
						} else {
							leftViewHolder.avatar.setBackgroundResource(R.drawable.ic_avatar_burglar);
						}
					}
					leftViewHolder.message.setText(msgContentBean.getMessage());
					leftViewHolder.time.setText(msgContentBean.getDateline());
					// Tagging the holder lets recycled rows skip findViewById.
					convertView.setTag(leftViewHolder);
					break;
				/******************** 背景在右的聊天窗体 *************************/
				case typeRight:
					convertView = inflater.inflate(
							R.layout.layout_chatting_item_msg_right, null);
					RightViewHolder rightViewHolder = new RightViewHolder();
					rightViewHolder.avatar = (RoundedImageView) convertView
							.findViewById(R.id.iv_chatting_icon);
					rightViewHolder.time = (TextView) convertView
							.findViewById(R.id.tv_chatting_time);
					rightViewHolder.message = (TextView) convertView
							.findViewById(R.id.tv_chatting_messgae);
					if (msgContentBean.getPhoto() != null){
						loadImage(msgContentBean.getPhoto().getMiddle(), rightViewHolder.avatar);
					}else {
						if (PreferenceHelper.getUserField("avatar") != null) {
							loadImage(PreferenceHelper.getUserField("avatar"), rightViewHolder.avatar);
						} else {
							rightViewHolder.avatar.setBackgroundResource(R.drawable.ic_avatar_burglar);
						}
					}
					rightViewHolder.message.setText(msgContentBean.getMessage());
					rightViewHolder.time.setText(msgContentBean.getDateline());
					convertView.setTag(rightViewHolder);
					break;
				// Never reached, because getItemViewType returns only 0 or 1.
				default:
					break;
				}
			} else {
				// ListView recycles a view only within its own type, so the tag's holder class
				// matches itemType.
				switch (itemType) {
				case typeLeft:
					LeftViewHolder leftViewHolder = (LeftViewHolder) convertView
							.getTag();
					if (msgContentBean.getPhoto() != null){
						loadImage(msgContentBean.getPhoto().getMiddle(), leftViewHolder.avatar);
					}else {
						if (PreferenceHelper.getUserField("avatar") != null) {
							loadImage(PreferenceHelper.getUserField("avatar"), leftViewHolder.avatar);
						} else {
							leftViewHolder.avatar.setBackgroundResource(R.drawable.ic_avatar_burglar);
						}
					}
					leftViewHolder.message.setText(msgContentBean.getMessage());
					leftViewHolder.time.setText(msgContentBean.getDateline());
					break;
				case typeRight:
					RightViewHolder rightViewHolder = (RightViewHolder) convertView
							.getTag();
					if (msgContentBean.getPhoto() != null){
						loadImage(msgContentBean.getPhoto().getMiddle(), rightViewHolder.avatar);
					}else {
						if (PreferenceHelper.getUserField("avatar") != null) {
							loadImage(PreferenceHelper.getUserField("avatar"), rightViewHolder.avatar);
						} else {
							rightViewHolder.avatar.setBackgroundResource(R.drawable.ic_avatar_burglar);
						}
					}
					rightViewHolder.message.setText(msgContentBean.getMessage());
					rightViewHolder.time.setText(msgContentBean.getDateline());
					break;
				default:
					break;
				}

			}
			return convertView;
		}

		/**
		 * Both holder classes have identical fields. They stay separate types so each cast matches
		 * the layout that was inflated.
		 */
		class LeftViewHolder {
			public RoundedImageView avatar;
			public TextView message;
			public TextView time;
		}

		class RightViewHolder {
			public RoundedImageView avatar;
			public TextView message;
			public TextView time;
		}
	}
}
