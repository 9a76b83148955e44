/*
 * Drives the main screen's tab bar and pager, and keeps each tab's badge current. The constructor
 * builds tab views and pages from MainTab, leaving out whichever of TIMELINE and ADDFRIEND is not
 * the configured default. Page changes update the highlight, tell fragments about visibility and
 * queue badge work. Queue methods add BadgeCountTask objects to pendingUpdates.
 * flushPendingUpdates sends them to a shared executor as one BadgeTaskBatch, and results return
 * through handleBadgeResult as handler messages. onResume registers the sync, sticker and
 * broadcast listeners that feed the queue, and onPause removes them, so those two calls must stay
 * paired.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.ScrollIndicaterTabContainer;
import jp.quatenex.line.barato.customview.HeaderSearchBoxView;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.BroadcastHelper;
import unnamed.EventListener;
import unnamed.OperationType;
import unnamed.RegistrationStore;
import unnamed.StickerDownloader;
import unnamed.StickerShopListener;
import unnamed.StringUtils;
import unnamed.SyncManager;

public final class MainTabManager
    implements ViewPager.OnPageChangeListener, android.view.View.OnClickListener, MainSearchBoxProvider
{

    /**
     * Passed to the sync subscription in onResume. It holds exactly the union of the four badge
     * event sets below, so every subscribed operation triggers at least one recount.
     */
    private static final OperationType subscribedEvents[] = {
        OperationType.NOTIFIED_CANCEL_INVITATION_GROUP, OperationType.NOTIFIED_INVITE_INTO_GROUP, OperationType.NOTIFIED_REGISTER_USER, OperationType.ACCEPT_GROUP_INVITATION, OperationType.ADD_CONTACT, OperationType.BLOCK_CONTACT, OperationType.UNBLOCK_CONTACT, OperationType.REJECT_GROUP_INVITATION, OperationType.RECEIVE_MESSAGE, OperationType.LEAVE_GROUP, 
        OperationType.LEAVE_ROOM, OperationType.SEND_CHAT_CHECKED, OperationType.SEND_CHAT_REMOVED, OperationType.NOTIFIED_RECOMMEND_CONTACT, OperationType.CREATE_GROUP
    };
    /**
     * Each set lists the operation types that make BadgeEventListener recount one badge. The sets
     * are filled in the static block, and one type may be in several of them.
     */
    static final Set friendEvents = new HashSet();
    static final Set talkEvents = new HashSet();
    static final Set addFriendEvents = new HashSet();
    static final Set moreMenuEvents;
    private MainActivity activity;
    private BroadcastReceiver badgeReceiver;
    /**
     * Pager index of the page last handled by onPageSelected. onDestroy saves it as the default
     * tab.
     */
    int currentPosition;
    private MainPagerAdapter pagerAdapter;
    /**
     * Badge tasks waiting for the next flush. Every access locks on the list itself, so queueing
     * and flushing never interleave.
     */
    final List pendingUpdates = new ArrayList();
    private final MainTabHandler handler;
    private final EventListener eventListener;
    /**
     * Read from settings once. It decides whether the TIMELINE or the ADDFRIEND tab exists, and
     * the timeline and add-friend queue methods do nothing unless it names their tab.
     */
    final MainTab initialTab;
    private ViewPager viewPager;
    /**
     * Indexed by MainTab.index; the slot of the left-out tab stays null.
     */
    GnbItemView tabViews[];
    private final ScrollIndicaterTabContainer tabContainer;
    private final StickerShopListener tabListener;

    public MainTabManager(MainActivity mainactivity, MainTab maintab, Bundle bundle)
    {
        badgeReceiver = new BadgeUpdateReceiver(this);
        tabListener = new TabManagerShopListener(this);
        eventListener = new BadgeEventListener(this);
        // -1 means no saved position. A saved page wins over the requested tab; for example, a
        // saved 2 reopens page 2 whatever maintab says.
        int i = -1;
        if (bundle != null)
        {
            i = bundle.getInt("MainActivityTabManager.currentPosition", -1);
        }
        if (i == -1)
        {
            i = maintab.index;
        }
        currentPosition = i;
        tabViews = new GnbItemView[4];
        activity = mainactivity;
        handler = new MainTabHandler(this);
        tabContainer = (ScrollIndicaterTabContainer)mainactivity.findViewById(0x7f0e020e);
        // Sized to the four slots up front so that set can place each page at its tab index. The
        // slot of a left-out tab stays null.
        Vector vector = new Vector();
        vector.setSize(4);
        LinearLayout linearlayout = (LinearLayout)mainactivity.findViewById(0x7f0e020e);
        initialTab = RegistrationStore.getDefaultMainTab();
        MainTab amaintab[] = MainTab.values();
        int i1 = amaintab.length;
        for (int l = 0; l < i1; l++)
        {
            MainTab tab = amaintab[l];
            // of TIMELINE and ADDFRIEND only the configured one gets a tab
            if ((tab == MainTab.TIMELINE || tab == MainTab.ADDFRIEND) && tab != initialTab)
            {
                continue;
            }
            GnbItemView gnbitemview = new GnbItemView(mainactivity, tab);
            tabViews[tab.index] = gnbitemview;
            gnbitemview.setTag(tab);
            gnbitemview.setClickable(true);
            gnbitemview.setEnabled(true);
            gnbitemview.setOnClickListener(this);
            linearlayout.addView(gnbitemview, new android.widget.LinearLayout.LayoutParams(-1, -1, 1.0F));
            // The page entry shares the tab's index, so pager position and tab view index line up.
            vector.set(tab.index, new TabInfo(tab.getFragmentClass().getName()));
        }

        viewPager = (ViewPager)mainactivity.findViewById(0x7f0e020f);
        pagerAdapter = new MainPagerAdapter(mainactivity, mainactivity.getSupportFragmentManager(), viewPager.getId(), vector, maintab);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Keeps every other page alive off screen, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewPager.setEnabled(false);
        // Falls back to a built-in background when the theme does not style the tab bar.
        if (!ThemeManager.applyToActivity(mainactivity, ThemeKey.MAIN_TAB_BAR))
        {
            linearlayout.setBackgroundResource(0x7f020728);
        }
        // A theme background color, when given, also colors the scroll indicator.
        Map map = ThemeManager.getResourceMap(ThemeKey.MAIN_TAB_BAR, 0x7f0e001e);
        if (map != null)
        {
            Integer integer = (Integer)map.get(ThemeAttribute.BG_COLOR);
            if (integer != null)
            {
                tabContainer.setIndicaterColor(integer);
            }
        }
    }

    @Override
    public final void onPageScrolled(int i, float f, int positionOffsetPixels)
    {
        if (tabContainer != null)
        {
            tabContainer.setScrollPosition(i, f);
        }
    }

    @Override
    public final void onPageSelected(int i)
    {
        Object obj;
        int j;
        try
        {
            selectTab(tabViews[i].getType(), null);
            j = currentPosition;
            // The page being left, if it exists, is told it is no longer in front before the new
            // page is told it is.
            if (j != i)
            {
                obj = (BaseMainFragment)pagerAdapter.getExistingFragment(j);
                if (obj != null)
                {
                    ((BaseMainFragment) (obj)).frontVisible = false;
                    ((BaseMainFragment) (obj)).onHiddenHook();
                }
            }
            obj = (BaseMainFragment)pagerAdapter.getExistingFragment(i);
            if (obj != null)
            {
                ((BaseMainFragment) (obj)).frontVisible = true;
                ((BaseMainFragment) (obj)).onFrontVisibilityChanged(true);
            } else
            {
                pagerAdapter.setCurrentIndex(i);
            }
            // Updated only after the old value has been read into j, which the badge switch and
            // the TAP_CHANGED event below still need.
            currentPosition = i;
            obj = MainTab.fromIndex(currentPosition);
            if (obj != null && !activity.isFinishing())
            {
                MainTab maintab = MainTab.fromIndex(j);
                // Leaving a tab resets its badge. Leaving FRIEND, ADDFRIEND or MORE queues a
                // reset, while leaving TIMELINE rechecks the new-post marker. For example, going
                // from FRIEND to TALK queues a FRIEND task with reset true.
                if (i != j)
                {
                    switch (maintab)
                    {
                    default:
                        break;

                    case FRIEND:
                        queueFriendBadge(true);
                        break;

                    case TIMELINE:
                        queueTimelineNewPost(false);
                        break;

                    case ADDFRIEND:
                        queueAddFriendBadge(true);
                        break;

                    case MORE:
                        queueMoreBadge(true);
                        break;
                    }
                }
                // Entering the timeline resets both its badge and its new-post marker.
                // queueTimelineBadge(true) also queues a notification-center recount.
                if (((MainTab) (obj)) == MainTab.TIMELINE)
                {
                    queueTimelineBadge(true);
                    queueTimelineNewPost(true);
                }
                // The tasks queued above are flushed 300 ms later on the handler, not right away.
                handler.postDelayed(new TabRefreshRunnable(this), 300L);
                // The header takes the new tab's search box into its content area.
                MainHeaderController.getInstance().getSearchBox();
            }
            // Listeners receive the new and the old tab type, and the new tab's name is recorded.
            MainTab selected = tabViews[i].getType();
            MainTab previous = tabViews[j].getType();
            ListenerRegistry.getInstance().dispatch(MainEvent.TAP_CHANGED, selected, previous);
            ApplicationHolder.getApplication().recordLaunch(selected.toString());
        }
        catch (Exception exception)
        {
            // Any failure during the switch is logged with the position and not rethrown.
            Log.e("MainTabManager", "onPageSelected failed for position " + i, exception);
        }
    }

    public final HeaderSearchBoxView getSearchBox()
    {
        BaseMainFragment basemainfragment = getCurrentFragment();
        if (basemainfragment != null)
        {
            return basemainfragment.getSearchBox();
        } else
        {
            return null;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
        // 0 is the idle state. Once scrolling stops, the indicator snaps to the current page.
        if (i == 0 && tabContainer != null)
        {
            tabContainer.setCurrentPosition(viewPager.getCurrentItem());
        }
    }

    public final BaseMainFragment getCurrentFragment()
    {
        return (BaseMainFragment)pagerAdapter.getExistingFragment(viewPager.getCurrentItem());
    }

    /** The fragment of a tab's page, or null while the pager has not created it. */
    public final android.support.v4.app.Fragment getFragment(MainTab maintab)
    {
        return pagerAdapter.getExistingFragment(maintab.index);
    }

    /** Recounts the friend and chat badges, which chat changes affect. */
    public final void refreshBadges()
    {
        queueFriendBadge(false);
        queueTalkBadge();
        flushPendingUpdates();
    }

    /** Marks the tab of the current page as the selected one again. */
    public final void refreshViews()
    {
        int i = viewPager.getCurrentItem();
        for (int j = 0; j < tabViews.length; j++)
        {
            if (tabViews[j] != null)
            {
                tabViews[j].setSelected(i == j);
            }
        }
    }

    public static MainTab getTabFromIntent(Intent intent)
    {
        String tabId;
        if (intent == null)
        {
            tabId = null;
        } else
        {
            tabId = intent.getStringExtra("TAB_ID");
        }
        // A non-empty TAB_ID extra wins. Otherwise the tab saved in settings is used, which
        // onDestroy writes.
        if (StringUtils.isNotEmpty(tabId))
        {
            return MainTab.fromLabel(tabId);
        } else
        {
            return MainTab.fromLabel(RegistrationStore.getMainTabId());
        }
    }

    final boolean selectTab(MainTab maintab, Intent intent)
    {
        boolean flag = false;
        int i = viewPager.getCurrentItem();
        // Highlights the page the pager shows at the time of the call, before any move below.
        for (int j = 0; j < tabViews.length; j++)
        {
            if (i == j)
            {
                tabViews[j].setSelected(true);
            } else
            {
                tabViews[j].setSelected(false);
            }
        }

        // without an add-friend tab the request opens the add-friend screen instead
        if (maintab == MainTab.ADDFRIEND && initialTab == MainTab.TIMELINE && intent != null)
        {
            // With the pager sent to MORE, listeners receive DISPLAY_PROFILE_POPUP carrying this
            // extra.
            String displayMid = intent.getStringExtra("addFriend.displayMid");
            maintab = MainTab.MORE;
            activity.startActivity(AddfriendActivity.createIntent(activity, displayMid));
            ListenerRegistry.getInstance().dispatch(MainEvent.DISPLAY_PROFILE_POPUP, MainTab.ADDFRIEND, displayMid);
        }
        if (maintab != null)
        {
            int k = viewPager.getCurrentItem();
            // Selecting the tab already shown fires TAP_SELECTED instead of moving the pager;
            // otherwise the pager moves and true is returned.
            if (k == maintab.index)
            {
                ListenerRegistry.getInstance().dispatch(MainEvent.TAP_SELECTED, maintab, MainTab.fromIndex(k));
            } else
            {
                viewPager.setCurrentItem(maintab.index);
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public final void onClick(View view)
    {
        // Only tab views tagged with a MainTab select a tab.
        if (view instanceof GnbItemView)
        {
            Object tag = view.getTag();
            if (tag instanceof MainTab)
            {
                selectTab((MainTab)tag, null);
            }
        }
    }

    final void onPause()
    {
        // Undoes each registration made in onResume, in the same grouping.
        SyncManager.getInstance().unsubscribe(eventListener);
        StickerDownloader.getInstance().removeListener(tabListener);
        BroadcastHelper.unregisterReceiver(activity, badgeReceiver);
    }

    final void onDestroy()
    {
        // Stores the current page's tab as the default that getTabFromIntent falls back to next
        // time. It must run before activity is cleared.
        RegistrationStore.setMainTabId(MainTab.fromIndex(currentPosition).toString());
        activity = null;
    }

    final void onResume()
    {
        // The receiver listens only while resumed, for the four badge actions that
        // BadgeUpdateReceiver handles.
        SyncManager.getInstance().subscribe(eventListener, subscribedEvents);
        StickerDownloader.getInstance().addListener(tabListener);
        IntentFilter intentfilter = new IntentFilter("jp.quatenex.line.barato.common.UPDATE_BADGE_OF_TIMELINE");
        intentfilter.addAction("jp.quatenex.line.barato.common.UPDATE_BADGE_OF_ADD_FRIEND");
        intentfilter.addAction("jp.quatenex.line.barato.common.UPDATE_NEWPOST_ICON_OF_TIMELINE");
        intentfilter.addAction("jp.quatenex.line.barato.common.UPDATE_BADGE_OF_MOREMENU");
        BroadcastHelper.registerReceiver(activity, badgeReceiver, intentfilter);
    }

    /**
     * Only adds to the queue; nothing runs until flushPendingUpdates. true resets the badge
     * instead of counting it.
     */
    public final void queueFriendBadge(boolean flag)
    {
        synchronized (pendingUpdates)
        {
            pendingUpdates.add(new BadgeCountTask(this, BadgeType.FRIEND, flag));
        }
    }

    public final void queueTalkBadge()
    {
        synchronized (pendingUpdates)
        {
            pendingUpdates.add(new BadgeCountTask(this, BadgeType.TALK, false));
        }
    }

    public final void queueTimelineBadge(boolean flag)
    {
        // Does nothing unless the timeline tab exists. A reset also queues a notification-center
        // recount alongside the timeline badge.
        if (initialTab == MainTab.TIMELINE)
        {
            synchronized (pendingUpdates)
            {
                pendingUpdates.add(new BadgeCountTask(this, BadgeType.TIMELINE_BADGE, flag));
            }
            if (flag)
            {
                synchronized (pendingUpdates)
                {
                    pendingUpdates.add(new BadgeCountTask(this, BadgeType.NOTICENTER, false));
                }
            }
        }
    }

    public final void queueTimelineNewPost(boolean flag)
    {
        if (initialTab == MainTab.TIMELINE)
        {
            synchronized (pendingUpdates)
            {
                pendingUpdates.add(new BadgeCountTask(this, BadgeType.TIMELINE_HAS_NEW_POST, flag));
            }
        }
    }

    public final void queueAddFriendBadge(boolean flag)
    {
        // Does nothing unless the add-friend tab exists.
        if (initialTab == MainTab.ADDFRIEND)
        {
            synchronized (pendingUpdates)
            {
                pendingUpdates.add(new BadgeCountTask(this, BadgeType.ADD_FRIEND, flag));
            }
        }
    }

    public final void queueMoreBadge(boolean flag)
    {
        synchronized (pendingUpdates)
        {
            pendingUpdates.add(new BadgeCountTask(this, BadgeType.MORE, flag));
        }
    }

    /**
     * Submits the whole queue as one batch and empties it under the same lock, so each task is
     * submitted once. An empty queue submits nothing.
     */
    public final void flushPendingUpdates()
    {
        synchronized (pendingUpdates)
        {
            if (!pendingUpdates.isEmpty())
            {
                ExecutorType executortype = ExecutorType.BASEACTIVITY;
                // BadgeTaskBatch copies the list, so clearing it on the next line does not empty
                // the submitted batch.
                ThreadPoolManager.getSharedExecutor().execute(new BadgeTaskBatch(pendingUpdates));
                pendingUpdates.clear();
            }
        }
    }

    /**
     * Posts message 1 to the handler, with the type's ordinal as arg1 and the count as arg2, so
     * the worker thread's result is handled there. A null type is dropped.
     */
    public final void handleBadgeResult(BadgeType badgetype, int i)
    {
        if (badgetype != null)
        {
            handler.sendMessage(Message.obtain(handler, 1, badgetype.ordinal(), i));
        }
    }

    /**
     * Reads the count shown on the tab view. A left-out tab's null slot or an index out of range
     * ends in the caught exception and returns 0.
     */
    public final int getBadgeCount(MainTab maintab)
    {
        int i = 0;
        try
        {
            if (tabViews != null)
            {
                i = tabViews[maintab.index].getBadgeCount();
            }
        }
        catch (Exception exception) { }
        return i;
    }

    static 
    {
        // LEAVE_GROUP is in both the friend and talk sets. The invitation-cancel, invite and
        // recommend types are in both the add-friend and More sets.
        friendEvents.add(OperationType.NOTIFIED_CANCEL_INVITATION_GROUP);
        friendEvents.add(OperationType.NOTIFIED_INVITE_INTO_GROUP);
        friendEvents.add(OperationType.NOTIFIED_REGISTER_USER);
        friendEvents.add(OperationType.ACCEPT_GROUP_INVITATION);
        friendEvents.add(OperationType.ADD_CONTACT);
        friendEvents.add(OperationType.BLOCK_CONTACT);
        friendEvents.add(OperationType.LEAVE_GROUP);
        friendEvents.add(OperationType.UNBLOCK_CONTACT);
        friendEvents.add(OperationType.REJECT_GROUP_INVITATION);
        friendEvents.add(OperationType.CREATE_GROUP);
        talkEvents.add(OperationType.RECEIVE_MESSAGE);
        talkEvents.add(OperationType.LEAVE_GROUP);
        talkEvents.add(OperationType.LEAVE_ROOM);
        talkEvents.add(OperationType.SEND_CHAT_CHECKED);
        talkEvents.add(OperationType.SEND_CHAT_REMOVED);
        addFriendEvents.add(OperationType.NOTIFIED_CANCEL_INVITATION_GROUP);
        addFriendEvents.add(OperationType.NOTIFIED_INVITE_INTO_GROUP);
        addFriendEvents.add(OperationType.NOTIFIED_RECOMMEND_CONTACT);
        moreMenuEvents = new HashSet();
        moreMenuEvents.add(OperationType.NOTIFIED_CANCEL_INVITATION_GROUP);
        moreMenuEvents.add(OperationType.NOTIFIED_INVITE_INTO_GROUP);
        moreMenuEvents.add(OperationType.NOTIFIED_RECOMMEND_CONTACT);
    }
}
