/*
 * Shows a two-level category browser: a list of primary categories beside a two-column grid of the
 * selected primary category's second-level categories, plus a search box, a header image and a tab
 * indicator. onLoadStateChanged must store categoryBean before onCreateView, where
 * loadCategoryData splits it into primaryCates, keyWords and the secondCates of the adapter's
 * current position. onActivityCreated then binds the views, attaches both adapters and builds the
 * indicator from a measured primary row. selectTab and deselectTab animate a row title between
 * 1.0x and 1.2x, and PrimaryCateAdapter keeps current and previous selection so rebinding rows
 * shows the same state.
 */
package com.jalnodex.mall.exbase;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.android.volley.Response;
import com.jalnodex.mall.R;
import com.jalnodex.mall.base.BaseAutoSwitchFragment;
import com.jalnodex.mall.bean.ProductCategoryBean;
import com.jalnodex.mall.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ExShowCategoryFragment extends BaseFragment
{
	private ListView secondListView = null;

	/**
	 * Children of the primary category at primaryAdapter's current position; SecondCateAdapter
	 * reads this field directly, so the grid follows whatever list it holds.
	 */
	List<ProductCategoryBean.SecondCate> secondCates = null;
	List<ProductCategoryBean.PrimaryCate> primaryCates = null;
	private List<ProductCategoryBean.KeyWord> hotWords = null;
    /**
     * loadCategoryData appends to this list and does not clear it.
     */
    ArrayList<String> keyWords = new ArrayList<String>();

	Context context = null;
	private View rootView;
	private ProductCategoryBean categoryBean;

	private int cachedPosition;

	private RelativeLayout tabBar;
	private int tabHeight = 0;

	private ScaleAnimation enlargeAnim;// 渐变动画

	private ScaleAnimation shrinkAnim;// 渐变动画

	public static ExShowCategoryFragment newInstance()
	{
		return new ExShowCategoryFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Runs before the view exists and needs categoryBean already set by onLoadStateChanged;
		// the adapters read the lists it fills.
		loadCategoryData();

		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_hp_category, container, false);
		return rootView;
	}

    @Override
    protected void onLoadStateChanged(BaseAutoSwitchFragment.RefreshMode refreshMode, Object result) {
        super.onLoadStateChanged(refreshMode, result);
        if (result != null) {
            // Only a non-null result replaces the bean, and nothing is re-split here; the lists
            // change only when loadCategoryData runs again.
            categoryBean = (ProductCategoryBean) result;
        }
    }

	/**
	 * Needs rootView from onCreateView and a non-empty primaryCates, since it reads the entry at
	 * the adapter's current position for the header image.
	 */
	private void initViews()
	{
		rootView.findViewById(R.id.edit_search_kw).setOnClickListener(new SearchClickListener(this));

		headerAd = (ImageView) rootView.findViewById(R.id.iv_ad_header);

		primaryListView = ((ListView) rootView.findViewById(R.id.cate_listview));
		primaryListView.setOnItemClickListener(itemClickListener);
		secondListView = ((ListView) rootView.findViewById(R.id.content_listview));

		// This class assigns selectedIndex only here, so it holds the position at view setup.
		selectedIndex = primaryAdapter.getCurrentPosition();
		loadImage(primaryCates.get(selectedIndex).getIcon(), headerAd);
		this.headerAd.setOnClickListener(new TargetUrlClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// initViews must run first because it assigns the list fields used next; initTabBar comes
		// last because it builds a row through primaryAdapter, which needs the context set in
		// onCreateView.
		initViews();
		primaryListView.setAdapter(primaryAdapter);
        secondListView.setAdapter(secondAdapter);
        initTabBar();
	}

	/**
	 * A null primary list leaves secondCates unchanged, and a null hot-word list adds no keywords.
	 */
	private void loadCategoryData()
	{

		// 读取一级分类和热词
		primaryCates = categoryBean.getData().getPrimaryCate();
		hotWords = categoryBean.getData().getHotWord();

        // 热词
        if (hotWords != null) {
            for (ProductCategoryBean.KeyWord keyword : hotWords) {
                keyWords.add(keyword.getKeyWord());
            }
        }

		// 初始化二级分类
		if (primaryCates != null) {
			// Before any selection the position is 0, so the first primary category's children are
			// shown; this needs at least one entry.
			int currentIndex = primaryAdapter.getCurrentPosition();
			this.secondCates = this.primaryCates.get(currentIndex).getSecondCate();
		}
	}

	private void initTabBar()
	{

		tabBar = (RelativeLayout) rootView.findViewById(R.id.layout_tab_bar);

		// Builds row 0 off-screen only to learn a row's natural height; with UNSPECIFIED specs a
		// row whose content needs 120 px gives tabHeight 120, which becomes the indicator's
		// height.
		View itemView = primaryAdapter.getView(0, null, primaryListView);
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		itemView.measure(w, h);
		tabHeight = itemView.getMeasuredHeight();

		this.tabIndicator = new ImageView(getActivity());
		this.tabIndicator.setLayoutParams(new ViewGroup.LayoutParams(NetworkUtils.dip2px(getActivity(), 2.0f), tabHeight));
		tabIndicator.setBackgroundColor(Color.parseColor("#df038d"));

		tabBar.addView(tabIndicator);
	}

	ImageView headerAd;
	private ListView primaryListView;

	/**
	 * Scales the row's title to 1.2x, keeps that end state through setFillAfter and marks it
	 * selected, so PrimaryCateAdapter.getView does not animate it again.
	 */
	final void selectTab(int position)
	{
		TextView categoryName = null;
		for (int i = 0; i < primaryListView.getCount(); i++) {
			int index = primaryListView.getFirstVisiblePosition();
			// Children exist only for visible rows, so the position is shifted by the first
			// visible one: with row 3 at the top, position 5 is child 2. getChildAt returns null
			// outside the visible range, so an off-screen position animates nothing.
			View subView = primaryListView.getChildAt(i - index);
			if (subView != null && position == i) {
				categoryName = (TextView) subView.findViewById(R.id.tv_cate_name);
				break;
			}

		}

		if (categoryName != null) {
			ScaleAnimation enlargeAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			enlargeAnim.setInterpolator(new AccelerateDecelerateInterpolator());
			enlargeAnim.setDuration(400);
			enlargeAnim.setFillAfter(true);
			categoryName.setSelected(true);
			categoryName.startAnimation(enlargeAnim);
		}
	}

	/**
	 * Mirror of selectTab: scales the title from 1.2x back to 1.0x and clears its selected state,
	 * again only for an on-screen row.
	 */
	final void deselectTab(int position)
	{
		TextView categoryName = null;
		for (int i = 0; i < primaryListView.getCount(); i++) {
			int index = primaryListView.getFirstVisiblePosition();
			View subView = primaryListView.getChildAt(i - index);
			if (subView != null && position == i) {
				categoryName = (TextView) subView.findViewById(R.id.tv_cate_name);
				break;
			}
		}

		if (categoryName != null) {
			ScaleAnimation shrinkAnim = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			shrinkAnim.setInterpolator(new AccelerateDecelerateInterpolator());
			shrinkAnim.setDuration(400);
			shrinkAnim.setFillAfter(true);

			categoryName.setSelected(false);
			categoryName.startAnimation(shrinkAnim);
		}

	}

	private AdapterView.OnItemClickListener itemClickListener = new CategoryItemClickListener(this);
	private Response.ErrorListener errorListener = new ErrorToastListener(this);

	public class PrimaryCateAdapter extends BaseAdapter
	{

		/**
		 * 当前选中的一级分组的Position
		 */
		private int currentPosition = 0;

		private int previousPosition = -1;

		public Object getItem(int position)
		{
			return getPrimaryCate(position);
		}

		public void setCurrentPosition(int currentPosition)
		{
			// Records the outgoing position first: moving from 2 to 5 leaves previous 2 and
			// current 5.
			this.previousPosition = this.currentPosition;
			this.currentPosition = currentPosition;
		}

		public int getCurrentPosition()
		{
			return this.currentPosition;
		}

		public int getPreviousPosition()
		{
			return this.previousPosition;
		}

		@Override
		public int getCount()
		{
			return primaryCates != null ? primaryCates.size() : 0;
		}

		public ProductCategoryBean.PrimaryCate getPrimaryCate(int position)
		{
			return (primaryCates != null) ? primaryCates.get(position) : null;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(final int position, View view, ViewGroup parent)
		{
			PrimaryCateViewHolder holder = null;
			ProductCategoryBean.PrimaryCate cateInfo = getPrimaryCate(position);
			if (view == null) {
				holder = new PrimaryCateViewHolder();
				// Uses the fragment's context field, so rows can be built only after onCreateView
				// has set it.
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.layout_hp_primarycate_adapter_item, parent, false);
				holder.titleView = ((TextView) view.findViewById(R.id.tv_cate_name));
				view.setTag(holder);
			} else {
				holder = (PrimaryCateViewHolder) view.getTag();
			}
			if (this.currentPosition == position) {

				// The selected row is enlarged here unless its title already shows it (as after
				// selectTab), so a rebind does not animate it again.
				if (!holder.titleView.isSelected()) {

					ScaleAnimation enlargeAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					enlargeAnim.setInterpolator(new AccelerateDecelerateInterpolator());
					enlargeAnim.setDuration(400);
					enlargeAnim.setFillAfter(true);
					holder.titleView.setSelected(true);
					holder.titleView.startAnimation(enlargeAnim);
				}
			} else {
				// A recycled row drops the selected state and enlargement of the row it showed.
				holder.titleView.setSelected(false);
				holder.titleView.clearAnimation();
			}
			holder.titleView.setText(cateInfo.getTitle());
			return view;
		}

		class PrimaryCateViewHolder
		{
			TextView titleView;
		}
	}

	public class SecondCateAdapter extends BaseAdapter
	{
		protected ImageLoader imageLoader = ImageLoader.getInstance();
		final ExShowCategoryFragment fragment = ExShowCategoryFragment.this;

		public Object getItem(int position)
		{
			return getSecondCate(position);
		}

		@Override
		public int getCount()
		{
			if (secondCates != null) {
				int count = secondCates.size();
				// One row per pair, rounding up: 5 categories give 3 rows and 4 give 2.
				return (count % 2 != 0) ? count / 2 + 1 : count / 2;
			} else {
				return 0;
			}
		}

		public ProductCategoryBean.SecondCate getSecondCate(int position)
		{
			return (secondCates != null) ? secondCates.get(position) : null;
		}

		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			SecondCateViewHolder holder;

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_hp_secondcate_grid, null);
				holder = new SecondCateViewHolder();
				holder.leftContainer = (RelativeLayout) convertView.findViewById(R.id.ll_category_item_grid1);
				holder.leftIcon = (ImageView) convertView.findViewById(R.id.iv_category_item_icon1);
				holder.leftTitle = (TextView) convertView.findViewById(R.id.tv_category_item_grid_title1);

				holder.rightContainer = (RelativeLayout) convertView.findViewById(R.id.ll_category_item_grid2);
				holder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_category_item_icon2);
				holder.rightTitle = (TextView) convertView.findViewById(R.id.tv_category_item_grid_title2);

				DisplayMetrics metrics = context.getResources().getDisplayMetrics();
				// Icon width is 70% of the screen width, minus twice the left cell's right margin,
				// halved; height is 1.2 times that. E.g. 1080 px and a 10 px margin: 756 - 20 =
				// 736, width 368, height (int) 441.6 = 441.
				int width = (int) (metrics.widthPixels * 0.70f);
				LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) holder.leftContainer
						.getLayoutParams();
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.leftIcon.getLayoutParams();
				int iconSingleWidth = width - 2 * layoutParam.rightMargin;
				param.width = iconSingleWidth / 2;
				param.height = (int) (param.width * 1.2f);
				holder.leftIcon.setLayoutParams(param);

				// This reads the left icon's params again, so param2 is the same object as param
				// and the right icon gets the same size.
				RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) holder.leftIcon.getLayoutParams();
				param2.width = param.width;
				param2.height = param.height;
				holder.rightIcon.setLayoutParams(param2);

				convertView.setTag(holder);
			} else {
				holder = (SecondCateViewHolder) convertView.getTag();
			}
			int maxSize = secondCates.size();
			// Row n shows items 2n and 2n+1; with 5 items, row 2 shows item 4 on the left and
			// hides the right cell because index 5 is past the end.
			int index = position * 2 + 0;

			if (index < maxSize) {
				holder.leftContainer.setVisibility(View.VISIBLE);
				ProductCategoryBean.SecondCate sCateInfo = getSecondCate(index);
				sCateInfo.getTargetUrl();
				loadImage(sCateInfo.getIcon(), holder.leftIcon);
				holder.leftTitle.setText(sCateInfo.getTitle());
				holder.leftIcon.setOnClickListener(new CateLinkClickListener(this, sCateInfo));
			} else {
				holder.leftContainer.setVisibility(View.INVISIBLE);

			}
			index = position * 2 + 1;
			if (index < maxSize) {
				holder.rightContainer.setVisibility(View.VISIBLE);
				ProductCategoryBean.SecondCate sCateInfo = getSecondCate(index);
				loadImage(sCateInfo.getIcon(), holder.rightIcon);
				holder.rightTitle.setText(sCateInfo.getTitle());
				holder.rightIcon.setOnClickListener(new CateBannerClickListener(this, sCateInfo));
			} else {
				holder.rightContainer.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class SecondCateViewHolder
		{
			RelativeLayout leftContainer, rightContainer;
			ImageView leftIcon, rightIcon;
			TextView leftTitle, rightTitle;
		}
	}

	PrimaryCateAdapter primaryAdapter = new PrimaryCateAdapter();
	SecondCateAdapter secondAdapter = new SecondCateAdapter();
	int selectedIndex = 0;
	ImageView tabIndicator;

}
