package com.jalnodex.mall.activity;

class MainUmengListener implements com.umeng.b.c {

	final MainFragmentActivity activity;

	MainUmengListener(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int code, com.umeng.b.d response) {
		// Only code 0 passes the response on; other codes are ignored.
		switch (code) {
			case 0:
				com.umeng.b.b.a(activity, response);
				break;
		}
	}

}
