/*
 * Keeps one shared instance that sets up the main screen's header for the current tab: its left,
 * middle and right buttons, its title text, and a popup list opened from the title. Each tab's
 * setup method stores the popup items and their click listener as a Pair in the header's tag, and
 * showPopupList reads that Pair back to fill the popup. Until bindViews runs, header is null and
 * most methods do nothing. Setters such as setFriendCount and setTimelineHandler always store
 * their value but only redraw the header when screenType matches their tab. release unregisters
 * from the state manager and clears the instance, so the next getInstance builds a fresh one.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.timeline.TimelineFragment;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.common.view.listview.PopupListView;
import jp.quatenex.line.barato.customview.HeaderSearchBoxView;

import unnamed.NotiCenterDialog;
import unnamed.NotificationCenterHelper;
import unnamed.PreferenceUtil;

/**
 * Singleton that drives the main screen's header buttons, title and title popup list for whichever
 * MainTab is shown.
 */
public class MainHeaderManager
{
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * object; release sets it back to null.
     */
    private static volatile MainHeaderManager instance = null;
    public Header header;
    
	/**
	 * Child 0 stays in place; setContentView and getSearchBoxView only treat the child at index 1
	 * as the view they may swap.
	 */
	public FrameLayout contentFrame;
    
    ViewGroup rootView;
    
    Context context;
    
    /**
     * While null, setFriendCount, setActionsEnabled, setTimelineHandler, setLeftNotiCount and
     * updateTimelineNotiCount store state without touching the header.
     */
    protected MainTab screenType;
    
    /**
     * Its presence decides whether refreshTimelineButtons shows the write button;
     * WriteButtonClickListener also calls it directly.
     */
    TimelineFragment timelineHandler;
    
    private MainHeaderCallback callback;
    
    /**
     * Sent as the first value of every title popup item, each paired with a string resource id.
     */
    private final int noValue = -1;
    
    /**
     * Kept at zero or above by setFriendCount; above zero it switches the title to the counted
     * form and adds a friends entry to the popup.
     */
    private int friendCount = 0;
    
    private int leftNotiCount = 0;
    
    /**
     * When false, refreshTalkButtons hides the middle and right buttons instead of wiring them.
     */
    private boolean actionsEnabled = true;
    
    /**
     * new Handler() binds to the Looper of the thread that builds the instance, so the first
     * getInstance call must come from a thread that has one, such as the main thread.
     */
    Handler handler = new Handler();
    
    private MainEventListener stateListener;
    
    MainStateManager stateManager;
    
    /**
     * Read once from preferences when the instance is built; setLeftNotiCount skips the badge
     * while it equals ADDFRIEND, so it must not be null once the friend tab is shown.
     */
    MainTab subScreenType;
    
    protected MainHeaderManager()
    {
        // The listener holds this manager and is registered later by attachStateListener.
        stateListener = new HeaderEventListener(this);
        if (stateManager == null) {
            stateManager = MainStateManager.getInstance();
        }
        subScreenType = PreferenceUtil.getSubScreenType();
    }
    
    public static MainHeaderManager getInstance()
    {
        if (instance == null) {
            synchronized (MainHeaderManager.class) {
                if (instance == null) {
                    instance = new MainHeaderManager(); 
                }
            }
        }
        return instance;
    }
    
    protected void bindViews(ViewGroup v)
    {
        rootView = v;
        header = (Header) v.findViewById(R.id.header);
        if (header == null) {
            // A timeline outside the main screen has its own header.
            header = (Header) v.findViewById(R.id.view_header);
        }
        contentFrame = ((FrameLayout) v.findViewById(R.id.content_frame));
        // context is taken from the header view, so a header missing under both ids throws here;
        // getSearchBoxView later checks this context for MainActivity.
        context = header.getContext();
    }
    
    
    protected final void attachStateListener()
    {
        if (stateManager != null) {
            // prepare runs before register on each call; after release has nulled stateManager,
            // this method does nothing on this object.
            stateManager.prepare();
            stateManager.register(this, stateListener);
        }
    }
    
    /**
     * Replaces the view at index 1 of contentFrame: removes the current one if there is one, then
     * adds the new view, which lands at index 1 when the frame held at most two children; passing
     * null just empties the slot. Any exception is swallowed.
     */
    protected final void setContentView(ViewGroup view)
    {
        try
        {
            if (contentFrame != null) {
                if (contentFrame.getChildCount() > 1) {
                    contentFrame.removeViewAt(1);
                }
                if (view != null) {
                    contentFrame.addView(view);
                }
                contentFrame.invalidate();
            }
        } catch (Throwable e) {
        }
    }
    
    /**
     * Returns the activity's search box and makes sure it occupies index 1 of contentFrame: if
     * that slot already holds the same box it stays, otherwise setContentView replaces whatever is
     * there. Returns null when the context is not MainActivity, the provider or frame is missing,
     * or the outer block throws; an error while placing the box is ignored and the box is still
     * returned.
     */
    final HeaderSearchBoxView getSearchBoxView()
    {
        HeaderSearchBoxView searchBox = null;
        try {
            if (context instanceof MainActivity) {
                
                MainSearchBoxProvider searchBoxProvider = ((MainActivity)context).searchBoxProvider;
                if (searchBoxProvider != null && contentFrame != null) {
                    searchBox = searchBoxProvider.getSearchBox();
                    
                    try { // detect and reuse
                        if (contentFrame.getChildCount() > 1) {
                            View child = contentFrame.getChildAt(1);
                            if (child instanceof HeaderSearchBoxView) {
                                HeaderSearchBoxView testBox = (HeaderSearchBoxView) child;
                                if (testBox != searchBox) {
                                    setContentView(searchBox);
                                } else {
                                    searchBox = testBox;
                                }
                            } else {
                                setContentView(searchBox);
                            }
                        } else {
                            setContentView(searchBox);
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        } catch (Throwable e) {
            searchBox = null;
        }
        return searchBox;
    }
    
    /**
     * After this, stateManager is null, so attachStateListener is a no-op on this object, and
     * getInstance will construct a new manager.
     */
    protected final void release()
    {
        if (stateManager != null) {
            stateManager.unregister(this);
            stateManager = null;
        }
        
        NotiCenterDialog.dismissNotiCenter();
        
        instance = null;
    }
    
    /**
     * With friendCount 12 the title is the friendscount string formatted with 12; with 0 it falls
     * back to the plain friends label. The application context is used when bindViews has not set
     * context.
     */
    final void updateTitle()
    {
        if (header == null) {
        	return;
        }
        if (friendCount > 0) {
            Context c = (context == null) ? ApplicationHolder.getApplication() : context;
            if (c != null) {
                header.setTitle(c.getString(R.string.friendscount, Integer.valueOf(friendCount)));
            }
        } else {
            header.setTitle(R.string.timeline_tab_friends);
        }
    }
    
    /**
     * With friendCount above zero the popup holds two items, friends then groups, handled by
     * FriendsMenuWithCountListener; at zero it holds only groups, handled by FriendsMenuListener,
     * so item positions differ between the two listeners.
     */
    final void showFriendMenu()
    {
        if (header != null) {
            header.setRightButtonIcon(R.drawable.app_icon_talkmenu);
            header.setRightButtonContentDescription(context.getString(R.string.menu));
            header.setRightButtonOnClickListener(new RightMenuClickListener(this));
            header.setRightButtonNotiCount(0);
            header.showRightButton();
            List<Pair<Integer, Integer>> titleItems = new ArrayList();
            if (friendCount > 0) {
                titleItems.add(new Pair(Integer.valueOf(noValue), Integer.valueOf(R.string.friend_title)));
            }
            titleItems.add(new Pair(Integer.valueOf(noValue), Integer.valueOf(R.string.groups)));
            if (friendCount > 0) {
                setTitleTag(new Pair(titleItems, new FriendsMenuWithCountListener(this)));
            } else {
                setTitleTag(new Pair(titleItems, new FriendsMenuListener(this)));
            }
        }
    }
    
    protected final void setBackButton()
    {
        if (header != null) {
            header.setLeftButtonIcon(R.drawable.app_icon_back);
            header.setLeftButtonContentDescription(context.getString(R.string.back));
            header.setLeftButtonOnClickListener(new BackButtonClickListener(this));
            // The badge shows the notification center's unread total at the moment this runs.
            header.setLeftButtonNotiCount(NotificationCenterHelper.getUnreadCount());
        }
    }
    
    final void setFriendsLeftButton()
    {
        if (header != null) {
            header.setLeftButtonIcon(R.drawable.app_icon_friends);
            header.setLeftButtonContentDescription(context.getString(R.string.barato_friends));
            header.setLeftButtonOnClickListener(new AddFriendClickListener(this));
            // Uses the last value stored by setLeftNotiCount.
            header.setLeftButtonNotiCount(leftNotiCount);
        }
    }
    
    /**
     * True only when the header is bound and the popup view exists in rootView with VISIBLE;
     * dismissPopup, showPopupList and handleTouchAt all treat this visibility as the popup's open
     * state.
     */
    private boolean isPopupShowing()
    {
        boolean result = false;

        if (header != null) {
            PopupListView popupListView = (PopupListView)(this.rootView.findViewById(R.id.uplus_barato_common_popup_list));
            if (popupListView == null) {
                result = false;
            } else {
                result = popupListView.getVisibility() == View.VISIBLE;
            }
        }

        return result;
    }
    
    public final boolean dismissPopup()
    {
        boolean result = false;
        if (isPopupShowing()) {
            ((PopupListView) rootView.findViewById(R.id.uplus_barato_common_popup_list)).hide();
            result = true;
        } 
        return result;
    }
    
    public final void setActionsEnabled(boolean on)
    {
        // Stored even off the talk tab, so the next refreshTalkButtons call applies it.
        actionsEnabled = on;
        if (screenType != null && screenType.equals(MainTab.TALK))
            refreshTalkButtons();
    }
    
    /**
     * Enabled: the middle button opens the add-to-chat action and the right button opens the menu,
     * whose popup holds one item handled by TalkMenuItemListener. Disabled: both buttons are
     * hidden and the header tag keeps whatever Pair it held before.
     */
    final void refreshTalkButtons()
    {
        if (header != null) {
            if (header != null) {
                if (actionsEnabled) {
                    this.header.setMiddleButtonIcon(R.drawable.app_icon_talkadd);
                    this.header.setMiddleButtonContentDescription(this.context.getString(R.string.talk_addfriend_to_toio, new Object[] {this.context.getString(R.string.chat)}));
                    this.header.setMiddleButtonOnClickListener(new MiddleButtonClickListener(this));
                    this.header.setMiddleButtonNotiCount(0);
                    this.header.setMiddleButtonVisibility(true);
                } else {
                    this.header.setMiddleButtonVisibility(false);
                }
            }
            if (this.header != null) {
                if (actionsEnabled) {
                    this.header.setRightButtonIcon(R.drawable.app_icon_talkmenu);
                    this.header.setRightButtonContentDescription(this.context.getString(R.string.menu));
                    this.header.setRightButtonOnClickListener(new RightMenuClickListener(this));
                    this.header.setRightButtonNotiCount(0);
                    this.header.showRightButton();

                    List localList = new ArrayList();
                    localList.add(new Pair(Integer.valueOf(-1), Integer.valueOf(2131166025)));
                    setTitleTag(new Pair(localList, new TalkMenuItemListener(this)));
                }
                else {
                    this.header.hideRightButton();
                }
            }
        }

    }
    
    protected final void refreshTimelineButtons()
    {
        if (header == null) {
        	return;
        }
        // The write button is wired only while a timeline fragment is set; the right badge is
        // cleared either way.
        if (timelineHandler != null) {
            header.setRightButtonIcon(R.drawable.app_icon_write);
            header.setRightButtonContentDescription(context.getString(R.string.writing));
            header.setRightButtonOnClickListener(new WriteButtonClickListener(this));
        }
        else {
            header.hideRightButton();
        }
        header.setRightButtonNotiCount(0);
    }
    
    protected final void setTimelineMiddleButton()
    {
        if (header != null) {
            header.setMiddleButtonIcon(R.drawable.app_icon_searchtab);
            header.setMiddleButtonContentDescription(context.getString(R.string.barato_search));
            header.setMiddleButtonOnClickListener(new TimelineMiddleClickListener(this));
        }
    }
    
    public final void setFriendCount(int count)
    {
        // Negative counts become 0; for example, -3 gives 0, which shows the plain title and drops
        // the friends popup item.
        friendCount = Math.max(0, count);
        
        if (screenType != null && screenType.equals(MainTab.FRIEND)) {
            updateTitle();
            setFriendsLeftButton();
            showFriendMenu();
        }
    }
    
    public final void setLeftNotiCount(int count)
    {
        leftNotiCount = count;
        if (header != null && screenType != null) {
            if (screenType.equals(MainTab.FRIEND) && !subScreenType.equals(MainTab.ADDFRIEND)) {
                header.setLeftButtonNotiCount(leftNotiCount);
            }
        }
    }
    
    public final void setTimelineHandler(TimelineFragment handler)
    {
        // Closes the notification center only when the fragment actually changes, so passing the
        // same fragment again leaves it open.
        if (timelineHandler != handler) {
            NotiCenterDialog.dismissNotiCenter();
        }
        timelineHandler = handler;
        if (screenType != null && screenType.equals(MainTab.TIMELINE)) {
            refreshTimelineButtons();
        }
    }
    
    public final void clearTimelineHandler(TimelineFragment handler)
    {
        // Clears only when the caller is the registered fragment, so an older fragment being torn
        // down cannot remove a newer one.
        if (timelineHandler == handler) {
            setTimelineHandler(null);
        }
    }
    
    public final void updateTimelineNotiCount()
    {
        if (header != null) {
            if (screenType != null && screenType.equals(MainTab.TIMELINE)) {
                // While the notification center is open the badge reads 0; otherwise it shows the
                // unread total.
                int count = NotiCenterDialog.isActive() ? 0 : NotificationCenterHelper.getUnreadCount();
                header.setLeftButtonNotiCount(count);
            }
        }
    }

    // Toggles the popup list built from the items and listener stored in the header's tag.
    public final void showPopupList()
    {
        if (header != null) {
            Object tag = header.getTag();
            // Nothing happens until a setup method such as showFriendMenu or refreshTalkButtons
            // has stored a Pair in the tag.
            if (tag instanceof Pair) {
                Pair<List<Pair<Integer, Integer>>, AdapterView.OnItemClickListener> headerPair = (Pair)tag;
                List<Pair<Integer, Integer>> titleItems = headerPair.first;
                AdapterView.OnItemClickListener listener = headerPair.second;
                if (isPopupShowing()) {
                    dismissPopup();
                } else if (!isPopupShowing()) {
                    View anchorView = header.getTitleView();
                    // The popup opens only when the title view is absent or visible.
                    if (anchorView == null || (anchorView.getVisibility() == View.VISIBLE)) {
                        PopupListView popupListView = (PopupListView) rootView.findViewById(R.id.uplus_barato_common_popup_list);
                        popupListView.setVisibility(View.VISIBLE);
                        popupListView.setCloseWithClick(true);
                        popupListView.clearItems();
                        
                        for (Pair<Integer, Integer> pair : titleItems) {
                            popupListView.addItem(pair.first, pair.second);
                        }
                        
                        popupListView.setOnItemClickListener(new PopupItemClickListener(this, listener, popupListView));
                        // The same items and listener are also stored on the popup's own tag.
                        popupListView.setTag(new Pair(titleItems, listener));
                    }
                }
            }
        }
    }
    
    /**
     * When the popup is open, a touch outside both the popup and the title view closes it through
     * showPopupList, which toggles it off; a touch on either view keeps it open. Coordinates are
     * truncated to ints and tested against each view's hit rect, which is in its parent's
     * coordinates.
     */
    public final void handleTouchAt(float x, float y)
    {
        if (isPopupShowing()) {
            int posX = (int)x;
            int posY = (int)y;

            boolean dismiss = true;
            if (this.header != null) {
                if ((!isPointInside((PopupListView) this.rootView.findViewById(R.id.uplus_barato_common_popup_list), posX, posY)) && (!isPointInside(this.header.getTitleView(), posX, posY)))
                    dismiss = true;
                else
                    dismiss = false;
            }
            else {
                dismiss = true;
            }

            if (dismiss)
                showPopupList();
        }
    }
    
    /**
     * A null view leaves the rect empty, and an empty Rect contains no point, so the result is
     * false.
     */
    private static boolean isPointInside(View view, int x, int y)
    {
        Rect rect = new Rect();
        if (view != null) {
            view.getHitRect(rect);
        }
        return rect.contains(x, y);
    }
    
    /**
     * Expects a Pair of (list of item pairs, item click listener), the shape showPopupList casts
     * the tag back to.
     */
    void setTitleTag(Pair pair)
    {
        if (header != null) {
            header.setTag(pair);
        }
    }
    
    public final void setCallback(MainHeaderCallback callback)
    {
        this.callback = callback;
    }
}
