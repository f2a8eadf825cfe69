/*
 * Renders one product given by newInstance and routes clicks to listener classes that hold this
 * fragment. onCreateView fills picture, name, prices and the favourite icon from
 * productDetailBean, binds up to four tab headers and web views from the links list, and wires the
 * error layout for retry. The icon's selected state stands for collected; addFavorite and
 * removeFavorite send signed requests whose answers go to separate listeners while failures share
 * ProductErrorListener.
 */
package com.jalnodex.mall.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalnodex.mall.HPApplication;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.activity.HPProductDetailsFragmentActivity;
import com.jalnodex.mall.bean.ProductDetailBean;
import com.jalnodex.mall.exbase.BaseFragment;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.JsonRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * 商品详情页的内容：图片、名称、价格、已选规格，四个网页标签（详情等，链接来自 links），
 * 底部收藏、加入购物车、立即购买。购物车和购买交给宿主 HPProductDetailsFragmentActivity。
 */
public class HPProdructDetailChildFragment extends BaseFragment {

	Context context;
	/**
	 * host and productDetailBean are set only by newInstance, and onCreateView reads
	 * productDetailBean, so the fragment has to be created through it.
	 */
	HPProductDetailsFragmentActivity host;
	ProductDetailBean.ResultData productDetailBean;

	/**
	 * 收藏图标，选中即已收藏
	 */
	View favoriteView;

	/**
	 * 收藏/取消收藏请求进行中
	 */
	boolean isRequesting = false;

	View errorLayout;
	int currentTab = 1;
	WebView webView1, webView2, webView3, webView4;
	/**
	 * Filled only when links has at least four entries; otherwise all four stay null.
	 */
	String firstTabLink, secondTabLink, thirdTabLink, fourthTabLink;
	TextView tabText1, tabText2, tabText3, tabText4;
	View tabLine1, tabLine2, tabLine3, tabLine4;
	private TextView selectionView;

	private View.OnClickListener actionListener = new ProductActionClickListener(this);
	private View.OnClickListener tabListener = new ProductTabClickListener(this);

	public static HPProdructDetailChildFragment newInstance(HPProductDetailsFragmentActivity host, ProductDetailBean.ResultData detail) {
		HPProdructDetailChildFragment f = new HPProdructDetailChildFragment();
		f.host = host;
		f.productDetailBean = detail;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View rootView = inflater.inflate(R.layout.fragment_hp_product_detail, container, false);
		String rmb = getString(R.string.shopping_mall_rmb);

		List<String> images = productDetailBean.getGoodsImg();
		// Only the first picture is shown; a null or empty list leaves the image view as laid out.
		if (images != null && images.size() > 0) {
			loadImage(images.get(0), (ImageView) rootView.findViewById(R.id.iv_product_image));
		}
		((TextView) rootView.findViewById(R.id.tv_product_name)).setText(productDetailBean.getGoodsName());
		((TextView) rootView.findViewById(R.id.tv_product_price)).setText(rmb + productDetailBean.getPrice());
		TextView marketPrice = (TextView) rootView.findViewById(R.id.tv_product_market_price);
		// setFlags replaces the paint's flags with strike-through alone, so the market price is
		// drawn crossed out.
		marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		marketPrice.setText(rmb + productDetailBean.getMarketPrice());
		selectionView = (TextView) rootView.findViewById(R.id.tv_product_selection);

		favoriteView = rootView.findViewById(R.id.iv_drug_details_favorite);
		// A collect value of 1 marks the icon selected; any other value leaves it unselected.
		favoriteView.setSelected(productDetailBean.getCollect() == 1);
		// Favourite, cart and buy all share the single actionListener instance.
		rootView.findViewById(R.id.ll_drug_details_favorite).setOnClickListener(actionListener);
		rootView.findViewById(R.id.tv_drug_details_add_cart).setOnClickListener(actionListener);
		rootView.findViewById(R.id.tv_drug_details_buy).setOnClickListener(actionListener);

		tabText1 = (TextView) rootView.findViewById(R.id.tv_product_tab_1);
		tabText2 = (TextView) rootView.findViewById(R.id.tv_product_tab_2);
		tabText3 = (TextView) rootView.findViewById(R.id.tv_product_tab_3);
		tabText4 = (TextView) rootView.findViewById(R.id.tv_product_tab_4);
		tabLine1 = rootView.findViewById(R.id.v_product_tab_line_1);
		tabLine2 = rootView.findViewById(R.id.v_product_tab_line_2);
		tabLine3 = rootView.findViewById(R.id.v_product_tab_line_3);
		tabLine4 = rootView.findViewById(R.id.v_product_tab_line_4);
		webView1 = (WebView) rootView.findViewById(R.id.wv_product_tab_1);
		webView2 = (WebView) rootView.findViewById(R.id.wv_product_tab_2);
		webView3 = (WebView) rootView.findViewById(R.id.wv_product_tab_3);
		webView4 = (WebView) rootView.findViewById(R.id.wv_product_tab_4);
		errorLayout = rootView.findViewById(R.id.ll_product_load_error);
		errorLayout.setOnClickListener(new ProductRetryClickListener(this));

		List<ProductDetailBean.WapInfo> links = productDetailBean.getWapInfo();
		TextView[] tabTexts = {tabText1, tabText2, tabText3, tabText4};
		WebView[] webViews = {webView1, webView2, webView3, webView4};
		int[] tabIds = {R.id.rl_tab_1, R.id.rl_tab_2, R.id.rl_tab_3, R.id.rl_tab_4};
		// Every tab gets the click listener and a ProductWebViewClient even without a link; only
		// tabs with a link get a title and a page. E.g. with two links, tabs 3 and 4 keep their
		// layout text and load nothing.
		for (int i = 0; i < tabTexts.length; i++) {
			rootView.findViewById(tabIds[i]).setOnClickListener(tabListener);
			webViews[i].setWebViewClient(new ProductWebViewClient(this));
			if (links != null && i < links.size()) {
				tabTexts[i].setText(links.get(i).getTitle());
				loadWebView(webViews[i], links.get(i).getLink());
			}
		}
		// The link fields need a fourth entry, so with three or fewer links they all stay null
		// even though the first tabs loaded pages.
		if (links != null && links.size() > 3) {
			firstTabLink = links.get(0).getLink();
			secondTabLink = links.get(1).getLink();
			thirdTabLink = links.get(2).getLink();
			fourthTabLink = links.get(3).getLink();
		}
		return rootView;
	}

	void loadWebView(WebView webView, String link) {
		webView.loadUrl(link);
	}

	/**
	 * 已选规格
	 */
	public void showSelection(CharSequence text) {
		// Public so the host can set the chosen spec text; selectionView is set in onCreateView,
		// so that must have run first.
		selectionView.setText(text);
	}

	void addFavorite() {
		sendFavoriteRequest("haipin.MyCollection.addCollectGoods", new FavoriteResponseListener(this));
	}

	void removeFavorite() {
		sendFavoriteRequest("haipin.MyCollection.cancelCollectGoods", new UnfavoriteResponseListener(this));
	}

	private void sendFavoriteRequest(String service, Response.Listener<JSONObject> listener) {
		// Both favourite calls use this same address and differ only in service name and response
		// listener.
		ApiParams request = new ApiParams("http://api.shop.example/index.php", service);
		// uid comes from the stored user fields and goods_id from the product on screen.
		request.addParam("uid", PreferenceHelper.getUserField("uid"));
		request.addParam("goods_id", productDetailBean.getId());
		// Sends the signed form with ApiParams' default ten-second timeout, since nothing here
		// changes it.
		JsonRequest jsonRequest = new JsonRequest(request.getUrl(), listener, new ProductErrorListener(this),
				request.buildSignedParams(), request.getTimeoutMs());
		// The service name is passed as the queue tag.
		HPApplication.getInstance().addToQueueWithTag(jsonRequest, service);
	}
}
