/*
 * Fragment that shows the more menu as a grid it builds by hand in a TableLayout. refreshGrid
 * fills the MoreMenuAdapter from the current MainTabs, lays out rows of column-count cells while
 * reusing the previous item views, and appends a full-width top-banner row. Menu info comes from
 * the cached copy or a background MenuDataLoader at creation, then from InfoCallback, broadcasts,
 * sync events, sticker changes and network listeners. InfoCallback and RefreshListener post to
 * MoreMenuHandler, while UpdateBroadcastReceiver calls refreshGrid directly. Most listeners are
 * registered in onFrontVisibilityChanged while the fragment is front-visible and removed in
 * onHiddenHook; the profile sync listener lives from createView to onDestroyHook.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.activity.main.BaseMainFragment;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.MoreMenuIconImageView;
import jp.quatenex.line.barato.model.Banner;
import jp.quatenex.line.barato.model.BadgeInfo;
import jp.quatenex.line.barato.model.BadgeType;
import jp.quatenex.line.barato.model.BannerList;
import jp.quatenex.line.barato.model.MainTabs;
import jp.quatenex.line.barato.model.MenuItemType;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.LocaleUtils;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.AccountManager;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.BaseImageFactory;
import unnamed.BroadcastHelper;
import unnamed.DataChangeListener;
import unnamed.EventListener;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.IconImageSize;
import unnamed.ImageLoadListener;
import unnamed.ThumbnailSource;
import unnamed.MoreMenuManager;
import unnamed.NeloReporter;
import unnamed.NetworkListener2;
import unnamed.NetworkStateMonitor;
import unnamed.OperationType;
import unnamed.ParamBuilder;
import unnamed.ParamKey;
import unnamed.ApiCallback3;
import unnamed.SettingDao;
import unnamed.StickerDownloader;
import unnamed.SyncManager;

public class MoreMenuFragment extends BaseMainFragment
{
	MoreMenuAdapter adapter;
	MainTabs info;
	private BaseImageFactory imageLoader;
	/**
	 * Messages 0 and 2 rebuild the grid with a new banner and 3 rebuilds it keeping the banner;
	 * see MoreMenuHandler.
	 */
	final Handler handler = new MoreMenuHandler(this);
	/**
	 * Set in createView and consumed by the first front-visible pass of onFrontVisibilityChanged,
	 * which then reuses isDefaultInfo instead of forcing false.
	 */
	private boolean initialized = false;
	private boolean landscape = false;

	/**
	 * -1 means no banner has been shown yet. createTopBanner rebuilds banner content only when the
	 * incoming id differs, and the id is also reported with the tab view.
	 */
	private long bannerId = -1L;
	private Banner topBanner = null;
	private NetworkListener2 updateListener = new ReloadListener(this);
	/**
	 * Both action strings are prefixed with the class name. newUpdateBadgeIntent and
	 * newUpdateInfoIntent build them, and UpdateBroadcastReceiver matches against them.
	 */
	static final String updateBadgeAction = MoreMenuFragment.class.getName() + ".INTENT_ACTION_UPDATE_BADGE";
	static final String updateInfoAction = MoreMenuFragment.class.getName() + ".INTENT_ACTION_UPDATE_INFO";
	/**
	 * Sync operations that trigger badgeListener, which is subscribed only while the fragment is
	 * front-visible.
	 */
	private static final OperationType[] badgeEventTypes = { OperationType.LEAVE_GROUP, OperationType.BLOCK_CONTACT, 
		OperationType.ADD_CONTACT, OperationType.NOTIFIED_RECOMMEND_CONTACT };
	private final EventListener badgeListener = new ListUpdateHandler(this, handler);
	private static final OperationType[] profileEventTypes = {OperationType.UPDATE_PROFILE};
	private final EventListener infoListener = new ListRefreshHandler(this, handler);
	private final DataChangeListener refreshListener = new RefreshListener(this);
	private final BroadcastReceiver receiver = new UpdateBroadcastReceiver(this);
	ApiCallback3 infoCallback = new InfoCallback(this);
	private View topBannerView;
	private AdapterView.OnItemClickListener itemClickListener = new IconClickListener(this);
	long lastUpdateTime;
	boolean isDefaultInfo;
	TableLayout tableLayout;
	/**
	 * Item views from the previous refreshGrid, polled in order so each cell position gets back
	 * the view it had before.
	 */
	private LinkedList recycledViews;

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.createView(inflater, container, savedInstanceState);
		this.container = ((ViewGroup)inflater.inflate(2130903443, null));

		NeloReporter.logCallerStack();
		this.imageLoader = new BaseImageFactory(this.context, "More-Menu-Image");
		adapter = new MoreMenuAdapter(this.getMainActivity(),this.context, this.imageLoader);
		adapter.itemClickListener=itemClickListener;
		this.tableLayout = ((TableLayout)this.container.findViewById(2131625624));
		this.recycledViews = new LinkedList();
		this.initialized = true;
		if (!ThemeManager.applyViewTheme(this.container, ThemeKey.MOREMENU_VIEW))
			this.container.setBackgroundResource(2131558490);
		// Subscribed here and not on visibility, so profile updates reach infoListener until
		// onDestroyHook.
		SyncManager.getInstance().subscribe(this.infoListener, profileEventTypes);

		// When front-visible, cached info is applied synchronously; otherwise MenuDataLoader runs
		// on the background executor.
		if (frontVisible)
			applyInfo(MoreMenuManager.getInstance().getCachedMoreMenuInfo());
		else
			executeAll(new Runnable[] { new MenuDataLoader(this) });
		return this.container;
	}

	final void applyInfo(MainTabs info)
	{

		// A null info is replaced by the default tabs and flagged, and loadData passes that flag
		// on to ModelUpdateTask and BannerLoadTask.
		this.info = info;
		if (this.info == null)
		{
			this.info = MainTabs.createDefault();
			isDefaultInfo = true;
		}
		else 
		{   this.isDefaultInfo = false;
		}
		refreshGrid(true);
		if (frontVisible)
			loadData(isDefaultInfo, false, null);

	}

	@Override
	public final void onDestroyHook()
	{
		super.onDestroyHook();
		// Clears and pauses the image factory created in createView; it is not recreated until
		// createView runs again.
		imageLoader.clearAll();
		imageLoader.pauseLoading();
		SyncManager.getInstance().unsubscribe(this.infoListener);
	}

	@Override
	public final void onStopHook()
	{
		// Stopping goes through the same path as a visibility change with visible set to false.
		onFrontVisibilityChanged(false);
	}

	@Override
	public final void onFrontVisibilityChanged(boolean visible)
	{
		super.onStopHook();
		// Registration depends on the frontVisible field. The visible argument only chooses
		// between delayed and immediate work below.
		if (this.frontVisible)
		{
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(updateBadgeAction);
			intentFilter.addAction(updateInfoAction);
			BroadcastHelper.registerReceiver(this.context, this.receiver, intentFilter);
			SyncManager.getInstance().subscribe(this.badgeListener, badgeEventTypes);
			StickerDownloader.getInstance().addListener(this.refreshListener);
			NetworkStateMonitor.getInstance().addListener(this.updateListener);
			Runnable runnable = null;
			Boolean isDefault;
			// The first pass after createView builds a badge task only when visible and both the
			// adapter and the table exist.
			if (this.initialized)
			{
				this.initialized = false;
				isDefault = Boolean.valueOf(this.isDefaultInfo);
				if ((visible) && (this.adapter != null) && (this.tableLayout != null))
				{
					runnable = this.adapter.buildBadgeTask(this.tableLayout);
				}
			}
			else
			{
				isDefault = Boolean.valueOf(false);
				// When the info was marked dirty, the grid is rebuilt with a new banner and no
				// badge task is created, so runnable stays null.
				if(MoreMenuManager.getInstance().consumeInfoDirty())
				{
					refreshGrid(true);
				}
				else
				{
					if ((this.adapter!=null)&&(this.tableLayout!=null))
					{
						runnable = this.adapter.buildBadgeTask(this.tableLayout);
					}
					if (visible)
						this.handler.postDelayed(new ActivityResumeTask(this), 300L);
					else
					{
						// The returned view is discarded; the call still updates bannerId and
						// topBanner when a new banner arrived.
						this.createTopBanner();
					}
				}
			}
			loadData(isDefault.booleanValue(), visible, runnable);
			// The column count is checked again on each visible pass, since the orientation may
			// have changed while hidden.
			updateOrientation();
			NeloReporter.resetLaunchFailures();
			// bannerId is still -1 here if no banner has been shown.
			AnalyticsTracker.getInstance().track("moretab", new ParamBuilder().putParam(ParamKey.BANNER_ID, String.valueOf(this.bannerId)));
		}
	}

	private void loadData(boolean paramBoolean1, final boolean paramBoolean2, Runnable paramRunnable)
	{
		// paramBoolean1 marks default info, and paramBoolean2 chooses a 300 ms delayed post over
		// immediate background execution.
		ModelUpdateTask localModelUpdateTask = new ModelUpdateTask(this, paramBoolean1);
		if (paramBoolean2)
		{
			Handler localHandler = this.handler;
			RunnablePairTask localRunnablePairTask = new RunnablePairTask(this, paramRunnable, localModelUpdateTask);
			localHandler.postDelayed(localRunnablePairTask, 300L);
		}
		else
		{
			// A null paramRunnable is skipped by executeAll, so only the model update runs.
			executeAll(new Runnable[] { paramRunnable, localModelUpdateTask });
		}

		// reload the menu info when it is missing, outdated or flagged for update
		boolean bool = SettingDao.getInstance().getBooleanSetting(PreferenceKey.MORE_MENU_INFO_NEED_UPDATE, false);
		String str = LocaleUtils.getLanguageCode();
		// Menu info is reloaded when it is missing, its language differs from the device language,
		// the setting flag is on, or the app's API version is newer. For example, info with API
		// version 2 under API_VERSION 3 schedules BannerLoadTask after 500 ms.
		if ((this.info == null) || (!str.equals(this.info.getLanguage())) || (bool) || (AppConfig.API_VERSION > this.info.getApiVersion()))
		{
			ThreadPoolManager.getScheduledExecutor(ExecutorType.BASEACTIVITY).schedule(new BannerLoadTask(this, paramBoolean1),500L, TimeUnit.MILLISECONDS);
		}
	}

	static void executeAll(Runnable[] paramArrayOfRunnable)
	{
		for (Runnable localRunnable : paramArrayOfRunnable)
		{
			// Null entries are skipped, which lets callers pass an optional task.
			if (localRunnable != null)
				ThreadPoolManager.getSingleExecutor(ExecutorType.BASEACTIVITY).execute(localRunnable);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{  
		super.onConfigurationChanged(newConfig);
		updateOrientation();  
	}

	private void updateOrientation()
	{
		int orientation = activity.getWindowManager().getDefaultDisplay().getOrientation();
		// Rotations of 90 and 270 count as landscape, giving 4 columns; the others give 3.
		boolean landscapeMode = (orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_270);
		// The column count is set only when the mode flips. Because landscape starts as false, a
		// first portrait check leaves the adapter's own default in place.
		if (this.landscape != landscapeMode)
		{
			this.landscape = landscapeMode;
			int columnNum = landscape ? 4 : 3;
            adapter.setColumnCount(columnNum);
		}
	}

	@Override
	public final void onHiddenHook()
	{
		super.onHiddenHook();
		// Undoes each registration that onFrontVisibilityChanged makes.
		BroadcastHelper.unregisterReceiver(this.context, this.receiver);
		SyncManager.getInstance().unsubscribe(this.badgeListener);
		StickerDownloader.getInstance().removeListener(this.refreshListener);
		NetworkStateMonitor.getInstance().removeListener(this.updateListener);
	}

	final void refreshGrid(boolean rebuildBanner)
	{
		// Clears the dirty flag, so the next visibility pass does not rebuild the grid a second
		// time.
		MoreMenuManager.getInstance().consumeInfoDirty();
		int j = this.tableLayout.getChildCount();
		for (int i = 0; i < j; i++)
			((ViewGroup)this.tableLayout.getChildAt(i)).removeAllViews();
		this.tableLayout.removeAllViews();
		this.adapter.clear();
		if (this.info != null)
		{
			List tabs = Collections.unmodifiableList(this.info.getTabs());
			MoreMenuAdapter localAdapter = this.adapter;
			for (BadgeInfo badgeInfo : (List<BadgeInfo>)tabs)
				localAdapter.add(badgeInfo);

			LinkedList newRecycledViews = new LinkedList();
			int columnNum = this.adapter.getColumnCount();
			int rowNum = this.adapter.getRowCount();
			// Every column is stretchable, so the cells share the table's width evenly.
			for (int m = 0; m < columnNum; m++)
				this.tableLayout.setColumnStretchable(m, true);
			int cnt = 0;
			// Cells are filled row by row: with 3 columns, the cell in row 1, column 2 gets
			// position 5.
			for (int n = 0; n < rowNum; n++)
			{
				TableRow row = new TableRow(this.context);
				for (int ii = 0; ii < columnNum; ii++)
				{
					// reuse item views from the previous layout where possible
					View view = this.adapter.getView(cnt, (View)this.recycledViews.poll(), row);
					newRecycledViews.add(view);
					// Clickability follows the adapter, so a cell whose position is disabled
					// ignores taps.
					view.setClickable(this.adapter.isEnabled(cnt));
					row.addView(view);
					cnt++;
				}
				this.tableLayout.addView(row);
			}
			// Views polled but not reused are dropped, and the next rebuild recycles only the
			// views used this time.
			this.recycledViews.clear();
			this.recycledViews = newRecycledViews;
			this.adapter.loadBadges(this.tableLayout);
			int spanCnt = this.adapter.getColumnCount();
			// Only a rebuild with a new banner asks createTopBanner to compare banner ids;
			// otherwise the existing banner's image is loaded again.
			if (rebuildBanner) {
				this.topBannerView = createTopBanner();
			} else {
				if (this.topBanner != null && this.topBannerView != null) {
					bindBanner(this.topBanner, this.topBannerView);
				}
			}

			// The banner row spans every column and is always the last row of the table.
			if (this.topBannerView != null) {
				TableRow tanner_row = new TableRow(context);
				TableRow.LayoutParams params = new TableRow.LayoutParams();
				params.span = spanCnt;
				tanner_row.addView(this.topBannerView,params);
				tableLayout.addView(tanner_row);
			}
		}
	}

	/**
	 * Returns the banner view for the current info, or null when there is no info or banner list;
	 * refreshGrid stores whatever it returns.
	 */
	final View createTopBanner()
	{
		View topBanner = null;
		if (this.info != null)
		{
			BannerList bannerList = this.info.getTopBanner();
			if (bannerList != null)
			{
				Banner topBanner2 = bannerList.getTopBanner();
				// A new banner id triggers a full rebuild and a view event. A missing banner or
				// the same id reuses the old view and banner.
				if ((topBanner2 != null) && (this.bannerId != topBanner2.getId()))
				{
					this.bannerId = topBanner2.getId();
					this.topBanner = topBanner2;
					topBanner = this.topBannerView;
					EventReporter.newBuilder(AnalyticsEvent.MORE_VIEW_BANNER_IN_MORE)
					.putParam(EventParam.MORE_BANNER_ID, String.valueOf(this.topBanner.getId()))
					.send();
					// The existing banner view is reused when there is one, so only the first
					// banner inflates a layout.
					if (topBanner == null){
						topBanner = this.activity.getLayoutInflater().inflate(2130903447, null);
					}
					if (!ThemeManager.applyViewTheme(topBanner, ThemeKey.MOREMENU_TOPBANNER_ITEM))
						topBanner.setBackgroundResource(2130839314);
					bindBanner(this.topBanner, topBanner);
					TextView topBannerTitle = (TextView)topBanner.findViewById(2131625641);
					if (this.topBanner.getBadgeType() == BadgeType.OFF)
						topBannerTitle.setText(this.topBanner.getTitle());
					else
					{
						// prefix the title with the badge icon
						SpannableStringBuilder ssb = new SpannableStringBuilder(this.topBanner.getTitle());
						Context context = this.context;
						Banner banner = this.topBanner;
						ImageSpan imgSp = new ImageSpan(context, banner.getBadgeType().getIconRes(), 1);
						// Two spaces are inserted and the first is covered by the badge icon,
						// leaving a space between the icon and the title.
						ssb.insert(0, "  ").setSpan(imgSp, 0, 1, 18);
						topBannerTitle.setText(ssb, TextView.BufferType.SPANNABLE);
					}
					TextView topBannerTitle2 = (TextView)topBanner.findViewById(2131625642);
					topBannerTitle2.setText(this.topBanner.getSubTitle());
					// The listener is bound to this banner instance, so a later banner gets its
					// own listener when its id changes.
					topBanner.setOnClickListener(new TopBannerClickListener(this, this.topBanner));
				}
				else{
					topBanner = this.topBannerView;
					bindBanner(this.topBanner, this.topBannerView);
				}
			}
		}
		return topBanner;
	}

	private void bindBanner(Banner paramBanner, View paramView)
	{
		// Does nothing unless both a banner and a view exist.
		if ((paramBanner == null) || (paramView == null))
			return;
		MoreMenuIconImageView localMoreMenuIconImageView = (MoreMenuIconImageView)paramView.findViewById(2131625626);
		// Requested at TOPBANNER size and keyed by banner id and version.
		ThumbnailSource localRequest = new ThumbnailSource(paramBanner.getId(), paramBanner.getVersion(), IconImageSize.TOPBANNER, paramBanner.getIconUrlBase());
		this.imageLoader.displayImageSource(localMoreMenuIconImageView, localRequest, new ImageLoadListener());
	}

	final void openItem(BadgeInfo info)
	{

		try
		{
			// Dispatches on item type: URL types open the target URL, native apps are launched by
			// package, and other types are ignored.
			switch (info.getItemType())
			{
			case OWN_VIEW:
				moreMenu.openUrl(info.getTargetUrl());
				break;
			case WEB_APP:
			case CATEGORY_TOP:

				// A MY_HOME item opens the home screen for the current user instead of a URL.
				if (info.getItemCategory() == MenuItemType.MY_HOME){
					String strAcc = AccountManager.getInstance().getUserId();
					ActivityLauncher.launch(this.context, strAcc, GroupSourceType.LINE_MORE);
				}
				else{
					moreMenu.openUrl(info.getTargetUrl());
				}
				break;
			case NATIVE_APP:
				moreMenu.launchByType(info.getPackageName(),info.getMarketUrl(),info.getCampaignUrl(),info.getItemCategory());
				break;
			case WEB_PAGE:
				moreMenu.openUrl(info.getTargetUrl());
				break;
			default:
				break;
			}
		}
		catch (ActivityNotFoundException localActivityNotFoundException)
		{
		}
	}

	public static Intent newUpdateBadgeIntent()
	{
		// Only delivered while the fragment is front-visible, because the receiver is registered
		// only then. It rebuilds the grid keeping the banner.
		return new Intent(updateBadgeAction);
	}

	public static Intent newUpdateInfoIntent()
	{
		// Replays the cached menu info through InfoCallback, which decides whether a rebuild is
		// needed.
		return new Intent(updateInfoAction);
	}

}
