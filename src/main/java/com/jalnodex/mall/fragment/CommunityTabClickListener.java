/*
 * Click handler for the community page. The all-groups row opens HPAllGroupFragmentActivity, and
 * the four group slots open group details through openGroupDetails with indexes 0 to 3 in layout
 * order. Any other view id is ignored.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPAllGroupFragmentActivity;

class CommunityTabClickListener implements View.OnClickListener{

    final HPCommunityFragment fragment;
    CommunityTabClickListener(HPCommunityFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Each view id maps to exactly one action, and no case falls through to the next.
            case R.id.rl_community_part2:
                //点击全部圈子跳转到所有圈子页
                Intent intent = new Intent(fragment.getActivity(), HPAllGroupFragmentActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.ll_part2_one:
                //进入圈子详情
                fragment.openGroupDetails(0);
                break;
            case R.id.ll_part2_two:
                //进入圈子详情
                fragment.openGroupDetails(1);
                break;
            case R.id.ll_part2_three:
                //进入圈子详情
                fragment.openGroupDetails(2);
                break;
            case R.id.ll_part2_four:
                //进入圈子详情
                fragment.openGroupDetails(3);
                break;
        }
    }
}
