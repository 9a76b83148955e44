/*
 * Drives the main screen's header per tab: the title, the left, middle and right buttons, and a
 * popup menu opened from the right button. getInstance yields one shared controller, and bindViews
 * must run first because the header setup methods return early while header is null.
 * TabEventListener, registered through attachToManager, rebuilds the header on tab events and sets
 * currentTab, which setFriendCount, setBadgeCount, setTimeline and setShowMiddleButton check.
 * Setup methods store the popup's items and item listener as a Pair in the header tag, where
 * togglePopup reads them. The content area keeps its child at index 0 and swaps the one at index
 * 1.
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
import unnamed.NotificationCenterHelper;
import unnamed.RegistrationStore;
import unnamed.NotiCenterDialog;




/**
 * Main Header 부분을 관리하는 컨트롤러 클래스
 */
public class MainHeaderController {

    /**
     * Double-checked locking: volatile lets other threads see a fully built instance. release()
     * resets the field to null, so the next getInstance call builds a new controller.
     */
    private static volatile MainHeaderController instance = null;

    public static MainHeaderController getInstance() {
        if (instance == null) {
            synchronized (MainHeaderController.class) {
                if (instance == null) {
                    instance = new MainHeaderController();
                }
            }
        }
        return instance;
    }

    Handler handler;

    private MainHeaderCallback callback;

    protected MainHeaderController() {
        // new Handler() binds to the calling thread's Looper and throws without one, so the first
        // getInstance call needs such a thread, for example the main thread.
        handler = new Handler();
        tabListener = new TabEventListener(this);

        if (dataManager == null) {
            dataManager = ListenerRegistry.getInstance();
        }
        // homeTab is read once here, and setBadgeCount compares against this snapshot.
        // TabEventListener reads RegistrationStore.getDefaultMainTab() live instead.
        this.homeTab = RegistrationStore.getDefaultMainTab();
    }

    /**
     * Null until the first tab event. It is assigned only after that event's header setup, so
     * methods that run during setup still see the previous tab.
     */
    protected MainTab currentTab;
    public FrameLayout contentLayout;

    public Header header;
    private MainEventListener tabListener;
    ViewGroup rootView;

    Context context;

    ListenerRegistry dataManager;

    MainTab homeTab;

    /**
     * rootView is set before header, and context comes from the header, so a non-null header also
     * means rootView and context are set. The header-guarded methods rely on this. The layout must
     * contain R.id.main_header, since its context is read at once.
     */
    protected void bindViews(final ViewGroup root) {
        this.rootView = root;
        header = (Header) rootView.findViewById(R.id.main_header);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.content);
        context = header.getContext();
    }

    /**
     * Calls removeAll on the registry before registering this controller with its
     * TabEventListener. After release has nulled the registry, this does nothing.
     */
    protected final void attachToManager() {
        if (dataManager != null) {
            dataManager.removeAll();
            dataManager.register(this, tabListener);
        }
    }

    /**
     * Example: with children [base, oldBox], removeViewAt(1) drops oldBox and addView appends root
     * at index 1. With only [base], nothing is removed. A null root only removes. Any exception is
     * swallowed, leaving the layout in whatever state it reached.
     */
    protected final void setContent(final ViewGroup root) {
        if (contentLayout != null) {
            try {
                if (contentLayout.getChildCount() > 1) {
                    // index 0은 그대로 두고, index 1의 자식뷰를 제거한다.
                    contentLayout.removeViewAt(1);
                }
                if (root != null) {
                    contentLayout.addView(root);
                }
                contentLayout.invalidate();
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * 탭 매니저의 HeaderSearchBoxView를 컨텐츠 영역에 붙이고 반환한다.
     */
    final HeaderSearchBoxView getSearchBox() {
        // Returns null when context is not a MainActivity, when tabManager or contentLayout is
        // null, or when the outer block throws. If index 1 already holds the tab manager's own
        // box, that box is returned without re-adding. Otherwise setContent puts the tab's box at
        // index 1, replacing whatever view is there, even another HeaderSearchBoxView. If the
        // tab's box is null, setContent only removes index 1 and null is returned.
        HeaderSearchBoxView searchBox = null;
        try {
            if (context instanceof MainActivity) {
                final MainTabManager tabManager = ((MainActivity) context).tabManager;
                if (tabManager != null && contentLayout != null) {
                    HeaderSearchBoxView tabSearchBox = tabManager.getSearchBox();
                    searchBox = tabSearchBox;
                    try {
                        if (contentLayout.getChildCount() > 1) {
                            View contentView = contentLayout.getChildAt(1);
                            if (contentView != null && contentView instanceof HeaderSearchBoxView) {
                                searchBox = (HeaderSearchBoxView) contentView;
                                if (searchBox == tabSearchBox) {
                                    return searchBox;
                                }
                            }
                        }
                        setContent(tabSearchBox);
                        searchBox = tabSearchBox;
                    } catch (Throwable ignore) {
                        searchBox = tabSearchBox;
                    }
                }
            }
        } catch (Throwable ignore) {
            searchBox = null;
        }
        return searchBox;
    }

    /**
     * Unregisters, drops the registry, closes the notification center and clears the singleton.
     * Other fields such as header keep their values.
     */
    protected final void release() {
        if (dataManager != null) {
            dataManager.unregister(this);
        }
        dataManager = null;
        NotiCenterDialog.dismissNotiCenter();
        instance = null;
    }

    /**
     * With friendCount 5, the title is the formatted string resource with 5 as its argument; with
     * 0, a fixed title resource is used. When context is still null, the application context is
     * used for formatting.
     */
    final void updateTitle() {
        if (header == null) {
            return;
        }
        if (friendCount > 0) {
            Context c = context != null ? context : ApplicationHolder.getApplication();
            if (c != null) {
                header.setTitle(c.getString(2131166456, friendCount));
            }
        } else {
            header.setTitle(2131166436);
        }
    }

    /**
     * The popup tag depends on friendCount. Above zero, there are two items handled by
     * FriendsPopupItemClickListener at positions 0 and 1. At zero, there is one item handled by
     * SettingsPopupItemClickListener at position 0. The item order here must match the positions
     * those listeners switch on. Each Pair's first value, -1, is passed as the first argument of
     * PopupListView.addItem.
     */
    final void setupFriendRightButton() {
        if (header == null) {
            return;
        }
        header.setRightButtonIcon(2130838430);
        header.setRightButtonContentDescription(context.getString(2131165287));
        header.setRightButtonOnClickListener(new ButtonMenuClickListener(this));
        header.setRightButtonNotiCount(0);
        header.showRightButton();

        List<Pair<Integer, Integer>> menuItems = new ArrayList<Pair<Integer, Integer>>();
        Pair<List<Pair<Integer, Integer>>, AdapterView.OnItemClickListener> menuTagData;

        if (friendCount > 0) {
            // @formatter:off
            menuItems.add(new Pair<Integer, Integer>(-1, 2131166353));
            menuItems.add(new Pair<Integer, Integer>(-1, 2131167545));
            menuTagData = new Pair<List<Pair<Integer, Integer>>, AdapterView.OnItemClickListener>
                    (menuItems, new FriendsPopupItemClickListener(this));
            // @formatter:on

        } else {
            // 친구 0명일 때
            menuItems.add(new Pair<Integer, Integer>(-1, 2131167545));
            menuTagData = new Pair<List<Pair<Integer, Integer>>, AdapterView.OnItemClickListener>(
                    menuItems, new SettingsPopupItemClickListener(this));
        }
        setButtonTag(menuTagData);
    }

    protected final void setupLeftButton() {
        if (header == null) {
            return;
        }
        header.setLeftButtonIcon(2130839351);
        header.setLeftButtonContentDescription(context.getString(2131167181));
        header.setLeftButtonOnClickListener(new LeftButtonClickListener(this));
        header.setLeftButtonNotiCount(NotificationCenterHelper.getUnreadCount());
    }

    final void setupFriendLeftButton() {
        if (header == null) {
            return;
        }
        header.setLeftButtonIcon(2130838411);
        header.setLeftButtonContentDescription(context.getString(2131165255));
        header.setLeftButtonOnClickListener(new AddFriendClickListener(this));
        header.setLeftButtonNotiCount(badgeCount);
    }

    /**
     * The header check covers rootView, which bindViews sets first. The result is also false when
     * R.id.pop_list is absent.
     */
    private boolean isPopupVisible() {
        if (header == null) {
            return false;
        }
        PopupListView popupListView = (PopupListView) rootView.findViewById(R.id.pop_list);
        return popupListView == null ? false : popupListView.getVisibility() == View.VISIBLE;
    }

    public final boolean dismissPopup() {
        if (isPopupVisible()) {
            PopupListView popupListView = (PopupListView) rootView.findViewById(R.id.pop_list);
            popupListView.hide();
            return true;
        }
        return false;
    }

    private boolean showMiddleButton = true;

    /**
     * Applies at once only on the TALK tab; on other tabs the stored flag takes effect the next
     * time TabEventListener sets up TALK.
     */
    public final void setShowMiddleButton(final boolean showOrNot) {
        this.showMiddleButton = showOrNot;
        if (currentTab != null) {
            if (currentTab.equals(MainTab.TALK)) {
                updateMiddleAndRightButtons();
            }
        }
    }

    /**
     * The flag controls both the search button and the right menu button. When it is false, both
     * are hidden but the header tag is left as is; togglePopup still refuses to open because the
     * right button is not visible. When it is true, the menu has one item, handled by
     * ChatListEditItemClickListener at position 0.
     */
    final void updateMiddleAndRightButtons() {
        if (header == null) {
            return;
        }
        // 돋보기 (검색창)
        if (header != null) {
            if (showMiddleButton) {
                header.setMiddleButtonIcon(2130838436);
                String description = context.getString(2131165301, context.getString(2131167495));
                header.setMiddleButtonContentDescription(description);
                header.setMiddleButtonOnClickListener(new SearchBoxClickListener(this));
                header.setMiddleButtonNotiCount(0);
                header.setMiddleButtonVisibility(true);
            } else {
                header.setMiddleButtonVisibility(false);
            }
        }

        // 대화 선택 삭제하기
        if (header != null) {
            if (showMiddleButton) {
                header.setRightButtonIcon(2130838430);
                header.setRightButtonContentDescription(context.getString(2131165287));
                header.setRightButtonOnClickListener(new PopupMenuClickListener(this));
                header.setRightButtonNotiCount(0);
                header.showRightButton();

                List<Pair<Integer, Integer>> menuItems = new ArrayList<Pair<Integer, Integer>>();
                Pair<List<Pair<Integer, Integer>>, AdapterView.OnItemClickListener> menuTagData;

                menuItems.add(new Pair<Integer, Integer>(-1, 2131166025));
                menuTagData = new Pair<List<Pair<Integer, Integer>>, AdapterView.OnItemClickListener>
                        (menuItems, new ChatListEditItemClickListener(this));
                setButtonTag(menuTagData);
            } else {
                header.hideRightButton();
            }
        }
    }

    /**
     * The post-write button shows only while a timeline fragment is registered; otherwise the
     * right button is hidden. The badge is reset to 0 in both cases.
     */
    protected final void setupTimelineRightButton() {
        if (header == null) {
            return;
        }
        if (timeline != null) {
            header.setRightButtonIcon(2130838441);
            header.setRightButtonContentDescription(context.getString(2131166988));
            header.setRightButtonOnClickListener(new PostWriteClickListener(this));
        } else {
            header.hideRightButton();
        }
        header.setRightButtonNotiCount(0);
    }

    protected final void setupTimelineMiddleButton() {
        if (header == null) {
            return;
        }
        header.setMiddleButtonIcon(2130839350);
        header.setMiddleButtonContentDescription(context.getString(2131166965));
        header.setMiddleButtonOnClickListener(new GroupHomeClickListener(this));
    }

    private final int noValue = -1;
    private int friendCount = 0;

    /**
     * Example: setFriendCount(-3) stores 0, so the title falls back to the fixed resource and the
     * menu holds only the settings item. The header is refreshed only while FRIEND is the current
     * tab.
     */
    public final void setFriendCount(final int count) {
        this.friendCount = Math.max(0, count); // 음수 방어
        if (currentTab != null) {
            if (currentTab.equals(MainTab.FRIEND)) {
                updateTitle();
                setupFriendLeftButton();
                setupFriendRightButton();
            }
        }
    }

    private int badgeCount = 0;

    /**
     * The count is always stored, as given. It reaches the left button at once only on the FRIEND
     * tab and when homeTab is not ADDFRIEND; otherwise it is used the next time
     * setupFriendLeftButton runs.
     */
    public final void setBadgeCount(final int count) {
        this.badgeCount = count;
        if (header != null) {
            if (currentTab != null) {
                if (currentTab.equals(MainTab.FRIEND)) {
                    if (!homeTab.equals(MainTab.ADDFRIEND)) {
                        header.setLeftButtonNotiCount(badgeCount);
                    }
                }
            }
        }
    }

    /**
     * Any change of fragment, including to null, closes the notification center, which
     * LeftButtonClickListener opens over the registered fragment's activity. Setting the same
     * fragment again leaves it open. The right button is refreshed only on the TIMELINE tab.
     */
    public final void setTimeline(final TimelineFragment fragment) {
        if (timeline != fragment) {
            NotiCenterDialog.dismissNotiCenter();
        }
        timeline = fragment;
        if (currentTab != null) {
            if (currentTab.equals(MainTab.TIMELINE)) {
                setupTimelineRightButton();
            }
        }
    }

    /**
     * Clears only when the caller is the registered fragment, so a fragment that was already
     * replaced cannot remove its successor.
     */
    public final void clearTimeline(final TimelineFragment fragment) {
        if (timeline == fragment) {
            setTimeline(null);
        }
    }

    TimelineFragment timeline;

    /**
     * The local badgeCount shadows the friend-tab field. While the notification center is active
     * the badge is 0; otherwise it is the unread count. Acts only on the TIMELINE tab.
     */
    public final void refreshTimelineBadge() {
        if (header == null) {
            return;
        }
        if (currentTab != null) {
            if (currentTab.equals(MainTab.TIMELINE)) {
                int badgeCount = NotiCenterDialog.isActive() ? 0 : NotificationCenterHelper.getUnreadCount();
                header.setLeftButtonNotiCount(badgeCount);
            }
        }
    }

    /**
     * 팝업리스트를 보여주거나 닫는다.
     */
    public final void togglePopup() {
        if (this.header == null) {
            return;
        }

        // The tag written by setButtonTag is the only source of menu items. A null tag, as left by
        // a tab change whose setup installs no menu, makes the toggle do nothing.
        Object tag = header.getTag();
        if (tag == null || !(tag instanceof Pair)) {
            return;
        }

        Pair<List<Pair<Integer, Integer>>, AdapterView.OnItemClickListener> tagData =
                (Pair<List<Pair<Integer, Integer>>, AdapterView.OnItemClickListener>) tag;
        List<Pair<Integer, Integer>> items = (List<Pair<Integer, Integer>>) tagData.first;
        AdapterView.OnItemClickListener listener = (AdapterView.OnItemClickListener) tagData.second;

        boolean popupVisible = isPopupVisible();
        if (popupVisible) {
            this.dismissPopup();
        } else {
            if (!isPopupVisible()) {

                // The popup opens only while the right button is visible, so a hidden button with
                // a leftover tag cannot open a menu.
                View headerRightbtm = header.getRightButton();
                if (headerRightbtm != null && headerRightbtm.getVisibility() != View.VISIBLE) {
                    return;
                }

                PopupListView popupListView = (PopupListView) rootView.findViewById(R.id.pop_list);
                if (popupListView == null) {
                    return;
                }

                popupListView.setVisibility(View.VISIBLE);
                popupListView.setCloseWithClick(true);
                popupListView.clearItems();

                for (Pair<Integer, Integer> item : items) {
                    popupListView.addItem(item.first, item.second);
                }

                AdapterView.OnItemClickListener popupItemClickListener = new PopupItemClickListener(this, listener,
                        popupListView);
                popupListView.setOnItemClickListener(popupItemClickListener);
                popupListView
                        .setTag(new Pair<List<Pair<Integer, Integer>>, AdapterView.OnItemClickListener>(items, listener));

            } else {
                return;
            }
        }
    }

    /**
     * 팝업회면이 떠 있을때 팝업리스트 이외의 부분을 터치했을때 팝업리스트를 숨겨준다.
     */
    public final void handleTouch(final float x, final float y) {
        // Points are compared with getHitRect, which uses each view's parent coordinates, so
        // callers must pass x and y in that space. A touch on the popup keeps it open. A touch on
        // the right button is left to that button's click, which toggles the popup; closing it
        // here too would let the click reopen it.
        if (isPopupVisible()) {
            final int rx = (int) x;
            final int ry = (int) y;

            boolean dismissPopup = true;

            if (this.header != null) {
                PopupListView popup = (PopupListView) rootView.findViewById(R.id.pop_list);
                if (isInsideView(popup, rx, ry)) {
                    dismissPopup = false;
                } else if (isInsideView(this.header.getRightButton(), rx, ry)) {
                    dismissPopup = false;
                }
            }
            if (dismissPopup) {
                togglePopup();
            }
        }
    }

    /**
     * View영역에 점이 있는지를 판별한다.
     */
    private static boolean isInsideView(final View v, final int x, final int y) {
        // A null view leaves the Rect empty, and an empty Rect contains no point, so the result is
        // false.
        final Rect rect = new Rect();
        if (v != null) {
            v.getHitRect(rect);
        }
        return rect.contains(x, y);
    }

    /**
     * The header tag is the shared slot between the per-tab setup methods and togglePopup;
     * TabEventListener passes null on each tab change. togglePopup's casts expect a list of
     * Integer pairs and an item listener.
     */
    void setButtonTag(final Pair listTitleAndListener) {
        if (this.header != null) {
            this.header.setTag(listTitleAndListener);
        }
    }

    // public

    public final void setCallback(final MainHeaderCallback callback) {
        this.callback = callback;
    }

}
