/*
 * Follows the check state of selectAllBox, swapping its label and telling the collect fragment
 * whether edit mode is on.
 */
package com.jalnodex.mall.activity;

import android.widget.CompoundButton;

import com.jalnodex.mall.R;

class CollectEditCheckListener implements CompoundButton.OnCheckedChangeListener {
    final HPQQProductCollectFragmentActivity activity;

    CollectEditCheckListener(HPQQProductCollectFragmentActivity hpqqProductCollectFragmentActivity) {
        this.activity = hpqqProductCollectFragmentActivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the edit title and turns edit mode off; unchecked shows the cancel title
        // and turns edit mode on.
        if (isChecked) {
            this.activity.selectAllBox.setText(R.string.my_collect_edit_title);
        } else {
            this.activity.selectAllBox.setText(R.string.my_collect_cancel_title);
        }
        // The label still changes when no fragment is set; only the mode update is skipped.
        if(this.activity.collectFragment != null){
            this.activity.collectFragment.setEditMode(!isChecked);
        }
    }
}
