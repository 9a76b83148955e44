/*
 * Hosts the sticker shop's main screen, which has popular, new, event and category tabs over one
 * shared list. onCreate sets up the header, the tab views and a single CategoryStickerAdapter. The
 * first onResume reads the requested tab from the launch intent and calls selectTab. selectTab
 * resets the list state, highlights the tab, points the adapter at the matching ListSource and
 * calls loadList, which fetches through a lazily created StickerListPresenter that reports to
 * ShopListLoadCallback. The listener and callback classes and the static tracking helpers share
 * offset, currentBoxType, listPlace and bannerId. When the pay service is disabled, only the event
 * and category tabs can be shown.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.ScrollIndicaterTabContainer;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;
import jp.quatenex.line.barato.util.ActivityHelper;
import unnamed.AnalyticsTracker;
import unnamed.EventReporter;
import unnamed.TrackingEvent;
import unnamed.ServiceConfigManager;
import unnamed.PurchaseManager;
import unnamed.StickerShopManager;
import unnamed.StickerListPlace;
import unnamed.SnsFeature;
import unnamed.ImageManager;
import unnamed.AnalyticsEvent;
import unnamed.EventParam;
import unnamed.ParamBuilder;
import unnamed.ParamKey;



/**
 * スタンプセンター
 */
public class ShopStickerMainActivity extends BaseActivity
{
    /**
     * Package-visible so the listener and callback classes built with this activity can reach it;
     * onDestroy releases it and sets it to null.
     */
    CategoryStickerAdapter adapter;
    ListView listView;
    private ScrollIndicaterTabContainer tabContainer;

    private TextView popularTab;
    private RelativeLayout newTab;
    private StickerListPresenter listPresenter;
    /**
     * True until the first tab selection; onResume sets it back to true when the adapter is empty,
     * so the next resume selects and loads a tab again.
     */
    private boolean firstLoad = true;
    String presentMid;
    /**
     * Read once in onCreate from the service config; when true, selectTab redirects to the event
     * tab and skips the badge update.
     */
    boolean payServiceDisabled = false;
    View progressView;
    RetryErrorView retryErrorView;
    StickerListPlace listPlace;
    /**
     * Paging position handed to the presenter; selectTab resets it to 0, so each tab starts from
     * its first page.
     */
    int offset = 0;
    private ImageManager imageManager;
    /**
     * Null until the first selectTab; getScreenName and both tracking helpers switch on it.
     */
    BoxType currentBoxType;
    private ImageView newBadge;
    private RelativeLayout eventTab;
    private ImageView eventBadge;
    private LinearLayout categoryTab;
    long bannerId;
    View listErrorView;

    private View.OnClickListener settingsClickListener = new SettingsButtonClickListener(this);
    private View.OnClickListener closeClickListener = new CloseButtonClickListener(this);
    private AbsListView.OnScrollListener scrollListener = new ShopListScrollListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new ShopItemClickListener(this);
    private ListLoadCallback loadCallback = new ShopListLoadCallback(this);

    // Sends the banner click event matching the current tab
    static void trackBannerClick(ShopStickerMainActivity activity) {
        // The long banner id is turned into text once and used for both the event action and the
        // referrer.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        String bannerId = String.valueOf(activity.bannerId);
        switch (activity.currentBoxType) {
        case SHOP_POPULAR:
            tracker.track(TrackingEvent.BANNER_TOP_CLICK.setAction(bannerId), null);
            break;
        case SHOP_NEW:
            tracker.track(TrackingEvent.BANNER_NEW_CLICK.setAction(bannerId), null);
            break;
        case SHOP_EVENT:
            tracker.track(TrackingEvent.BANNER_FREE_CLICK.setAction(bannerId), null);
            break;
        // Category and any other box type fall back to the top-banner event.
        default:
            tracker.track(TrackingEvent.BANNER_TOP_CLICK.setAction(bannerId), null);
            break;
        }
        // The referrer is the screen name, '#' and the banner id; for example, banner 42 on the
        // new tab gives stickers_new#42.
        tracker.setReferrer(activity.getScreenName() + "#" + bannerId);
    }

    // Category tab is tracked without a banner id
    static void trackScreenView(ShopStickerMainActivity activity) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // Non-category tabs send the screen name as an event with the banner id attached; an unset
        // bannerId of 0 is still sent as "0".
        if (activity.currentBoxType != BoxType.SHOP_CATEGORY) {
            ParamBuilder params = new ParamBuilder();
            params.putParam(ParamKey.BANNER_ID, String.valueOf(activity.bannerId));
            tracker.track(activity.getScreenName(), params);
        } else {
            tracker.trackScreen(activity.getScreenName());
        }
    }

    /**
     * Inflates the retry view from its ViewStub at most once and gives it a retry click listener.
     * The retryErrorView null check keeps it to one inflation: once inflated, a ViewStub removes
     * itself from the layout, so a second lookup would return null.
     */
    static void inflateRetryErrorView(ShopStickerMainActivity activity) {
        if (activity.retryErrorView == null) {
            ViewStub stub = (ViewStub) activity.findViewById(2131626564);
            if (stub != null) {
                activity.retryErrorView = (RetryErrorView) stub.inflate();
                if (activity.retryErrorView != null) {
                    activity.retryErrorView.setOnClickListener(new ShopRetryClickListener(activity));
                }
            }
        }
    }

    /**
     * Builds the header, the tabs and the list, but loads nothing; the first onResume triggers the
     * load. The pay-service flag is read before the header is set up because it later hides the
     * close button and a tab-area view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903691);
        ActivityHelper.setup(this);
        this.imageManager = new ImageManager(this);
        this.presentMid = getIntent().getStringExtra("stickerPresentMid");

        // Drops the purchase manager's stored balance each time this screen is created.
        PurchaseManager.getInstance().clearBalance();
        payServiceDisabled = !ServiceConfigManager.getInstance().getConfig().isEnabled(SnsFeature.PAY_SERVICE);

        Header header = (Header) findViewById(2131623953);
        header.setTitle(getString(2131167959));
        header.setLeftButtonIcon(2130838436);
        header.setLeftButtonContentDescription(getString(2131167495));
        header.setLeftButtonOnClickListener(this.closeClickListener);
        // The settings button shows unless the launch intent passes displaySettingButton=false; a
        // missing extra counts as true.
        if(getIntent().getBooleanExtra("displaySettingButton", true)) {
	        header.setRightButtonIcon(2130838431);
	        header.setRightButtonContentDescription(getString(2131167774));
	        header.setRightButtonOnClickListener(this.settingsClickListener);
        }else{
        	header.hideRightButton();
        }
        this.tabContainer = ((ScrollIndicaterTabContainer) findViewById(2131626554));
        this.tabContainer.setIndicaterColorResource(2131558693);

        this.popularTab = ((TextView) findViewById(2131626555));
        this.popularTab.setOnClickListener(new PopularTabClickListener(this));

        this.newTab = ((RelativeLayout) findViewById(2131626556));
        this.newTab.setOnClickListener(new NewTabClickListener(this));

        this.newBadge = ((ImageView) findViewById(2131626558));
        this.newBadge.setVisibility(View.GONE);

        this.eventTab = ((RelativeLayout) findViewById(2131626559));
        // Only the event and category tabs are null-checked before their listeners are attached.
        if (this.eventTab != null) {
            this.eventTab.setOnClickListener(new EventTabClickListener(this));
        }

        this.eventBadge = ((ImageView) findViewById(2131626561));
        this.eventBadge.setVisibility(View.GONE);

        this.categoryTab = ((LinearLayout) findViewById(2131626562));
        if (this.categoryTab != null) {
            this.categoryTab.setOnClickListener(new CategoryTabClickListener(this));
        }

        // With the pay service off, the left header button and one more view are hidden.
        if (this.payServiceDisabled)
        {
            header.hideLeftButton();
            findViewById(2131626553).setVisibility(View.GONE);
        }

        this.listView = ((ListView) findViewById(2131626498));
        // The adapter starts on SHOP_NEW; selectTab replaces the source before any load is made.
        this.adapter = new CategoryStickerAdapter(this, ListSource.SHOP_NEW, this.imageManager);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.listView.setOnScrollListener(this.scrollListener);

        progressView = ((ProgressBar) findViewById(2131626550));
        listErrorView = findViewById(2131626563);

        // A category id of 0 or more opens that category's list on top of this screen at once,
        // while the default of -1 means none; startWithCategory sets both this id and the category
        // tab.
        long categoryId = getIntent().getLongExtra("stickerCategoryId", -1L);
        if (categoryId > -1) {
            ShopStickerCategoryListActivity.start(this, categoryId, null);
        }
    }

    /**
     * Loads only on the first resume, or when the list came back empty, so returning from another
     * screen keeps the current tab and its items.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        // An empty adapter after the first load re-arms firstLoad, so the tab named in the launch
        // intent is selected and loaded again rather than the last one shown.
        if ((!firstLoad) && (adapter.getCount() == 0)) {
            firstLoad = true;
        }
        int listType;
        if (firstLoad) {
            this.firstLoad = false;

            // The extra holds a BoxType ordinal written by startWithType or startWithCategory; a
            // missing extra reads as -1.
            listType = getIntent().getIntExtra("stickerListType", -1);
            BoxType tab = BoxType.SHOP_POPULAR;
            // Values of 0 or less keep SHOP_POPULAR. An ordinal past the end throws before tab is
            // assigned, so the catch leaves SHOP_POPULAR. A valid ordinal of a box type other than
            // the four shop tabs is switched back to SHOP_POPULAR.
            if (listType > 0) {
                try {
                    BoxType[] types = BoxType.values();
                    tab = types[listType];
                    switch (tab) {
                    case SHOP_POPULAR:
                    case SHOP_NEW:
                    case SHOP_EVENT:
                    case SHOP_CATEGORY:
                    	break;
                    default:
                        tab = BoxType.SHOP_POPULAR;
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                }
            }

            selectTab(tab);

            // Recorded only on the resumes that load a tab, after the tab is selected.
            StickerShopManager.getInstance().markShopVisited();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Pauses all image loads of this screen's ImageManager while it is in the background.
        this.imageManager.pauseAll();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Teardown order: the adapter is released and dropped, base resources are released, the
        // pending presenter load is cancelled, and then image requests are cancelled and flushed.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }

        releaseResources();

        if (this.listPresenter != null) {
            this.listPresenter.cancel();
            this.listPresenter = null;
        }
        this.imageManager.cancelAll();
        this.imageManager.flushAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back calls ItemUpdater's end() and then falls through to the default handling, so the
        // screen still closes as usual.
        switch(keyCode) {
        case KeyEvent.KEYCODE_BACK:
            ItemUpdater.getInstance().end();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the progress view and hides the list and error views, refreshes the badges, resets
     * paging and the adapter, then highlights the chosen tab and loads its first page. Exactly one
     * of the four tab views ends up selected, and tabContainer moves its indicator to position 0
     * through 3.
     */
    final void selectTab(BoxType boxtype) {
        this.listView.setVisibility(View.GONE);
        if (this.retryErrorView != null) {
            this.retryErrorView.setVisibility(View.GONE);
        }
        this.listErrorView.setVisibility(View.GONE);
        this.progressView.setVisibility(View.VISIBLE);

        if (!this.payServiceDisabled) {
            // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden badge keeps its
            // space in the layout.
            this.newBadge.setVisibility(StickerShopManager.getInstance().hasBadge(StickerListPlace.NEW) ? 0 : 4);
            this.eventBadge.setVisibility(StickerShopManager.getInstance().hasBadge(StickerListPlace.EVENT) ? 0 : 4);
        }

        this.offset = 0;
        if (this.adapter != null) {
            this.adapter.clear();
        }

        // With the pay service off, any tab other than event or category becomes event; for
        // example, a request for SHOP_POPULAR shows and loads SHOP_EVENT.
        if ((this.payServiceDisabled && (boxtype != BoxType.SHOP_EVENT)) && (boxtype != BoxType.SHOP_CATEGORY)) {
            boxtype = BoxType.SHOP_EVENT;
        }
        // A box type with no case here still becomes currentBoxType and is loaded with the
        // adapter's previous source and listPlace.
        switch (boxtype) {
        default:
        	break;
        case SHOP_POPULAR:
            EventReporter.newBuilder(AnalyticsEvent.STICKERSHOP_VIEW_SHOP).putParam(EventParam.STICKERSHOP_TAB_INDEX, String.valueOf(ListSource.SHOP_POPULAR.getIndex()))
                    .send();
            this.popularTab.setSelected(true);
            this.newTab.setSelected(false);
            this.eventTab.setSelected(false);
            this.categoryTab.setSelected(false);
            this.tabContainer.setCurrentPosition(0);
            this.adapter.setListSource(ListSource.SHOP_POPULAR);
            this.listPlace = StickerListPlace.POPULAR;
            break;
        case SHOP_NEW:
            EventReporter.newBuilder(AnalyticsEvent.STICKERSHOP_VIEW_SHOP).putParam(EventParam.STICKERSHOP_TAB_INDEX, String.valueOf(ListSource.SHOP_NEW.getIndex()))
                    .send();
            this.popularTab.setSelected(false);
            this.newTab.setSelected(true);
            this.eventTab.setSelected(false);
            this.categoryTab.setSelected(false);
            this.tabContainer.setCurrentPosition(1);
            this.adapter.setListSource(ListSource.SHOP_NEW);
            this.listPlace = StickerListPlace.NEW;
            break;
        case SHOP_EVENT:
            EventReporter.newBuilder(AnalyticsEvent.STICKERSHOP_VIEW_SHOP).putParam(EventParam.STICKERSHOP_TAB_INDEX, String.valueOf(ListSource.SHOP_EVENT.getIndex()))
                    .send();
            this.popularTab.setSelected(false);
            this.newTab.setSelected(false);
            this.eventTab.setSelected(true);
            this.categoryTab.setSelected(false);
            this.tabContainer.setCurrentPosition(2);
            this.adapter.setListSource(ListSource.SHOP_EVENT);
            this.listPlace = StickerListPlace.EVENT;
            break;
        case SHOP_CATEGORY:
            EventReporter.newBuilder(AnalyticsEvent.STICKERSHOP_VIEW_SHOP).putParam(EventParam.STICKERSHOP_TAB_INDEX, String.valueOf(ListSource.SHOP_CATEGORY.getIndex()))
                    .send();
            this.popularTab.setSelected(false);
            this.newTab.setSelected(false);
            this.eventTab.setSelected(false);
            this.categoryTab.setSelected(true);
            this.tabContainer.setCurrentPosition(3);
            this.adapter.setListSource(ListSource.SHOP_CATEGORY);
            this.listPlace = StickerListPlace.CATEGORY;
        	break;
        }

        // Stored after any redirect, so loadList, getScreenName and the tracking helpers use the
        // tab actually shown.
        this.currentBoxType = boxtype;
        loadList();
    }

    /**
     * Creates the presenter on first use, then requests the page at offset for the current tab;
     * the results go to loadCallback.
     */
    final void loadList() {
        if (this.listPresenter == null) {
            this.listPresenter = new StickerListPresenter();
        }
        this.listPresenter.load(this, this.currentBoxType, this.offset, this.loadCallback);
    }

    /**
     * SHOP_POPULAR and any box type without a case map to stickers_top.
     */
    final String getScreenName() {
        String str = "stickers_top";

        switch (this.currentBoxType) {
        case SHOP_NEW:
            str = "stickers_new";
            break;
        case SHOP_EVENT:
            str = "stickers_free";
            break;
        case SHOP_CATEGORY:
            str = "stickers_category";
        }

        return str;
    }

    /**
     * The tab travels as an enum ordinal. A null boxType leaves the extra out, so onResume falls
     * back to SHOP_POPULAR; a null context does nothing.
     */
    public static void startWithType(Context context, BoxType boxType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ShopStickerMainActivity.class);
        if (boxType != null)
            intent.putExtra("stickerListType", boxType.ordinal());
        context.startActivity(intent);
    }

    /**
     * Passes the present mid, which onCreate reads into presentMid, together with a
     * stickerFromChat flag.
     */
    public static void startFromChat(Context context, String mid)
    {
        if (context == null)
            return;
        Intent intent = new Intent(context, ShopStickerMainActivity.class);
        intent.putExtra("stickerPresentMid", mid);
        intent.putExtra("stickerFromChat", true);
        context.startActivity(intent);
    }

    /**
     * Opens on the category tab and, through onCreate, immediately pushes the list of the given
     * category.
     */
    public static void startWithCategory(Context context, long categoryId)
    {
        if (context == null)
            return;
        Intent intent = new Intent(context, ShopStickerMainActivity.class);
        intent.putExtra("stickerListType", BoxType.SHOP_CATEGORY.ordinal());
        intent.putExtra("stickerCategoryId", categoryId);
        context.startActivity(intent);
    }
}
