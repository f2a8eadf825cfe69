/*
 * Click handler bound to one row of the community group list: it opens HPGroupDetailsActivity with
 * that row's group and the full group list as serializable extras.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnodex.mall.activity.HPGroupDetailsActivity;

class GroupItemClickListener implements View.OnClickListener {

    final HPCommunityFragment.MyGroupAdapter adapter;
    private final int position;

    GroupItemClickListener(HPCommunityFragment.MyGroupAdapter adapter, int position) {
        this.adapter = adapter;
        // position is fixed at construction and must still be a valid index into myGroups at click
        // time, or get throws.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, HPGroupDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Sends the clicked group together with the whole list.
        bundle.putSerializable("group", adapter.fragment.myGroups.get(position));
        bundle.putSerializable("myGroupList", adapter.fragment.myGroups);
        intent.putExtras(bundle);
        adapter.fragment.startActivity(intent);
    }
}
