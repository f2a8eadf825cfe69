/*
 * Shows the goods of one category in a pull-to-refresh list that can be drawn either as single
 * rows or as two-cell grid rows. onCreate reads the category id and title from a deep-link URI or
 * from intent extras, then builds both adapters and the views. The base class drives paging
 * through createRequestInfo, refreshData, loadMore and parseResponse. One PagedApiParams object is
 * reused across requests. parseResponse writes the shared goodsList that both adapters read, and
 * the same response carries the cart count that drives the badge on the cart icon.
 */
package com.jalnodex.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnodex.mall.PreferenceHelper;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.base.BaseSwitchListFragmentActivity;
import com.jalnodex.mall.bean.CategoryGoodsListBean;
import com.jalnodex.mall.bean.CategoryGoodsListBean.GoodsInfo;
import com.jalnodex.mall.net.ApiConfig;
import com.jalnodex.mall.net.ApiParams;
import com.jalnodex.mall.net.PagedApiParams;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import org.json.JSONObject;

public class HPCategoryListActivity extends BaseSwitchListFragmentActivity {
	
	/**
	 * Both adapters are created once in onCreate. The adapter field holds the one handed to the
	 * base class through createAdapter, and it starts as listAdapter.
	 */
	ListAdapter listAdapter ;
	GridAdapter gridAdapter ;
	BaseAdapter adapter ;
	
	private LinearLayout backLayout ; //返回按钮
	private LinearLayout navigationLayout ; //产品排序 tab容器
	private LinearLayout comprehensiveLayout , salesLayout , timeLayout , priceLayout ; //综合、销量、时间、价格排序
	TextView comprehensiveText, salesText, timeText, priceText ;
	CheckBox sortCheckBox1 , sortCheckBox2 , sortCheckBox3 , sortCheckBox4 ;
	ImageView listOrGridIcon ;
	private ImageView cartIcon ;
	
	private String pageTitle , cateId ; //用户传入的分类id
	private String rmbLabel ;
	private String salesLabel ;
	
	private TextView cartNumberText ;
	
	private CategoryGoodsListBean goodsListBean ;
	
	public enum CategoryViewStyle
	{
		STYLE_LIST , STYLE_GRID
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so cateId and pageTitle are already filled when base-class
		// setup starts.
		parseIntentParams() ;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hp_category);
		
		listAdapter = new ListAdapter(this) ;
		gridAdapter = new GridAdapter(this) ;
		adapter = listAdapter ;
		
		// Read once here and put in front of every price and sales figure the adapters draw.
		rmbLabel = context.getResources().getString(R.string.shopping_mall_rmb) ;
		salesLabel = context.getResources().getString(R.string.shopping_mall_sales) ;
		
		initViews() ;
	}
	
	//解析用户传递的参数
	private void parseIntentParams(){
		Intent intent = getIntent();
		// A non-null scheme means the activity was opened through a URI, so both values come from
		// its query parameters. If the scheme is set but getData is null, both stay null.
		// Otherwise they come from string extras with the same names.
		String scheme = intent.getScheme();
		if(scheme != null){
			Uri uri = intent.getData();
			System.out.println("scheme:"+scheme);
			if(uri != null){
				cateId = uri.getQueryParameter("cate_id");
				pageTitle = uri.getQueryParameter("title");
			}
		}
		else{
			cateId = intent.getStringExtra("cate_id");
			pageTitle = intent.getStringExtra("title");
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume() ;
	}

	private void initViews(){
		//标题
		TextView titleText = (TextView) findViewById(R.id.tv_title) ;
		// pageTitle is null when the activity is launched without a title, which leaves the title
		// empty.
		titleText.setText(pageTitle) ;
		
		backLayout = (LinearLayout) findViewById(R.id.ll_category_back) ;
		navigationLayout = (LinearLayout) findViewById(R.id.ll_category_navigation) ;
		
		comprehensiveLayout = (LinearLayout) findViewById(R.id.ll_category_zonghe) ;
		salesLayout = (LinearLayout) findViewById(R.id.ll_category_sales) ;
		timeLayout = (LinearLayout) findViewById(R.id.ll_category_time) ;
		priceLayout = (LinearLayout) findViewById(R.id.ll_category_price) ;
		comprehensiveText = (TextView) findViewById(R.id.tv_category_zonghe) ;
		salesText = (TextView) findViewById(R.id.tv_category_sales) ;
		timeText = (TextView) findViewById(R.id.tv_category_time) ;
		priceText = (TextView) findViewById(R.id.tv_category_price) ;
		sortCheckBox1 = (CheckBox) findViewById(R.id.cb_sort1) ;
		sortCheckBox2 = (CheckBox) findViewById(R.id.cb_sort2) ;
		sortCheckBox3 = (CheckBox) findViewById(R.id.cb_sort3) ;
		sortCheckBox4 = (CheckBox) findViewById(R.id.cb_sort4) ;
		
		listOrGridIcon = (ImageView) findViewById(R.id.iv_category_listOrGrid) ;
		// All six tappable areas share the single clickListener instance.
		backLayout.setOnClickListener(clickListener) ;
		comprehensiveLayout.setOnClickListener(clickListener) ;
		salesLayout.setOnClickListener(clickListener) ;
		timeLayout.setOnClickListener(clickListener) ;
		priceLayout.setOnClickListener(clickListener) ;
		listOrGridIcon.setOnClickListener(clickListener) ;
		
		cartIcon = (ImageView) findViewById(R.id.iv_open_cart) ;
		cartNumberText = (TextView) findViewById(R.id.tv_cart_number) ;
		cartIcon.setOnClickListener(clickListener);
		// The cart badge starts hidden and is shown only once a response reports a non-zero cart
		// count.
		cartNumberText.setVisibility(View.INVISIBLE);
		
		
	}
	
	/**
	 * Initialised as a field, so it already exists when initViews attaches it during onCreate.
	 */
	private View.OnClickListener clickListener = new CategoryClickListener(this) ;
	
	/**
	 * These are local indices, and createRequestInfo maps each one to a different order value:
	 * SORT_MODE_TIME (3) sends "4" and SORT_MODE_PRICE (1) sends "2", so the two numberings must
	 * not be mixed up.
	 */
	static final int SORT_MODE_TIME = 3 ;
	static final int SORT_MODE_SALES_ASC = 4 ;
	static final int SORT_MODE_COMPREHENSIVE = 0;
	static final int SORT_MODE_SALES = 2;
	static final int SORT_MODE_PRICE = 1;
	
	/**
	 * Read by createRequestInfo to pick the order parameter; it starts at comprehensive, which
	 * sends order "0".
	 */
	int sortMode = SORT_MODE_COMPREHENSIVE ;
	int counter = 0;
	
	private PagedApiParams request = null ;
	
	@Override
	protected ApiParams createRequestInfo() {
		// The request is built once and then reused, so its paging state survives between calls.
		// refreshData and loadMore act on this same object and rely on it having been built here
		// first.
		if(request == null)
		{
			request = new PagedApiParams("http://api.shop.example/index.php" , "haipin.goods.cateGoodsList") ;
			request.setTimeoutMs(1000L);
		}
		
		
		// Parameters are set again on every call, so a changed sortMode or a newly stored uid is
		// picked up on the next request. The five sort constants are distinct, so for any of them
		// exactly one branch below adds cate_id and order; any other sortMode value adds only uid.
		request.addParam("uid",PreferenceHelper.getUserField("uid"));
		if(sortMode == SORT_MODE_TIME){
			request.addParam("cate_id", cateId);
			request.addParam("order", "4");
		}
		if(sortMode == SORT_MODE_SALES_ASC){
			request.addParam("cate_id", cateId);
			request.addParam("order", "3");
		}
		if(sortMode == SORT_MODE_SALES){
			request.addParam("cate_id", cateId);
			request.addParam("order", "1");
		}
		if(sortMode == SORT_MODE_COMPREHENSIVE){
			request.addParam("cate_id", cateId);
			request.addParam("order", "0");
		}
		if(sortMode == SORT_MODE_PRICE){
			request.addParam("cate_id", cateId);
			request.addParam("order", "2");
		}
		
		return request ;
	}
	
	private List<GoodsInfo> goodsList = null ;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	protected View createHeaderView() {
		return null;
	}

	@Override
	protected View createFooterView() {
		return null;
	}

	@Override
	protected void loadMore() {
		// Only advances the page on the shared request; the parameters set in createRequestInfo
		// stay in place.
		request.loadNextPage() ;
	}

	@Override
	protected void refreshData() {
		// Puts paging back to the first page so that a refresh starts over.
		request.resetToFirstPage() ;
	}

	@Override
	protected BaseAdapter createAdapter() {
		// Returns whatever the adapter field holds when asked, which is listAdapter unless it has
		// been switched.
		return adapter ;
	}

	@Override
	protected PullToRefreshBase.Mode getPullMode() {
		// BOTH enables both the pull-down and the pull-up gesture.
		return PullToRefreshBase.Mode.BOTH ;
	}

	@Override
	protected boolean parseResponse(JSONObject obj, BaseAutoSwitchFragment.RefreshMode mode) {
		int count = 0 ;
		if(obj != null)
		{
			// The whole JSON object is serialised back to text and mapped with Gson onto
			// CategoryGoodsListBean.
			goodsListBean = new Gson().fromJson(obj.toString(), CategoryGoodsListBean.class) ;
			if(goodsListBean != null && goodsListBean.getData() != null)
			{
				// Refresh-like modes replace goodsList with the new page. PULL_UP appends the page
				// only when both lists exist, so a null page or a still-null goodsList leaves the
				// list unchanged.
				switch(mode)
				{
					case PULL_DOWN :
					case TOUCH_REFRESH :
					case FIRST_LOAD :
						goodsList = goodsListBean.getData().getGoodsList() ;
						break ;
					case PULL_UP :
						List<GoodsInfo> temp = goodsListBean.getData().getGoodsList() ;
						if(temp != null && goodsList != null)
							goodsList.addAll(temp) ;
						break ;
				}
				
				//更新购物车数字
				int cartNum = goodsListBean.getData().getCartNumber() ;
				if(cartNum == 0)
				{
					cartNumberText.setVisibility(View.INVISIBLE);
				}
				else
				{
					cartNumberText.setVisibility(View.VISIBLE);
					cartNumberText.setText(cartNum+"") ;
				}
				
				if(goodsList != null)
					count = goodsList.size() ;
			}
		}
		
		// Success depends on the whole list, not on the page just received. With 10 goods already
		// loaded and an empty PULL_UP page, count is 10 and the result is true. A null obj or
		// missing data returns false and leaves the badge as it was.
		return count > 0 ;
	}
	
	
	/**
	 * Shows one row per goods item. It reads the outer goodsList directly, so it reflects every
	 * parseResponse without being handed data.
	 */
	public class ListAdapter extends BaseAdapter{
		Context context ;
		
		public ListAdapter(Context context)
		{
			this.context = context ;
		}

		@Override
		public int getCount() {
			return goodsList!=null?goodsList.size():0;
		}

		@Override
		public Object getItem(int position) {
			return goodsList!=null?goodsList.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		protected ImageLoader imageLoader = ImageLoader.getInstance();

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListItemHolder holder = null ;
			GoodsInfo entry = (GoodsInfo) getItem(position) ;
			// Inflates the row and finds its views only when the row is new, caching them in a
			// ListItemHolder tag; recycled rows reuse that holder.
			if(convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_hp_category_list, null) ;
				holder = new ListItemHolder() ;
				holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_category_all) ;
				holder.itemIcon = (ImageView) convertView.findViewById(R.id.iv_item_category_icon) ;
				holder.itemTitle = (TextView) convertView.findViewById(R.id.tv_item_category_title) ;
				holder.itemHpPrice = (TextView) convertView.findViewById(R.id.tv_item_category_hp_price) ;
				holder.itemMarketPrice = (TextView) convertView.findViewById(R.id.tv_item_category_mark_price) ;
				holder.itemSales = (TextView) convertView.findViewById(R.id.tv_item_category_hp_sales) ;
				
				//设置中划线
		        holder.itemMarketPrice.getPaint().setAntiAlias(true);//抗锯齿
		        // Strike-through is applied once when the row is inflated, and recycled rows keep
		        // it.
		        holder.itemMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		        
				
				convertView.setTag(holder) ;
			}
			else
			{
				holder = (ListItemHolder) convertView.getTag() ;
			}
			
			imageLoader.displayImage(entry.getIcon() , holder.itemIcon , ApiConfig.buildDefaultImageOptions()) ;
			holder.itemTitle.setText(entry.getGoodsName());
			holder.itemHpPrice.setText(rmbLabel+entry.getShopPrice()) ;
			holder.itemMarketPrice.setText(rmbLabel+entry.getMarketPrice()) ;
			holder.itemSales.setText(salesLabel+" "+entry.getBuyNum()) ;
			
			// A new listener is attached on every bind, so a recycled row's click always refers to
			// the entry now shown.
			holder.itemLayout.setOnClickListener(new OnProductListItemClickListener(this, entry)) ;
			
			return convertView;
		}
		
	}
	
	/**
	 * Packs goods two per row, again reading the shared goodsList.
	 */
	public class GridAdapter extends BaseAdapter{
		Context context ;
		
		public GridAdapter(Context context)
		{
			this.context = context ;
		}

		@Override
		public int getCount() {
			// The row count is the item count halved and rounded up: 5 goods give 5/2+1 = 3 rows,
			// and 4 goods give 2.
			int count = 0 ;
			if(goodsList != null)
			{
				int listSize = goodsList.size() ;
				if(listSize%2 != 0)
					count = listSize/2 + 1 ;
				else
					count = listSize/2 ;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Takes a flat index into goodsList, not a row index; getView passes position*2 and
			// position*2+1.
			return goodsList!=null?goodsList.get(position):null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		protected ImageLoader imageLoader = ImageLoader.getInstance();

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridItemHolder holder = null ;
			if(convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_hp_category_grid, null) ;
				holder = new GridItemHolder() ;
				holder.cell1Layout = (LinearLayout) convertView.findViewById(R.id.ll_category_item_grid1) ;
				holder.icon1 = (ImageView) convertView.findViewById(R.id.iv_category_item_grid_icon1) ;
				holder.title1 = (TextView) convertView.findViewById(R.id.tv_category_item_grid_title1) ;
				holder.hpPrice1 = (TextView) convertView.findViewById(R.id.tv_category_item_grid_hp_price1) ;
				holder.sales1 = (TextView) convertView.findViewById(R.id.tv_category_item_grid_sales1) ;
				
				holder.cell2Layout = (LinearLayout) convertView.findViewById(R.id.ll_category_item_grid2) ;
				holder.icon2 = (ImageView) convertView.findViewById(R.id.iv_category_item_grid_icon2) ;
				holder.title2 = (TextView) convertView.findViewById(R.id.tv_category_item_grid_title2) ;
				holder.hpPrice2 = (TextView) convertView.findViewById(R.id.tv_category_item_grid_hp_price2) ;
				holder.sales2 = (TextView) convertView.findViewById(R.id.tv_category_item_grid_sales2) ;
				
				convertView.setTag(holder) ;
			}
			else
			{
				holder = (GridItemHolder) convertView.getTag() ;
			}
			
			// Row position shows the goods at 2*position and 2*position+1. With 5 goods, row 2
			// fills its left cell from index 4 and hides the right cell, because index 5 is not
			// below 5.
			int counts = goodsList.size() ;
			
			//左边
			if(position*2+0 < counts){
				// Visibility is set back to VISIBLE on each bind, because a recycled row may have
				// been a half-empty last row.
				holder.cell1Layout.setVisibility(View.VISIBLE) ;
				GoodsInfo goods1 = (GoodsInfo) getItem(position*2+0) ;
				imageLoader.displayImage(goods1.getIcon() , holder.icon1 , ApiConfig.buildDefaultImageOptions()) ;
				holder.title1.setText(goods1.getGoodsName());
				holder.hpPrice1.setText(rmbLabel+goods1.getShopPrice()) ;
				holder.sales1.setText(salesLabel+goods1.getBuyNum()) ;
				holder.cell1Layout.setOnClickListener(new OnProductGridItemClickListener(this, goods1)) ;
			}
			else{
				// INVISIBLE rather than GONE keeps the cell's space in the row.
				holder.cell1Layout.setVisibility(View.INVISIBLE) ;
			}
			
			//右边
			if(position*2+1 < counts){
				GoodsInfo goods2 = (GoodsInfo) getItem(position*2+1) ;
				holder.cell2Layout.setVisibility(View.VISIBLE) ;
				imageLoader.displayImage(goods2.getIcon() , holder.icon2 , ApiConfig.buildDefaultImageOptions()) ;
				holder.title2.setText(goods2.getGoodsName());
				holder.hpPrice2.setText(rmbLabel+goods2.getShopPrice()) ;
				holder.sales2.setText(salesLabel+goods2.getBuyNum()) ;
				holder.cell2Layout.setOnClickListener(new OnProductGridSecondItemClickListener(this, goods2)) ;
			}
			else{
				holder.cell2Layout.setVisibility(View.INVISIBLE) ;
			}
			
			return convertView ;
		}
		
	}
	/**
	 * Caches one list row's views so that findViewById runs only when the row is inflated.
	 */
	class ListItemHolder
	{
		 RelativeLayout itemLayout ;
		 ImageView itemIcon ;
		 TextView itemTitle ;
		 TextView itemHpPrice ;
		 TextView itemMarketPrice ;
		 TextView itemSales ;
	}
	
	
	/**
	 * Holds the views of both cells in a grid row: fields ending in 1 show the even-index item and
	 * fields ending in 2 show the odd-index one.
	 */
	class GridItemHolder
	{
		LinearLayout cell1Layout , cell2Layout ;
		ImageView icon1 , icon2 ;
		TextView title1 , title2 ;
		TextView hpPrice1 , hpPrice2 ;
		TextView sales1 , sales2 ;
	}
}
