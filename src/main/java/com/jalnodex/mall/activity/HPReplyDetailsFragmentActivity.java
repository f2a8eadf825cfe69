/*
 * Shows a reply page by rewriting the launch URI's scheme prefix to http and hosting
 * HPReplyDetailsFragment with that URL in R.id.frag.
 */
package com.jalnodex.mall.activity;

import android.os.Bundle;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.fragment.HPReplyDetailsFragment;

/**
 * 回复详情：jalnodex开头的地址换回http后交给HPReplyDetailsFragment显示
 */
public class HPReplyDetailsFragmentActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_reply_details);
		findViewById(R.id.ll_reply_details_back).setOnClickListener(new ReplyDetailsBackClickListener(this));
		// On recreation the FragmentManager restores the existing fragment, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			String uri = getIntent().getDataString();
			String url = uri != null && uri.startsWith("jalnodex") ? "http" + uri.substring("jalnodex".length()) : uri;
			getSupportFragmentManager().beginTransaction().add(R.id.frag, HPReplyDetailsFragment.newInstance(url)).commit();
		}
	}
}
