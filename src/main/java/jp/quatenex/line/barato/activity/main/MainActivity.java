package jp.quatenex.line.barato.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.listview.PopupListView;
import jp.quatenex.line.barato.activity.BaseFragmentActivity;
import jp.quatenex.line.barato.activity.SplashActivity;
import jp.quatenex.line.barato.activity.timeline.TimelineFragment;
import jp.quatenex.line.barato.common.view.ScrollIndicaterTabContainer;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.MainMenu;

import unnamed.BroadcastHelper;
import unnamed.IdentityProvider;
import unnamed.MusicPlayerController;
import unnamed.RegistrationStore;
import unnamed.ScreenHost;
import unnamed.SettingDao;
import unnamed.StringUtils;

/**
 * The main tab screen: a header, a ViewPager with one fragment per MainTab (built by
 * MainTabManager) and the tab bar under it. The static helpers build the intents that open a
 * given tab and send the broadcasts that make a running instance refresh its tab badges.
 */
public class MainActivity extends BaseFragmentActivity implements ScreenHost
{

    static final String ACTION_UPDATE_BADGE_OF_ADD_FRIEND = "jp.quatenex.line.barato.common.UPDATE_BADGE_OF_ADD_FRIEND";
    static final String ACTION_UPDATE_BADGE_OF_TIMELINE = "jp.quatenex.line.barato.common.UPDATE_BADGE_OF_TIMELINE";
    static final String ACTION_UPDATE_NEWPOST_ICON_OF_TIMELINE = "jp.quatenex.line.barato.common.UPDATE_NEWPOST_ICON_OF_TIMELINE";
    static final String ACTION_UPDATE_BADGE_OF_MOREMENU = "jp.quatenex.line.barato.common.UPDATE_BADGE_OF_MOREMENU";

    /** Request code of SuggestAccountSettingActivity, started after the id migration dialog. */
    static final int REQUEST_SUGGEST_ACCOUNT = 1;
    /** Request code of LauncherActivity (LauncherRequestListener), which finishes the registration. */
    static final int REQUEST_LAUNCHER = 2;

    public MainTabManager tabManager;
    /** Supplies the search box of the current tab to MainHeaderManager. */
    public MainSearchBoxProvider searchBoxProvider;
    /** Menu that other screens opened over this one hide before they show themselves. */
    public MainMenu mainMenu;

    /** The popup that a tab shows over the screen; a tab dismisses it when it is paused. */
    private PopupWindow popupWindow;

    /** The music play buttons of the tabs' post lists. */
    private final MusicPlayerController musicController = new MusicPlayerController();
    /** Set on create; the id migration check runs at the first tab change after it. */
    boolean pendingMigrationCheck;
    private MainHandler handler;
    private WeakActivityListener tabChangeListener;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /** Opens the add-friend tab with the profile of mid shown (a friend recommendation). */
    public static Intent createIntent(Context context, String mid)
    {
        return createAddFriendTabIntent(context, mid);
    }

    private static Intent createTabIntent(Context context, MainTab tab)
    {
        return createIntent(context).putExtra("TAB_ID", tab.toString());
    }

    public static Intent createFriendTabIntent(Context context)
    {
        return createTabIntent(context, MainTab.FRIEND);
    }

    public static Intent createTalkTabIntent(Context context)
    {
        return createTabIntent(context, MainTab.TALK);
    }

    public static Intent createTimelineTabIntent(Context context)
    {
        return createTabIntent(context, MainTab.TIMELINE);
    }

    public static Intent createMoreTabIntent(Context context)
    {
        return createTabIntent(context, MainTab.MORE);
    }

    /** MainTabManager reads the mid under "addFriend.displayMid" when it selects the tab. */
    public static Intent createAddFriendTabIntent(Context context, String mid)
    {
        return createTabIntent(context, MainTab.ADDFRIEND).putExtra("addFriend.displayMid", mid);
    }

    /** Back to the tab screen as the user left it (the last tab is kept by MainTabManager). */
    public static Intent createHomeIntent(Context context)
    {
        return createIntent(context);
    }

    /**
     * Restarts the app from the splash screen in a new task, so every screen is built again (after
     * a theme change, or when the account is gone). RESTART_FROM_LINE makes splash move on at once.
     */
    public static Intent createRestartIntent(Context context)
    {
        return new Intent(context, SplashActivity.class).putExtra("RESTART_FROM_LINE", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private static void sendUpdate(String action)
    {
        BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), new Intent(action));
    }

    public static void updateAddFriendBadge()
    {
        sendUpdate(ACTION_UPDATE_BADGE_OF_ADD_FRIEND);
    }

    public static void updateMoreTabBadge()
    {
        sendUpdate(ACTION_UPDATE_BADGE_OF_MOREMENU);
    }

    public static void updateMoreMenuBadge()
    {
        sendUpdate(ACTION_UPDATE_BADGE_OF_MOREMENU);
    }

    public static void updateNewPostIcon()
    {
        sendUpdate(ACTION_UPDATE_NEWPOST_ICON_OF_TIMELINE);
    }

    /** The timeline badge also carries the notice-centre count. */
    public static void refreshTabBadges()
    {
        sendUpdate(ACTION_UPDATE_BADGE_OF_TIMELINE);
    }

    public static void updateBadges()
    {
        sendUpdate(ACTION_UPDATE_BADGE_OF_ADD_FRIEND);
        sendUpdate(ACTION_UPDATE_BADGE_OF_TIMELINE);
        sendUpdate(ACTION_UPDATE_NEWPOST_ICON_OF_TIMELINE);
        sendUpdate(ACTION_UPDATE_BADGE_OF_MOREMENU);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        FrameLayout root = buildContentView();
        setContentView(root);
        MainHeaderController headerController = MainHeaderController.getInstance();
        headerController.bindViews(root);
        headerController.attachToManager();
        handler = new MainHandler(this);
        tabManager = new MainTabManager(this, MainTabManager.getTabFromIntent(getIntent()), bundle);
        searchBoxProvider = tabManager;
        // the first tab is selected as a tap selects it: the pager shows it and the header is set up for it
        tabManager.selectTab(MainTab.fromIndex(tabManager.currentPosition), getIntent());
        // registered after attachToManager, which clears the registry
        tabChangeListener = new WeakActivityListener(this);
        ListenerRegistry.getInstance().register(tabChangeListener, tabChangeListener);
        pendingMigrationCheck = true;
        handler.executor.execute(new MainStartupTask());
        handler.executor.execute(new ThemeCheckTask(handler));
    }

    /**
     * The header inside the content frame (the header swaps a search box in over it), the pager and the tab bar, and
     * the header's button menu over them, in one frame with the header's origin as handleTouch needs.
     */
    private FrameLayout buildContentView()
    {
        FrameLayout frame = new FrameLayout(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Header header = new Header(this);
        header.setId(R.id.main_header);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content);
        content.addView(header, new FrameLayout.LayoutParams(-1, -2));
        root.addView(content, new LinearLayout.LayoutParams(-1, -2));
        ViewPager pager = new ViewPager(this);
        pager.setId(0x7f0e020f);
        // the header's button menu opens over the pages, under the header's right end (the header is 48 dp high)
        PopupListView menu = new PopupListView(this);
        menu.setId(R.id.pop_list);
        menu.setVisibility(View.GONE);
        int menuWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180F, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(menuWidth, -2, Gravity.TOP | Gravity.RIGHT);
        menuParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48F, getResources().getDisplayMetrics());
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1.0F));
        ScrollIndicaterTabContainer tabBar = new ScrollIndicaterTabContainer(this);
        tabBar.setId(0x7f0e020e);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        int tabBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49F, getResources().getDisplayMetrics());
        root.addView(tabBar, new LinearLayout.LayoutParams(-1, tabBarHeight));
        frame.addView(root, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(menu, menuParams);
        return frame;
    }

    /** A finger put down outside the header's open menu closes it (MainHeaderController.handleTouch) and goes on. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            View frame = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            int[] at = new int[2];
            frame.getLocationInWindow(at);
            MainHeaderController.getInstance().handleTouch(event.getX() - at[0], event.getY() - at[1]);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra("TAB_ID"))
        {
            tabManager.selectTab(MainTabManager.getTabFromIntent(intent), intent);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        tabManager.onResume();
        tabManager.queueFriendBadge(false);
        tabManager.queueTalkBadge();
        tabManager.queueTimelineBadge(false);
        tabManager.queueTimelineNewPost(false);
        tabManager.queueAddFriendBadge(false);
        tabManager.queueMoreBadge(false);
        tabManager.flushPendingUpdates();
        handler.postDelayed(new DeferredThemeRefresh(this), 500L);
        MainTaskScheduler scheduler = MainTaskScheduler.getInstance();
        scheduler.scheduleAfter60s();
        scheduler.scheduleAfter120s();
        scheduler.scheduleAfter180s();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        tabManager.onPause();
        MainTaskScheduler.getInstance().cancelAll();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putInt("MainActivityTabManager.currentPosition", tabManager.currentPosition);
    }

    @Override
    protected void onDestroy()
    {
        ListenerRegistry.getInstance().unregister(tabChangeListener);
        tabChangeListener.clearActivityRef();
        MainHeaderController.getInstance().release();
        tabManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        if (MainHeaderController.getInstance().dismissPopup())
        {
            return;
        }
        BaseMainFragment fragment = tabManager.getCurrentFragment();
        if (fragment != null && fragment.onBackPressed())
        {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_LAUNCHER && !RegistrationStore.isRegistrationCompleted())
        {
            // the registration was left again: there is nothing to show without an account
            finish();
            return;
        }
        Fragment fragment = tabManager.getCurrentFragment();
        if (fragment != null)
        {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public final MainTabManager getTabManager()
    {
        return tabManager;
    }

    public final MainTabManager getMainTabController()
    {
        return tabManager;
    }

    /** The timeline tab's fragment, or null when the timeline has no tab or is not created yet. */
    public final TimelineFragment getTimelineFragment()
    {
        Fragment fragment = tabManager == null ? null : tabManager.getFragment(MainTab.TIMELINE);
        return fragment instanceof TimelineFragment ? (TimelineFragment) fragment : null;
    }

    public final void refreshTimelineTab()
    {
        TimelineFragment timeline = getTimelineFragment();
        if (timeline != null)
        {
            timeline.refreshTimeline();
        }
    }

    /**
     * An account signed in with another identity provider than the app's own is moved to it: the
     * task releases the old id and the user is sent to the account setting screen.
     */
    final void checkIdMigration()
    {
        SettingDao settings = SettingDao.getInstance();
        String provider = settings.getSetting(PreferenceKey.IDENTITY_PROVIDER);
        String identifier = settings.getSetting(PreferenceKey.IDENTITY_IDENTIFIER);
        if (StringUtils.isNotEmpty(provider) && !String.valueOf(IdentityProvider.LINE.getValue()).equals(provider)
                && StringUtils.isNotEmpty(identifier)
                && !settings.getBooleanSetting(PreferenceKey.ACCOUNT_MIGRATION_NAVERID_DONE, false))
        {
            new SuggestAccountTask(this).execute(new String[] { identifier });
        }
    }

    @Override
    public PopupWindow getPopupManager()
    {
        if (popupWindow == null)
        {
            popupWindow = new PopupWindow(this);
        }
        return popupWindow;
    }

    @Override
    public MusicPlayerController getMusicController()
    {
        return musicController;
    }

}
