/*
 * Shows a guide details screen: onCreate wires back, share and cart to one
 * GuideDetailsClickListener and puts HPGuideDetailsFragment into R.id.frag. showShareMenu and
 * showCartMenu each build a new dialog with its own close listener and store it in popupDialog, so
 * the field holds whichever menu was opened last.
 */
package com.jalnodex.mall.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseFragmentActivity;
import com.jalnodex.mall.fragment.HPGuideDetailsFragment;

/**
 * 攻略详情：显示HPGuideDetailsFragment，标题栏有分享和购物车两个弹出菜单
 */
public class HPGuideDetailsActivity extends BaseFragmentActivity {

	/** 当前弹出的分享或购物车菜单 */
	Dialog popupDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_guide_details);
		View.OnClickListener clickListener = new GuideDetailsClickListener(this);
		findViewById(R.id.rl_guide_details_back).setOnClickListener(clickListener);
		findViewById(R.id.rl_guide_details_share).setOnClickListener(clickListener);
		findViewById(R.id.rl_guide_details_cart).setOnClickListener(clickListener);
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores the earlier one, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.frag, HPGuideDetailsFragment.newInstance()).commit();
		}
	}

	void showShareMenu() {
		popupDialog = new Dialog(this, R.style.MyDialog);
		popupDialog.setContentView(R.layout.layout_hp_guide_share_menu);
		popupDialog.findViewById(R.id.iv_menu_share_close).setOnClickListener(new GuideDetailsShareCloseClickListener(this));
		popupDialog.show();
	}

	void showCartMenu() {
		popupDialog = new Dialog(this, R.style.MyDialog);
		popupDialog.setContentView(R.layout.layout_hp_guide_cart_menu);
		popupDialog.findViewById(R.id.iv_menu_cart_close).setOnClickListener(new GuideDetailsCartCloseClickListener(this));
		popupDialog.show();
	}
}
