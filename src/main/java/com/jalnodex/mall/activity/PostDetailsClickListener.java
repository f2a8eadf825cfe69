/*
 * Dispatches clicks on the post-details screen by view id. Back closes the screen, and the
 * landlord control toggles a landlord-only filter and reloads the page. Send posts a reply,
 * subject to login and circle membership, and the more icon opens a popup menu. All state it reads
 * and writes lives on the HPPostDetailsFragmentActivity it was built with.
 */
package com.jalnodex.mall.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.jalnodex.mall.R;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.widget.PostMorePopup;

class PostDetailsClickListener implements View.OnClickListener {
    final HPPostDetailsFragmentActivity activity;

    PostDetailsClickListener(HPPostDetailsFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_post_details_back:
                this.activity.finish();
                break;
            case R.id.tv_post_details_landlord:
                // Flips the filter; each branch sets the drawable and the text colour together and
                // keeps the string landlordOnly ("1" on, "0" off) matching the boolean
                // isLandlordOnly.
                if (this.activity.isLandlordOnly) {
                    this.activity.landlordTextView.setBackgroundResource(R.drawable.ic_landlord_normal);
                    this.activity.landlordTextView.setTextColor(Color.parseColor("#8a1dfa"));
                    this.activity.landlordOnly = "0";
                    this.activity.isLandlordOnly = false;
                } else {
                    this.activity.landlordTextView.setBackgroundResource(R.drawable.ic_landlord_press);
                    this.activity.landlordTextView.setTextColor(Color.parseColor("#ffffff"));
                    this.activity.landlordOnly = "1";
                    this.activity.isLandlordOnly = true;
                }
                // Runs after both flags change, so the rebuilt URL and the reload both see the new
                // filter value.
                this.activity.updateRequestUrl();
                this.activity.loadPage();
                break;
            case R.id.tv_post_details_send:
                // if already login
                String uid = PreferenceHelper.getUserField("uid");
                // A null uid or "0" counts as logged out and opens the login screen instead of
                // sending.
                if (uid != null && !"0".equals(uid)) {
                    // A circleJoined value of "1" sends. A value of "0" shows a toast saying the
                    // user must join the post's circle before replying. Any other value, including
                    // null, also sends.
                    if (this.activity.circleJoined != null && "1".equals(this.activity.circleJoined)) {
                        this.activity.sendReply();
                    } else if (this.activity.circleJoined != null && "0".equals(this.activity.circleJoined)) {
                        Toast.makeText(this.activity.context, "加入该帖子所属的圈子才能回帖哦~",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        this.activity.sendReply();
                    }
                } else {
                    this.activity.startActivity(new Intent(this.activity.context,
                            HPLoginActivity.class));
                }
                break;
            case R.id.iv_post_details_more:
                // The popup is built on the first tap and reused afterwards, so initMenu runs only
                // once.
                if (this.activity.morePopup == null) {
                    this.activity.morePopup = PostMorePopup.create(this.activity.hostActivity, this.activity.menuHandler);
                    this.activity.morePopup.initMenu(this.activity.context, R.layout.layout_hp_post_more_menu);
                }
                this.activity.morePopup.show(this.activity.moreButton);
                break;
        }
    }
}
