/*
 * Shows one more-menu category as a list, using MoreMenuManager's cached info and the category id
 * from the intent's "subName" extra. onCreate checks the id and the cached data, finishes when
 * anything is missing, and then selects the NEW tab through onClick. Each tab click shows a random
 * category banner as a list header and either fills the list from cached items or reloads it
 * through MoreCategoryLoader, then reports the view. Item clicks are reported and then launched by
 * item type. Ranking categories show the NEW/POPULAR tab bar, and other categories hide it.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.ScrollIndicaterTabContainer;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.Banner2;
import jp.quatenex.line.barato.model.BadgeInfo;
import jp.quatenex.line.barato.model.MainTabs;
import jp.quatenex.line.barato.model.MenuItemType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.BaseImageFactory;
import unnamed.EventBuilder;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.MoreMenuManager;
import unnamed.ParamBuilder;
import unnamed.ParamKey;
import unnamed.TrackingEvent;

public class MoreCategoryListActivity extends BaseActivity
implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * -1 marks an id that was not parsed from the intent.
	 */
	long categoryId = -1L;

	ScrollIndicaterTabContainer tabContainer;
	TextView newTab;
	TextView popularTab;
	MoreCategoryTab currentTab;
	MoreCategoryAdapter friendsAdapter;

	MainTabs categoryModel;
	private BaseImageFactory imageLoader;
	private Button retryButton;
	private MoreMenuLauncher handler;
	boolean friendsOnly = false;
	private boolean isRankingCategory = false;
	/**
	 * The category's cached items, filled in onCreate and used both for the first adapter load and
	 * for reloads.
	 */
	List itemList = null;
	/**
	 * Maps a tab's viewId to the banner reference ids already reported as viewed on that tab, so
	 * each banner impression is sent once per tab for the life of the activity.
	 */
	private SparseArray shownBannerIds = new SparseArray();
	/**
	 * Set after onCreate's own tab selection has tracked the view, so the onResume that follows
	 * does not track it again.
	 */
	private boolean tabViewJustTracked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_category_list);

		this.imageLoader = new BaseImageFactory(context);
		this.handler = new MoreMenuLauncher(this);

		// A missing or non-numeric extra makes parseLong throw, which leaves categoryId at -1.
		String categoryIdStr = getIntent().getStringExtra("subName");
		try
		{
			this.categoryId = Long.parseLong(categoryIdStr);
		}
		catch (Exception e)
		{
		}
		if (this.categoryId < 0L)
		{
			finish();
		}

		MoreMenuManager moreMenuManager = MoreMenuManager.getInstance();
		this.categoryModel = moreMenuManager.getCachedMoreMenuInfo();
		// Each of these lookups ends the activity when it comes back null: the cached info, the
		// item map, or the item or item list for this id.
		if (this.categoryModel == null)
		{
			finish();
			return;
		}
		Map<Long, BadgeInfo> menuItemMap = this.categoryModel.getTabMap();
		if (menuItemMap == null)
		{
			finish();
			return;
		}
		BadgeInfo categoryItem = (BadgeInfo)menuItemMap.get(Long.valueOf(this.categoryId));

		this.itemList = this.categoryModel.getTabsInCategory(this.categoryId);
		if ((categoryItem == null) || (this.itemList == null))
		{
			finish();
			return;
		}
		// Only ranking categories offer the POPULAR tab. For other categories the tab bar is
		// hidden and the NEW tab shows the cached items without a reload.
		if (categoryItem.getItemCategory() == MenuItemType.CATEGORY_RANKING) {
			this.isRankingCategory = true;
		}

		// CategoryRefreshTask runs on the shared executor rather than on the UI thread.
		CategoryRefreshTask refreshTask = new CategoryRefreshTask(this, moreMenuManager);
		ThreadPoolManager.getSharedExecutorLegacy().execute(refreshTask);

		String categoryTitle = categoryItem.getTitle();
		((Header)findViewById(R.id.header)).setTitle(categoryTitle);

		this.tabContainer = ((ScrollIndicaterTabContainer)findViewById(R.id.friends_tab_container));
		this.tabContainer.setIndicaterColorResource(2131558693);

		if (!this.isRankingCategory) {
			this.tabContainer.setVisibility(View.GONE);
		}

		this.newTab = ((TextView)findViewById(R.id.friends_tab_new));
		this.newTab.setOnClickListener(this);
		this.popularTab = ((TextView)findViewById(R.id.friends_tab_popular));
		this.popularTab.setOnClickListener(this);

		// Selecting NEW through onClick reuses the tab logic, including the banner and the
		// tracking call, which is why the flag is set next.
		onClick(this.newTab);
		this.tabViewJustTracked = true;

		ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
	}

	@Override
	public void onClick(View tabView)
	{
		int clickedTabId = tabView.getId();
		MoreCategoryTab tab;
		// Any view whose id is not NEW's viewId is treated as the POPULAR tab.
		if (MoreCategoryTab.NEW.viewId == clickedTabId) {
			tab = MoreCategoryTab.NEW;
		} else {
			tab = MoreCategoryTab.POPULAR;
		}
		// currentTab must be set before showBanner, which reads it to key impressions and report
		// the tab index.
		this.currentTab = tab;

		showBanner(this.categoryModel.getTabMap());

		int currentTabIndex = tab.index;
		this.tabContainer.setCurrentPosition(currentTabIndex);

		String tabType = "";
		switch (tab)
		{
		case NEW:
			tabType = "more_app_category_new";
			selectTab(true);
			// The adapter is created once, on the first NEW selection, from the cached itemList,
			// and later selections reuse it.
			if (this.friendsAdapter == null)
			{
				setLoading(true);
				this.friendsAdapter = new MoreCategoryAdapter(this, this.imageLoader);
				this.friendsAdapter.addItems(this.itemList);
				ListView friendsList = (ListView)findViewById(R.id.friends_list);
				friendsList.setAdapter(this.friendsAdapter);
				friendsList.setOnItemClickListener(this);
			}

			// A ranking category's NEW tab is reloaded through MoreCategoryLoader. Any other
			// category shows the cached items at once and drops the loading view.
			if (this.isRankingCategory)
			{
				reloadItems();
			}
			else
			{
				setLoading(false);
			}

			break;
		case POPULAR:
			tabType = "more_app_category_friendspick";
			selectTab(false);
			// POPULAR reloads its items on every selection.
			reloadItems();

			break;
		default:
		}
		// tabType stays empty only if the switch matched no case, and then nothing is tracked.
		if (!TextUtils.isEmpty(tabType)) {
			AnalyticsTracker.getInstance().track(tabType, new ParamBuilder().putParam(ParamKey.MORE_APP_CATEGORY, String.valueOf(this.categoryId)));
		}
	}

	private void selectTab(boolean selectNew)
	{
		if ((this.newTab == null) || (this.popularTab == null)) {
			return;
		}

		this.newTab.setSelected(selectNew);
		this.popularTab.setSelected(!selectNew);
	}

	final void reloadItems()
	{
		// Only starts the request. The tab that is current at request time goes to
		// CategoryListenerImpl along with the category id, the cached items and the friendsOnly
		// flag.
		setLoading(true);

		MoreCategoryTab tab = this.currentTab;
		MoreCategoryLoader.loadCategory(this.categoryId, this.itemList, this.friendsOnly, new CategoryListenerImpl(this, tab));
	}

	final void setLoading(boolean loading)
	{
		View loadingView = findViewById(R.id.friends_loading_view);
		ListView friendsList = (ListView)findViewById(R.id.friends_list);

		// The list and the loading view are shown alternately, never both at once.
		if (loading)
		{
			friendsList.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
		}
		else
		{
			friendsList.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
		}
	}

	private void showBanner(Map<Long, BadgeInfo> menuItemMap)
	{
		List bannerList = this.categoryModel.getBannersInCategory(this.categoryId);

		// With no banners for the category, nothing is shown and no list header is added.
		int bannerCount = bannerList.size();
		if (bannerCount > 0)
		{
			// A banner is picked at random on every tab click. For example, with three banners
			// nextInt(3) yields 0, 1 or 2.
			int idx = new Random().nextInt(bannerCount);
			Banner2 bannerInfo = (Banner2)bannerList.get(idx);
			// menuItem is null when the banner's reference id has no entry in the map, and it is
			// still passed on to BannerImageCallback.
			BadgeInfo menuItem = (BadgeInfo)menuItemMap.get(Long.valueOf(bannerInfo.getReferenceId()));
			if (bannerInfo != null)
			{
				MoreCategoryTab currentTab = this.currentTab;

				List shownBannersInCategory = (List)this.shownBannerIds.get(currentTab.viewId);
				if (shownBannersInCategory == null)
				{
					shownBannersInCategory = new ArrayList();
					this.shownBannerIds.put(currentTab.viewId, shownBannersInCategory);
				}
				// Example: banner 7 shown on NEW, then on POPULAR, then on NEW again sends two
				// view events, one per tab.
				if (!shownBannersInCategory.contains(bannerInfo.getReferenceId()))
				{
					EventBuilder builder = EventReporter.newBuilder(AnalyticsEvent.MORE_VIEW_BANNER_IN_MORE_CATEGORY);
					builder.putParam(EventParam.MORE_CATEGORY_BANNER_ID, String.valueOf(bannerInfo.getReferenceId()));
					if (currentTab != null)
					{
						// The reported tab index is 0 for NEW and 1 for any other tab.
						int tabIndex = MoreCategoryTab.NEW.viewId == currentTab.viewId ? 0 : 1;
						builder.putParam(EventParam.MORE_CATEGORY_TAB_INDEX, String.valueOf(tabIndex));
					}
					builder.send();
					shownBannersInCategory.add(Long.valueOf(bannerInfo.getReferenceId()));
				}
			}
			ListView friendsList = (ListView)findViewById(R.id.friends_list);
			ImageView bannerImg = (ImageView)findViewById(R.id.giftImageView);
			// The header is inflated and added only once. On later clicks the activity-wide
			// findViewById above already finds its banner image.
			if (friendsList.getHeaderViewsCount() == 0)
			{
				LayoutInflater inflater = getLayoutInflater();
				View headerView = inflater.inflate(R.layout.more_category_list_header, null, false);
				friendsList.addHeaderView(headerView);
				bannerImg = (ImageView)headerView.findViewById(R.id.giftImageView);
			}
			this.imageLoader.displayImage(bannerImg, bannerInfo.getBannerImageUrl(), new BannerImageCallback(this, bannerImg, menuItem));
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		this.imageLoader.clearCache();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		this.imageLoader.clearAll();
		this.imageLoader.pauseLoading();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		ListView friendsList = (ListView)findViewById(R.id.friends_list);
		// The banner image exists only after showBanner has added the list header, so it is
		// re-enabled only when present.
		if (friendsList.findViewById(R.id.giftImageView) != null) {
			friendsList.findViewById(R.id.giftImageView).setEnabled(true);
		}
		// Every resume reports the current tab view again, except the first one right after
		// onCreate.
		if (this.tabViewJustTracked) {
			this.tabViewJustTracked = false;
		} else if (this.currentTab == MoreCategoryTab.NEW) {
			AnalyticsTracker.getInstance().track("more_app_category_new", new ParamBuilder().putParam(ParamKey.MORE_APP_CATEGORY, String.valueOf(this.categoryId)));
		} else if (this.currentTab == MoreCategoryTab.POPULAR) {
			AnalyticsTracker.getInstance().track("more_app_category_friendspick", new ParamBuilder().putParam(ParamKey.MORE_APP_CATEGORY, String.valueOf(this.categoryId)));
		}
	}

	final void showEmptyState()
	{
		View emptyView = findViewById(R.id.category_not_exist);
		if (emptyView != null)
		{
			emptyView.setVisibility(View.VISIBLE);
			ListView friendsList = (ListView)findViewById(R.id.friends_list);
			if (friendsList != null) {
				friendsList.setVisibility(View.GONE);
			}
		}
		// The retry button is looked up and given its listener only once, and later calls only
		// show the empty view again.
		if (this.retryButton == null)
		{
			this.retryButton = ((Button)findViewById(R.id.connection_retry_button));
			if (this.retryButton != null) {
				this.retryButton.setOnClickListener(new CategoryListToggleListener(this));
			}
		}
	}

	final void adjustBannerHeight(ImageView bannerImageView, Drawable drawable)
	{
		View parent = (View)bannerImageView.getParent();

		int windowWidth = getResources().getDisplayMetrics().widthPixels;
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();

		// Sizes the banner's container to the full window width while keeping the drawable's
		// aspect ratio. For example, a 1080 px window and a 540x200 drawable give 1080 / 540 * 200
		// = 400 px. The division is in float, and the drawable needs a positive intrinsic width.
		parent.getLayoutParams().height = ((int)((float)windowWidth / width * height));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ListView friendsList = (ListView)findViewById(R.id.friends_list);
		// List positions include header views. With the banner header present, position 1 is
		// adapter item 0, and a click on the header gives a negative index and is ignored.
		int itemPosition = position - friendsList.getHeaderViewsCount();
		if (itemPosition < 0) {
			return;
		}

		BadgeInfo menuItem = (BadgeInfo)this.friendsAdapter.getItem(itemPosition);
		EventBuilder builder = EventReporter.newBuilder(AnalyticsEvent.MORE_CLICK_ITEM_IN_MORE_CATEGORY)
		.putParam(EventParam.MORE_CATEGORY_ITEM_ID, String.valueOf(menuItem.getId()));
		MoreCategoryTab curTab = this.currentTab;
		if (curTab != null)
		{
			int tabIndex = MoreCategoryTab.NEW.viewId == curTab.viewId ? 0 : 1;
			builder.putParam(EventParam.MORE_CATEGORY_TAB_INDEX, String.valueOf(tabIndex));
		}
		builder.send();
		AnalyticsTracker.getInstance().track(TrackingEvent.MORE_APP_CATEGORY_CLICK.setAction(String.valueOf(menuItem.getId())), null);

		handleItemAction(menuItem);
	}

	final void handleItemAction(BadgeInfo menuItem)
	{
		MoreMenuManager manager = MoreMenuManager.getInstance();
		// A true result means a new mark was cleared, so the list is redrawn without it.
		if (manager.clearNewBadge(menuItem.getId())) {
			this.friendsAdapter.notifyDataSetChanged();
		}

		// Native apps launch through launchByType with package, market and campaign data. Web apps
		// launch their target URL as a scheme, and web pages open it. Any other type does nothing.
		switch (menuItem.getItemType())
		{
		case NATIVE_APP:
			this.handler.launchByType(menuItem.getPackageName(), menuItem.getMarketUrl(), menuItem.getCampaignUrl(), menuItem.getItemCategory());
			return;
		case WEB_APP:
			this.handler.launchScheme(menuItem.getTargetUrl());
			return;
		case WEB_PAGE:
			this.handler.openUrl(menuItem.getTargetUrl());
			return;
		default:
		}
	}
}
