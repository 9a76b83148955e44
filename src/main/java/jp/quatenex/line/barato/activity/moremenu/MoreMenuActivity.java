/*
 * Fragment for the "more" tab. It lays out the items of a `MoreMenuInfo` as a grid in a
 * `TableLayout`, followed by one row for an ad banner container and one for a top banner; the
 * `isAdEnabled` flag decides which of the two is visible. `onCreateView` inflates the layout and
 * either binds the menu info at once (when restored as the front tab) or loads it on a background
 * executor. `resumeTab` registers a broadcast receiver and listeners only while the tab is in
 * front, and `onPause` removes them. `refreshMenu` runs load and bind tasks on the background
 * executor, or after 300 ms on the shared handler, and schedules a later refresh when the info is
 * stale. `handleItemClick` routes a tapped item by its link type.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.linecorp.advertise.delivery.client.view.AdLoadState;
import com.linecorp.advertise.delivery.client.view.LineADView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.BaseMainTabFragment;
import jp.quatenex.line.barato.analytics.ga.CustomDimension;
import jp.quatenex.line.barato.analytics.ga.GACustomDimensions;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.MoreMenuIconImageView;
import jp.quatenex.line.barato.model.MoreMenuInfo;
import jp.quatenex.line.barato.model.MoreMenuItem;
import jp.quatenex.line.barato.model.MoreMenuItemType;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.model.TopBanner;
import jp.quatenex.line.barato.model.TopBannerBadge;
import jp.quatenex.line.barato.model.TopBannerList;
import jp.quatenex.line.barato.util.DateUtils;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.ad.AdManager;
import jp.quatenex.myhome.android.activity.MyHomeLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.AnalyticsTracker;
import unnamed.MenuInfoManager;
import unnamed.ContactEventHub;
import unnamed.RxEventListener;
import unnamed.LocaleUtils;
import unnamed.MenuListener;
import unnamed.ReceiverUtils;
import unnamed.SettingDao;
import unnamed.MoreTabStats;
import unnamed.BaseImageFactory;
import unnamed.ImageLoadListener;
import unnamed.ThumbnailSource;
import unnamed.IconImageSize;
import unnamed.LocaleManager;
import unnamed.LocaleChangeListener;
import unnamed.ThemeListener;
import unnamed.ThemeManager2;
import unnamed.SearchMenuItem;
import unnamed.AnalyticsEvent;
import unnamed.EventParam;
import unnamed.EventReporter;

/**
 * ホーム -> "もっと見る" タブで表示されるFragment
 */
public class MoreMenuActivity extends BaseMainTabFragment
{
    /**
     * Both actions carry the class name as a prefix. Only intents from createUpdateBadgeIntent and
     * createUpdateInfoIntent match the filter registered in resumeTab(boolean).
     */
    static final String ACTION_UPDATE_BADGE = MoreMenuActivity.class.getName() + ".INTENT_ACTION_UPDATE_BADGE";
    static final String ACTION_UPDATE_INFO = MoreMenuActivity.class.getName() + ".INTENT_ACTION_UPDATE_INFO";
    /**
     * Passed to `ThemeManager2` with `contactListener`, only while the tab is resumed in front.
     */
    private static final SearchMenuItem[] contactEvents;
    /**
     * Passed to `ThemeManager2` with `profileListener` for the whole view lifetime, from
     * `onCreateView` to `onDestroy`.
     */
    private static final SearchMenuItem[] profileEvents;
    /**
     * Item views placed by the previous rebuild, handed to the adapter one by one as convert
     * views; `poll()` gives null once the list is empty.
     */
    private LinkedList<View> recycledViews;
    private BaseImageFactory bannerLoader;
    TableLayout menuTable;
    MoreMenuAdapter menuAdapter;
    MoreMenuInfo menuInfo;
    long lastRefreshTime;
    /**
     * True when `menuInfo` came from `MoreMenuInfo.createDefault()` because none was supplied; it
     * is passed on as the `startABTest` flag.
     */
    boolean usingDefaultInfo;
    /**
     * Set on every front resume from `AdManager.isEnabled()`. It chooses between the ad row and
     * the top banner row, and whether a banner view event is reported.
     */
    boolean isAdEnabled;
    private View topBannerItem;
    MoreMenuBannerContainerView bannerContainer;
    final MyViewTouchWrapper handler;
    private boolean firstLoad;
    private boolean isLandscape;
    /**
     * Stays -1 until a top banner is bound. When ads are off, this value is sent as the
     * `BANNER_ID` custom dimension, so a screen tracked before binding carries -1.
     */
    private long bannerId;
    TopBanner banner;
    private LocaleChangeListener bannerListener;
    private final ThemeListener contactListener;
    private final ThemeListener profileListener;
    private final RxEventListener rxEventListener;
    private final BroadcastReceiver updateReceiver;
    MenuListener menuListener;
    private AdapterView.OnItemClickListener itemClickListener;

    public MoreMenuActivity()
    {
        // One handler is shared by both theme listeners and the delayed bind and refresh tasks.
        // onDestroy() releases it.
        this.handler = new MyViewTouchWrapper(this);
        this.firstLoad = false;
        this.isLandscape = false;
        this.bannerId = -1L;
        this.banner = null;
        // Each listener is created once, so the same instance that is registered can later be
        // unregistered.
        this.bannerListener = new LocaleChangeHandler(this);
        this.contactListener = new ThemeChangeListener(this, this.handler);
        this.profileListener = new MyViewGestureListener(this, this.handler);
        this.rxEventListener = new RxEventHandler(this);
        this.updateReceiver = new ReceiveEventListener(this);
        this.menuListener = new MoveUpdateListener(this);
        this.itemClickListener = new DialogOkListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Runs first so that `frontVisible` is restored before it is read below.
        super.onCreateView(inflater, container, savedInstanceState);
        this.containerView = (ViewGroup) inflater.inflate(R.layout.more_menu_main, null);
        MoreTabStats.onTabCreated();
        this.bannerLoader = new BaseImageFactory(this.context);
        // The adapter must exist before `addBannerRow()`, which reads its column count for the row
        // span.
        this.menuAdapter = new MoreMenuAdapter(this.getActivity(), this.context, this.bannerLoader);
        this.menuAdapter.itemClickListener = this.itemClickListener;
        this.menuTable = (TableLayout) this.containerView.findViewById(R.id.more_menu_table);
        this.recycledViews = new LinkedList<View>();
        this.bannerContainer = new MoreMenuBannerContainerView(this.getActivity());
        this.addBannerRow();
        // Both banner rows start hidden; `resumeTab` or `rebuildMenu` later shows exactly one of
        // them.
        this.bannerContainer.setVisibility(View.GONE);
        this.topBannerItem = this.activity.getLayoutInflater().inflate(R.layout.more_menu_topbanner_item, null);
        // When no theme is applied to the view, this falls back to the default background.
        if (!ThemeManager.applyViewTheme(this.topBannerItem, ThemeKey.MOREMENU_TOPBANNER_ITEM)) {
            this.topBannerItem.setBackgroundResource(R.drawable.moremenu_topbanner_bg_default);
        }
        this.addTopBannerRow();
        this.topBannerItem.setVisibility(View.GONE);
        // firstLoad makes the first resumeTab(boolean) skip the change check and the delayed refresh. It
        // also passes usingDefaultInfo on as the startABTest flag.
        this.firstLoad = true;
        if (!ThemeManager.applyViewTheme(this.containerView, ThemeKey.MOREMENU_VIEW)) {
            this.containerView.setBackgroundResource(2131624073);
        }
        ThemeManager2.getInstance().register(this.profileListener, MoreMenuActivity.profileEvents);
        // A tab restored in front takes the info synchronously from `MenuInfoManager`; otherwise
        // `LoadMenuTask` runs on the background executor.
        if (this.frontVisible) {
            this.updateMenuInfo(MenuInfoManager.getInstance().getMenuInfo());
        }
        else {
            executeAll(new Runnable[] { new LoadMenuTask(this) });
        }
        return this.containerView;
    }

    /**
     * A null argument becomes the default info with `usingDefaultInfo` set. The rebuild passes
     * `preserveBannerTop` true, so an already bound banner is kept. A front tab then refreshes at
     * once on the executor, with `usingDefaultInfo` as the `startABTest` flag.
     */
    private void updateMenuInfo(final MoreMenuInfo info) {
        this.menuInfo = info;
        if (this.menuInfo == null) {
            this.menuInfo = MoreMenuInfo.createDefault();
            this.usingDefaultInfo = true;
        }
        else {
            this.usingDefaultInfo = false;
        }
        this.rebuildMenu(true);
        if (this.frontVisible) {
            this.refreshMenu(this.usingDefaultInfo, false, null);
        }
    }

    /**
     * Appends a single row whose one cell spans all grid columns; for example, with 3 columns the
     * span is 3. Because the row goes to the end of the table, it sits below any item rows already
     * added.
     */
    private void addBannerRow() {
        final TableRow row = new TableRow(this.context);
        final TableRow.LayoutParams params = new TableRow.LayoutParams();
        params.span = this.menuAdapter.getColumnCount();
        row.addView(this.bannerContainer, params);
        this.menuTable.addView(row);
    }

    private void addTopBannerRow() {
        final TableRow row = new TableRow(this.context);
        final TableRow.LayoutParams params = new TableRow.LayoutParams();
        params.span = this.menuAdapter.getColumnCount();
        row.addView(this.topBannerItem, params);
        this.menuTable.addView(row);
    }

    /**
     * Stops banner image loading and releases the shared handler, then removes the one listener
     * that `onPause` does not remove.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.bannerLoader.clearAll();
        this.bannerLoader.pauseLoading();
        this.handler.release();
        // Only profileListener is registered in onCreateView(...). The listeners registered in resumeTab(boolean) are
        // removed in onPause().
        ThemeManager2.getInstance().unregister(this.profileListener);
    }

    @Override
    public final void onResume() {
        // Showing the tab this way goes through resumeTab(false), the unselected path.
        this.resumeTab(false);
    }

    @Override
    public final void resumeTab(final boolean selected) {
        // This calls the base onResume() directly. Calling this class's onResume() would call resumeTab(false) again and
        // recurse.
        super.onResume();
        // Nothing below runs for a tab that is not in front. The receiver and listeners registered
        // here are removed in onPause().
        if (!this.frontVisible) {
            return;
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction(MoreMenuActivity.ACTION_UPDATE_BADGE);
        filter.addAction(MoreMenuActivity.ACTION_UPDATE_INFO);
        ReceiverUtils.register(this.context, this.updateReceiver, filter);
        ThemeManager2.getInstance().register(this.contactListener, MoreMenuActivity.contactEvents);
        ContactEventHub.getInstance().addListener(this.rxEventListener);
        LocaleManager.getInstance().addListener(this.bannerListener);
        // True only on the first resume after creation, and only when the default info is in use;
        // every later resume passes false.
        Boolean dropFirstLoadFlag;
        Runnable adjustMenuLayoutTask = null;
        // The first resume skips the change check and the delayed refresh; a badge task is built
        // only when the tab is selected.
        if (this.firstLoad) {
            this.firstLoad = false;
            dropFirstLoadFlag = this.usingDefaultInfo;
            if (selected && this.menuAdapter != null && this.menuTable != null) {
                adjustMenuLayoutTask = this.menuAdapter.buildBadgeTask(this.menuTable);
            }
        }
        else {
            dropFirstLoadFlag = false;
            // When the info changed, the whole menu is rebuilt and no badge task or delayed
            // refresh is queued.
            if (MenuInfoManager.getInstance().checkChanged()) {
                this.rebuildMenu(true);
            }
            else {
                if (this.menuAdapter != null && this.menuTable != null) {
                    adjustMenuLayoutTask = this.menuAdapter.buildBadgeTask(this.menuTable);
                }
                // A selected tab refreshes after 300 ms; an unselected one rebinds the top banner
                // now without forcing it.
                if (selected) {
                    this.handler.postDelayed(new RefreshMenuTask(this), 300L);
                }
                else {
                    this.bindTopBanner(false);
                }
            }
        }
        // `selected` becomes the `now` argument: true posts load and bind after 300 ms on the
        // handler, false submits them at once to the executor.
        this.refreshMenu(dropFirstLoadFlag.booleanValue(), selected, adjustMenuLayoutTask);
        this.updateOrientation();
        MoreTabStats.onTabShown();
        // The flag is stored here so that `rebuildMenu` and `bindTopBanner` can read it later.
        if (this.isAdEnabled = AdManager.isEnabled()) {
            AnalyticsTracker.getInstance().trackScreen("moretab");
            AdManager.onShown();
            final MoreMenuBannerContainerView bannerContainer = this.bannerContainer;
            // 読み込み中でなければ次の広告に切り替えて読み込む
            if (bannerContainer.currentAd == null || bannerContainer.currentAd.getLoadState() != AdLoadState.LOADING) {
                // `adIndex` records the pool position of the new ad, and `isAdLoaded` is cleared
                // before `load()` so that it refers only to this ad.
                bannerContainer.currentAd = (LineADView) bannerContainer.adPool.next();
                bannerContainer.adIndex = bannerContainer.adPool.getIndex();
                bannerContainer.isAdLoaded = false;
                bannerContainer.currentAd.load();
            }
            this.bannerContainer.setVisibility(View.VISIBLE);
            this.topBannerItem.setVisibility(View.GONE);
        }
        else {
            // With ads off, the screen is tracked with the current top banner id as a custom
            // dimension.
            final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            final GACustomDimensions gaCustomDimensions = new GACustomDimensions();
            gaCustomDimensions.put(CustomDimension.BANNER_ID.getKey(), String.valueOf(this.bannerId));
            tracker.trackScreen("moretab", gaCustomDimensions);
            this.bannerContainer.setVisibility(View.GONE);
            this.topBannerItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A refresh is scheduled 500 ms later when there is no info, when its date is not today, when
     * the `MORE_MENU_INFO_NEED_UPDATE` setting is true, or when its version is below 3. For
     * example, info dated today with version 2 and the setting false is still refreshed, because 3
     * > 2.
     */
    private void refreshMenu(final boolean startABTest, final boolean now, final Runnable loadMenuTask) {
        final BindMenuTask bindMenuTask = new BindMenuTask(this, startABTest);
        if (now) {
            // `loadMenuTask` may be null; `DelayedBindTask` and `executeAll` both receive it as
            // is.
            this.handler.postDelayed(new DelayedBindTask(this, loadMenuTask, bindMenuTask), 300L);
        }
        else {
            executeAll(loadMenuTask, bindMenuTask);
        }
        final boolean needReload = SettingDao.getInstance().getBooleanSetting(PreferenceKey.MORE_MENU_INFO_NEED_UPDATE, false);
        final String dateStr = DateUtils.getTodayString();
        if (this.menuInfo == null || !dateStr.equals(this.menuInfo.getDate()) || needReload || 3L > this.menuInfo.getVersion()) {
            BackgroundExecutor.getScheduler(ExecutorType.BASEACTIVITY).schedule(new ScheduledRefreshTask(this, startABTest), 500L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Submits each non-null runnable to the `BASEACTIVITY` executor in array order; null entries
     * are skipped, so callers may pass an optional task.
     */
    private static void executeAll(final Runnable... runnables) {
        for (int length = runnables.length, i = 0; i < length; ++i) {
            final Runnable runnable = runnables[i];
            if (runnable != null) {
                BackgroundExecutor.getExecutor(ExecutorType.BASEACTIVITY).execute(runnable);
            }
        }
    }

    /**
     * Returns without touching any view when there is no info, no banner list or no banner. If a
     * banner is already bound and either `forceUpdate` is true or the id is unchanged, only the
     * icon is reloaded and the text and click listener stay. Otherwise the new banner is stored
     * and its view event is reported when ads are off, then its title, badge, description and
     * listener are bound.
     */
    final void bindTopBanner(final boolean forceUpdate) {
        if (this.menuInfo == null) {
            return;
        }
        final TopBannerList topbanners = this.menuInfo.getTopBanners();
        if (topbanners == null) {
            return;
        }
        final TopBanner newBanner = topbanners.getBanner();
        if (newBanner == null) {
            return;
        }
        this.topBannerItem.findViewById(R.id.moremenu_topbanner_bg).setVisibility(View.VISIBLE);
        if (this.banner != null && (forceUpdate || this.bannerId == newBanner.getId())) {
            this.loadBannerIcon();
            return;
        }
        this.bannerId = newBanner.getId();
        this.banner = newBanner;
        if (!this.isAdEnabled) {
            EventReporter.newBuilder(AnalyticsEvent.MORE_VIEW_BANNER_IN_MORE).putParam(EventParam.MORE_BANNER_ID, String.valueOf(this.banner.getId())).send();
        }
        this.loadBannerIcon();
        final TextView textTitle = (TextView) this.topBannerItem.findViewById(R.id.more_menu_topbanner_title);
        if (this.banner.getBadge() == TopBannerBadge.OFF) {
            textTitle.setText(this.banner.getTitle());
        }
        else {
            final SpannableStringBuilder ssb = new SpannableStringBuilder(this.banner.getTitle());
            final ImageSpan span = new ImageSpan(this.context, this.banner.getBadge().getIconResId(), 1);
            // Two spaces are inserted at the start, and the `ImageSpan` covers the first one; the
            // second space separates the badge from the text. Alignment 1 is `ALIGN_BASELINE`, and
            // flag 18 is `SPAN_INCLUSIVE_INCLUSIVE`. For example, "Sale" becomes "  Sale", with
            // character 0 drawn as the badge.
            ssb.insert(0, "  ").setSpan(span, 0, 1, 18);
            textTitle.setText(ssb, TextView.BufferType.SPANNABLE);
        }
        ((TextView) this.topBannerItem.findViewById(R.id.more_menu_topbanner_description)).setText(this.banner.getDescription());
        this.topBannerItem.setOnClickListener(new BannerClickListener(this));
    }

    /**
     * Needs `banner` to be non-null; `bindTopBanner` calls it only after a banner is set.
     */
    private void loadBannerIcon() {
        this.bannerLoader.displayImageSource((MoreMenuIconImageView) this.topBannerItem.findViewById(R.id.moremenu_topbanner_icon), new ThumbnailSource(this.banner.getId(), this.banner.getIconVersion(), IconImageSize.TOPBANNER, this.banner.getIconPath()), new ImageLoadListener());
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.updateOrientation();
    }

    private void updateOrientation() {
        // `getOrientation()` returns a `Surface` rotation: 1 and 3 (90° and 270°) count as
        // landscape.
        final int rotation = this.activity.getWindowManager().getDefaultDisplay().getOrientation();
        final boolean isLandscape = rotation == 1 || rotation == 3;
        // `isLandscape` starts false, so a first call in portrait changes nothing and the adapter
        // keeps the column count it started with.
        if (this.isLandscape == isLandscape) {
            return;
        }
        this.isLandscape = isLandscape;
        // Landscape uses 4 columns and portrait 3. Only the adapter's count changes here; the
        // table picks it up on its next `rebuildMenu`.
        final int span = this.isLandscape ? 4 : 3;
        this.menuAdapter.setColumnCount(span);
    }

    @Override
    public final void onPause() {
        // Undoes the four registrations that `resumeTab` makes for a front tab.
        super.onPause();
        ReceiverUtils.unregister(this.context, this.updateReceiver);
        ThemeManager2.getInstance().unregister(this.contactListener);
        ContactEventHub.getInstance().removeListener(this.rxEventListener);
        LocaleManager.getInstance().removeListener(this.bannerListener);
    }

    final void rebuildMenu(final boolean preserveBannerTop) {
        MenuInfoManager.getInstance().checkChanged();
        // Each row is emptied before the table is cleared, so the banner views lose their old
        // parent before `addBannerRow` and `addTopBannerRow` add them to new rows.
        for (int rows = this.menuTable.getChildCount(), i = 0; i < rows; ++i) {
            ((ViewGroup) this.menuTable.getChildAt(i)).removeAllViews();
        }
        this.menuTable.removeAllViews();
        this.menuAdapter.clear();
        if (this.menuInfo == null) {
            return;
        }
        for (final MoreMenuItem item : Collections.unmodifiableList(this.menuInfo.getItems())) {
            this.menuAdapter.add(item);
        }
        final LinkedList<View> newRecycledViews = new LinkedList<View>();
        final int column = this.menuAdapter.getColumnCount();
        final int row = this.menuAdapter.getRowCount();
        // Every column is stretchable, so the cells share the full table width.
        for (int c = 0; c < column; ++c) {
            this.menuTable.setColumnStretchable(c, true);
        }
        int k = 0;
        // The grid has `rowCount` × `columnCount` cells, and `k` counts them row by row; with 3
        // columns, row 1, column 2 is `k` = 5.
        for (int r = 0; r < row; ++r) {
            final TableRow tableRow = new TableRow(this.context);
            for (int l = 0; l < column; ++l) {
                // Reuses a view from the previous rebuild when one is left, otherwise passes null.
                final View item2 = this.menuAdapter.getView(k, this.recycledViews.poll(), tableRow);
                newRecycledViews.add(item2);
                item2.setClickable(this.menuAdapter.isEnabled(k));
                tableRow.addView(item2);
                ++k;
            }
            this.menuTable.addView(tableRow);
        }
        // The views placed in this rebuild become the reuse pool for the next one.
        this.recycledViews.clear();
        this.recycledViews = newRecycledViews;
        this.menuAdapter.loadBadges(this.menuTable);
        // `preserveBannerTop` true means a non-forced bind, which keeps an already bound banner.
        this.bindTopBanner(!preserveBannerTop);
        // The banner rows are appended after the item rows, so they appear below the grid.
        this.addBannerRow();
        this.addTopBannerRow();
        if (this.isAdEnabled) {
            this.bannerContainer.setVisibility(View.VISIBLE);
            this.topBannerItem.setVisibility(View.GONE);
        }
        else {
            this.topBannerItem.setVisibility(View.VISIBLE);
            this.bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry points that let other classes in this package call private members of a given
     * instance.
     */
    static void access$1900(final MoreMenuActivity moreMenuActivity, final MoreMenuInfo info) {
        moreMenuActivity.updateMenuInfo(info);
    }

    static void access$2000(final Runnable[] array) {
        executeAll(array);
    }

    static void access$2100(final MoreMenuActivity moreMenuActivity) {
        moreMenuActivity.bindTopBanner(false);
    }

    static void access$2400(final MoreMenuActivity moreMenuActivity) {
        moreMenuActivity.menuAdapter.loadBadges(moreMenuActivity.menuTable);
    }

    /**
     * Routes by link type: web pages to `openUrl`; native apps to `launchByType` with package,
     * store URL and app URL; own views to `launchScheme`. Web apps and category tops go to
     * `launchScheme`, except `MY_HOME` items, which start `MyHomeLauncher` with the user's mid.
     * Other link types match no case. A missing target activity is caught, so the tap has no
     * effect.
     */
    final void handleItemClick(final MoreMenuItem item) {
        try {
            switch (item.getLinkType()) {
                case WEB_PAGE: {
                    this.moreMenuAction.openUrl(item.getLinkUrl());
                    break;
                }
                case NATIVE_APP: {
                    this.moreMenuAction.launchByType(item.getAppPackage(), item.getAppStoreUrl(), item.getAppUrl(), item.getItemType());
                    break;
                }
                case OWN_VIEW: {
                    this.moreMenuAction.launchScheme(item.getLinkUrl());
                    break;
                }
                case WEB_APP:
                case CATEGORY_TOP: {
                    if (item.getItemType() == MoreMenuItemType.MY_HOME) {
                        final String mid = LocaleUtils.getInstance().getMyMid();
                        MyHomeLauncher.start(this.context, mid, GroupSourceType.LINE_MORE);
                        break;
                    }
                    this.moreMenuAction.launchScheme(item.getLinkUrl());
                    break;
                }
            }
        }
        catch (ActivityNotFoundException ignore) {}
    }

    /**
     * This broadcast reaches the tab only while `updateReceiver` is registered, which is while the
     * tab is resumed in front.
     */
    public static Intent createUpdateBadgeIntent() {
        return new Intent(ACTION_UPDATE_BADGE);
    }

    public static Intent createUpdateInfoIntent() {
        return new Intent(ACTION_UPDATE_INFO);
    }
    static {
        contactEvents = new SearchMenuItem[] { SearchMenuItem.LEAVE_GROUP, SearchMenuItem.BLOCK_CONTACT, SearchMenuItem.ADD_CONTACT, SearchMenuItem.NOTIFIED_RECOMMEND_CONTACT };
        profileEvents = new SearchMenuItem[] { SearchMenuItem.UPDATE_PROFILE };
    }
}
