/*
 * Opens the comment details for one product. readIntentData takes the product id and the group
 * flag from the launching URI and builds a page address from the product id and the stored uid.
 * createContentFragment then passes all three to HPCommentDetailsFragment. The back and report
 * areas share one click listener. The base request carries no parameters, parseResponse accepts
 * any reply, and onLoadData does nothing.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.base.BaseSwitchFragmentActivity;
import com.jalnodex.mall.fragment.HPCommentDetailsFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;

import org.json.JSONObject;

public class HPCommentDetailsFragmentActivity extends BaseSwitchFragmentActivity {
	
	private LinearLayout backLayout ;
	private LinearLayout reportLayout ;
	private String isGroupUser;
	private String productId;
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_comment_details);
		context = this;
		// Without a data URI, url, productId and isGroupUser all stay null, and
		// createContentFragment passes those nulls on.
		readIntentData();
		initViews() ;
	}

	String url;
	private void readIntentData(){
		String uid = PreferenceHelper.getUserField("uid");
		
		Uri uri = getIntent().getData();
		if(uri != null){
			isGroupUser = uri.getQueryParameter("is_groupuser");
			productId = uri.getQueryParameter("pid");
			// The uid is read first and joined in as text, so a missing uid appears as "null" in
			// the address.
			url = "http://m.shop.example/Home/Group/more/pid/"+productId+"/uid/"+uid;
		}
	}
	
	private void initViews(){
		backLayout = (LinearLayout) findViewById(R.id.ll_comment_details_back) ;
		reportLayout = (LinearLayout) findViewById(R.id.ll_comment_details_report) ;
		backLayout.setOnClickListener(clickListener) ;
		reportLayout.setOnClickListener(clickListener) ;
	}
	
	private View.OnClickListener clickListener = new CommentDetailsClickListener(this);
	
	@Override
	protected Fragment createContentFragment() {
		return HPCommentDetailsFragment.newInstance(url,productId,isGroupUser) ;
	}

	private ApiParams request = null ;
	@Override
	protected ApiParams createRequestInfo() {
		if(request == null)
		{
			// Built once with no parameters and then reused.
			request = new PagedApiParams("http://api.shop.example/index.php" , "haipin.product.getproductDetails") ;
		}
		
		return request ;
	}


	@Override
	protected boolean parseResponse(JSONObject obj, BaseAutoSwitchFragment.RefreshMode mode) {
		
		// Returns true whatever obj holds, null included.
		return true;
	}

	@Override
	protected void onLoadData(BaseAutoSwitchFragment.RefreshMode mode) {
		
	}


}
