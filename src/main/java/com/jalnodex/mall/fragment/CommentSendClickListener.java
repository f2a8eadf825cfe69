/*
 * Click handler for the comment reply send button: only members of the group may submit, and
 * everyone else gets a long toast.
 */
package com.jalnodex.mall.fragment;

import android.view.View;
import android.widget.Toast;

import com.jalnodex.mall.R;

class CommentSendClickListener implements View.OnClickListener{
    final HPCommentDetailsFragment fragment;
    CommentSendClickListener(HPCommentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_reply_details_send:
                //发送评论
                if ("1".equals(fragment.isGroupUser)) {
                    fragment.submitReply();
                } else{
                    Toast.makeText(fragment.context, "加入该圈子才能回复评论哦~", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }
}
