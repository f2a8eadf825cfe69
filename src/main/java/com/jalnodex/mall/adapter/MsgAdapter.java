/*
 * Binds chat messages to a list, choosing a left layout for incoming messages and a right layout
 * for outgoing ones by each message's status flag. getView reuses a recycled row only when its
 * holder's direction matches; otherwise it inflates a fresh row. Incoming rows show the sender's
 * photo from the message, and outgoing rows show the stored user avatar, or a fixed drawable as
 * background when none is stored.
 */
package com.jalnodex.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.bean.MsgContentBean;
import com.jalnodex.mall.net.ApiConfig;
import com.jalnodex.mall.widget.RoundedImageView;

import java.util.List;

public class MsgAdapter extends BaseAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private static final int viewTypeCount = 2;
	private LayoutInflater inflater;
	private List<MsgContentBean> messages;

	public MsgAdapter(Context context, List<MsgContentBean> messages) {
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks getView for no rows of it.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View convertedView = convertView;
		MsgContentBean message = messages.get(position);
		// true means incoming: it selects the left layout and the sender's photo.
		boolean isComing = message.getStatus();
		// 复用的视图方向不同时重新创建
		if (convertedView == null || ((MsgViewHolder) convertedView.getTag()).isIncoming != isComing) {
			// 有两种
			if (isComing) {
				convertedView = inflater.inflate(R.layout.layout_chatting_item_msg_left, null);
			} else {
				convertedView = inflater.inflate(R.layout.layout_chatting_item_msg_right, null);
			}
			MsgViewHolder holder = new MsgViewHolder();

			holder.avatar = (RoundedImageView) convertedView.findViewById(R.id.iv_chatting_icon);
			holder.timeView = (TextView) convertedView.findViewById(R.id.tv_chatting_time);
			holder.messageView = (TextView) convertedView.findViewById(R.id.tv_chatting_messgae);
			// Recorded so the next recycle check can tell whether this row fits the other
			// direction; e.g. a right row offered for an incoming message fails the check and a
			// left row is inflated instead.
			holder.isIncoming = isComing;
			convertedView.setTag(holder);
		}

		MsgViewHolder holder = (MsgViewHolder) convertedView.getTag();
		holder.timeView.setText(message.getDateline());
		if (isComing) {
			// Loads the message's middle-size photo with the app's shared default options.
			imageLoader.displayImage(message.getPhoto().getMiddle(), holder.avatar, ApiConfig.buildDefaultImageOptions());
		} else{
			/*是我方消息，用户头像需要判断，如果为空，使用默认头像*/
			if (PreferenceHelper.getUserField("avatar") != null) {
				imageLoader.displayImage(PreferenceHelper.getUserField("avatar"), holder.avatar, ApiConfig.buildDefaultImageOptions());
			} else {
				holder.avatar.setBackgroundResource(R.drawable.ic_avatar_burglar);
			}
		}
		holder.messageView.setText(message.getMessage());
		return convertedView;
	}

	static class MsgViewHolder {
		/** 用户头像 **/
		public RoundedImageView avatar;
		/** 发送信息的时间 **/
		public TextView timeView;
		/** 消息内容 **/
		public TextView messageView;
		/** 判断输入或是输出信息 **/
		public boolean isIncoming = true;
	}
}
