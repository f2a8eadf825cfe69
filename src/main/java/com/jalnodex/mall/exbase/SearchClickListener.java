/*
 * Opens HPSearchFragmentActivity and passes the fragment's keyWords as a Serializable extra under
 * "keys".
 */
package com.jalnodex.mall.exbase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalnodex.mall.activity.HPSearchFragmentActivity;

class SearchClickListener implements View.OnClickListener {
	final ExShowCategoryFragment fragment;

	SearchClickListener(ExShowCategoryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), HPSearchFragmentActivity.class);
		Bundle bundle = new Bundle();
		// putSerializable accepts only a Serializable, so keyWords must have such a type for this
		// to compile.
		bundle.putSerializable("keys", fragment.keyWords);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}
}
