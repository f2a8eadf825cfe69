/*
 * Click handler for the guide details page: both pictures and the read row open
 * HPGuideImageDetails, each with a plain intent that carries no extras, so the target page cannot
 * tell which view was tapped.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPGuideImageDetails;

class GuideDetailsClickListener implements View.OnClickListener {

    final HPGuideDetailsFragment fragment;
    GuideDetailsClickListener(HPGuideDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        // Other view ids match no case, so nothing is started and intent stays unassigned.
        switch (v.getId()){

            case R.id.iv_guide_details_pic1:
                intent = new Intent(fragment.getActivity(), HPGuideImageDetails.class);
                fragment.startActivity(intent);
                break;

            case R.id.iv_guide_details_pic2:
                intent = new Intent(fragment.getActivity(), HPGuideImageDetails.class);
                fragment.startActivity(intent);
                break;

            case R.id.ll_guide_details_read:
                intent = new Intent(fragment.getActivity(), HPGuideImageDetails.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
