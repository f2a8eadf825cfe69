/*
 * Handles the product detail buttons: favorite toggling behind a login check and a one-request
 * lock, plus add-to-cart and buy-now, which go to the host.
 */
package com.jalnodex.mall.fragment;

import android.content.Intent;
import android.view.View;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPLoginActivity;

class ProductActionClickListener implements View.OnClickListener {
	final HPProdructDetailChildFragment fragment;
	
	ProductActionClickListener(HPProdructDetailChildFragment f) {
		super();
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_drug_details_favorite:
			boolean loggedIn = false;

			String uid = PreferenceHelper.getUserField("uid");

			// A stored uid counts as logged in unless it is null or "0".
			if (uid != null && !"0".equals(uid)){
				loggedIn = true;
			}
			if(loggedIn){
				// ignore taps while a favorite request is running
				if (!fragment.isRequesting) {
					// Set before the request starts; the favorite, unfavorite and error listeners
					// clear it.
					fragment.isRequesting = true;
					// Selected removes the favorite, unselected adds it.
					if(fragment.favoriteView.isSelected()){
						fragment.removeFavorite();
					}else{
						fragment.addFavorite();
					}
				} 
			} else {
				fragment.startActivity(new Intent(fragment.context, HPLoginActivity.class));
			}
			break;
		case R.id.tv_drug_details_add_cart://加入购物车
			fragment.host.addToCart();
			break;
		case R.id.tv_drug_details_buy:
			fragment.host.buyNow();
			break;
		}
	}	
}
