package com.jalnodex.mall.activity;

import com.jalnodex.mall.base.BaseTabActivity;

/**
 * 主界面（各个tab）。The tab screen itself is issue 4's; this bare class only lets the pages that
 * link to it ("tab" extra) build until then.
 */
public class MainFragmentActivity extends BaseTabActivity {
}
