/*
 * Popup menu showing the user's avatar, nickname and level icon from stored preferences, with four
 * entries that each dismiss the popup and open an activity. setup must be called before showAt or
 * any click. It inflates the layout, creates the PopupWindow and registers this object as the
 * click listener for all four entries. newInstance returns an object with no state, and the
 * context passed to setup is kept for starting the activities.
 */
package com.jalnodex.mall.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPAccountLevelActivity;
import com.jalnodex.mall.activity.HPMyLetterFragmentActivity;
import com.jalnodex.mall.activity.HPMySpeakFragmentActiviry;
import com.jalnodex.mall.activity.HPReplyMeFragmentActivity;
import com.jalnodex.mall.net.ApiConfig;

import java.util.Map;

public class UserMenuPopup implements OnClickListener{

	private PopupWindow popupWindow;

	private LinearLayout levelItem;
	private LinearLayout mySpeakItem;
	private LinearLayout replyMeItem;
	private LinearLayout lettersItem;

	private Context context;
	
	private RoundedImageView avatarView; 
	private TextView nameView;
	private ImageView levelView;
	
	/**
	 * Shared ImageLoader instance that loads the avatar and level images from their stored URLs.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	public static UserMenuPopup newInstance() {
		return new UserMenuPopup();
	}
	
	public void setup(Context context, int layoutId) {
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's XML layout params are not applied; the
		// PopupWindow below sizes it to wrap its content.
		View view = inflater.inflate(layoutId, null);
		
		// 用户资料
		avatarView = (RoundedImageView)view.findViewById(R.id.iv_avatar);
		nameView = (TextView)view.findViewById(R.id.tv_username);	
		levelView = (ImageView)view.findViewById(R.id.iv_level);

		levelItem = (LinearLayout)view.findViewById(R.id.ll_menu_item1);
		mySpeakItem = (LinearLayout)view.findViewById(R.id.ll_menu_item2);
		replyMeItem = (LinearLayout)view.findViewById(R.id.ll_menu_item3);
		lettersItem = (LinearLayout)view.findViewById(R.id.ll_menu_item4);

		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A fully transparent background is set; on many platform levels a PopupWindow needs a
        // background before outside touches or Back can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        
        // A stored avatar URL wins. Otherwise the stored gender picks a default picture: content
        // "1" gives the male image and "2" the female image.
        if (PreferenceHelper.getUserField("avatar") != null) {
        	imageLoader.displayImage(PreferenceHelper.getUserField("avatar"), avatarView, ApiConfig.buildDefaultImageOptions());
        } else {
        	// When a gender record exists but its content is absent or is neither "1" nor "2", no
        	// avatar background is set.
        	if (PreferenceHelper.loadPreferences("gender") !=null){
        		Map map = 	PreferenceHelper.loadPreferences("gender");
        		if(null!=map.get("content")){
	        		if("1".equals(map.get("content").toString())){
	        			avatarView.setBackgroundResource(R.drawable.ic_avatar_male);
	        		}else	if("2".equals(map.get("content").toString())){
	        			avatarView.setBackgroundResource(R.drawable.ic_avatar_female);
	        		}
        		}
        	
        	}else {
        		// Used only when no gender record exists at all.
        		avatarView.setBackgroundResource(R.drawable.ic_avatar_burglar);
        	}
        }
        
        // Without a stored nickname, the layout's own text stays.
        if (PreferenceHelper.getUserField("nickname") !=null) {
        	nameView.setText(PreferenceHelper.getUserField("nickname"));
        }
        
        // Loads the level icon from its URL if stored, otherwise sets the first-level drawable as
        // the background.
        if(PreferenceHelper.getUserField("icon") !=null) {
        	imageLoader.displayImage(PreferenceHelper.getUserField("icon"), levelView, ApiConfig.buildDefaultImageOptions());
        }else {
        	levelView.setBackgroundResource(R.drawable.ic_monoecism_level_1);
    		
        }
		levelItem.setOnClickListener(this);
		mySpeakItem.setOnClickListener(this);
		replyMeItem.setOnClickListener(this);
		lettersItem.setOnClickListener(this);
	}

	/**
	 * Focusable and outside-touchable are set after the popup is shown, so update() is needed to
	 * apply them to the window already on screen.
	 */
	public void showAt(View view) {
		popupWindow.showAsDropDown(view);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
        popupWindow.update();
	}
	
	@Override
	public void onClick(View v) {
		// Each entry dismisses the popup before starting its activity from the stored context;
		// other ids are ignored.
		switch(v.getId()) {
			case R.id.ll_menu_item1:
                popupWindow.dismiss();
				context.startActivity(new Intent(context,HPAccountLevelActivity.class));
				break;
			case R.id.ll_menu_item2:
                popupWindow.dismiss();	
				context.startActivity(new Intent(context,HPMySpeakFragmentActiviry.class));
				break;
			case R.id.ll_menu_item3:
                popupWindow.dismiss();
				context.startActivity(new Intent(context,HPReplyMeFragmentActivity.class));
				break;
			case R.id.ll_menu_item4:
                popupWindow.dismiss();
				context.startActivity(new Intent(context,HPMyLetterFragmentActivity.class));
				break;
		}	
	}
}
