/*
 * Built for one row of the group-choice dialog and remembers that row's holder and position. A tap
 * ticks the row, stores the position as the selected group, shows the group name in the type field
 * and closes the dialog.
 */
package com.jalnodex.mall.activity;

import android.view.View;

class SendPostTypeClickListener implements View.OnClickListener {

    private final HPSendPostActivity.GroupDialogHolder holder;
    private final int position;

    final HPSendPostActivity.GroupDialogAdapter typeAdapter;

    SendPostTypeClickListener(
            HPSendPostActivity.GroupDialogAdapter typeAdapter,
            HPSendPostActivity.GroupDialogHolder holder, int position) {
        this.typeAdapter = typeAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(true);
        typeAdapter.activity.selectedGroupIndex = position;
        typeAdapter.activity.typeText.setText(typeAdapter.activity.groupNames.get(position));

        typeAdapter.activity.typeDialog.dismiss();
    }

}
