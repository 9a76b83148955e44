/*
 * Chat list tab fragment. onCreateView builds the root view, ListView and ChatListAdapter, and
 * wires up the controller, helpers, event bus and main-tab manager. A ViewAnimator switches
 * between the list (child 1) and a lazily inflated empty-state ZeroView (child 2). Row clicks and
 * long clicks go to ChatListActionHandler, which opens a chat or shows its menu. refreshList runs
 * on resume, on refresh callbacks and on CHAT_LIST view-update events: while the cursor loads in
 * the background it only tracks cursorPending, otherwise it updates the empty state. Resume and
 * pause register and unregister controller events, and onDestroy releases the adapter, the row
 * views, the controller and the bus subscription.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.linecorp.rxeventbus.Subscribe;
import com.linecorp.rxeventbus.SubscriberType;

import java.util.HashMap;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.main.BaseMainTabFragment;
import jp.quatenex.line.barato.activity.main.MainTab;
import jp.quatenex.line.barato.activity.main.MainTabController;
import jp.quatenex.line.barato.activity.main.MainTabEvent;
import jp.quatenex.line.barato.activity.main.MainTabListener;
import jp.quatenex.line.barato.activity.main.MainTabManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.LayerEventView;
import jp.quatenex.line.barato.customview.ZeroView;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.AnalyticsTracker;
import unnamed.ChatHistoryUtils;
import unnamed.ChatListHelper;
import unnamed.ChatListLayoutHelper;
import unnamed.ChatListScrollHelper;
import unnamed.ChatListTracer;
import unnamed.ChatListUtils;
import unnamed.FriendRequestManager;
import unnamed.ViewUpdateType;

/**
 * Chat list tab.
 */
public class ChatListActivity extends BaseMainTabFragment implements AdapterView.OnItemClickListener,
    AdapterView.OnItemLongClickListener, ChatListRefreshCallback, MainTabListener
{

    /** The list view. */
    ListView listView;

    /** The layer event view. */
    LayerEventView layerEventView;

    /** The adapter. */
    ChatListAdapter adapter;

    /** The zero view. */
    ZeroView zeroView;
    

    /**
     * 下部のView
     */
    View bottomView;
    
    /**
     * Child 1 holds the chat list and child 2 the empty-state view; showState and updateEmptyState
     * switch between them.
     */
    private ViewAnimator viewAnimator;
    
    // footerView
    View footerView;
    // headerView
    View headerView;

    /**
     * The Layer listener.
     */
    jp.quatenex.line.barato.customview.LayerEventListener layerListener = new ChatListLayerListener(this);

    /** The layout helper. */
    ChatListLayoutHelper layoutHelper;

    ChatListScrollHelper scrollHelper;

    private ChatListActionHandler actionHandler;
    
    // チャットリスト操作を共有するためのヘルパ

    private static final ChatListHelper chatListHelper = new ChatListHelper();

    /** The handler. */
    final Handler handler = new Handler();

    private ChatListController chatListController;

    /** The container layout. */
    RelativeLayout containerLayout;

    /** The gesture detector. */
    GestureDetector gestureDetector;

    /** if true, the chat cursor is loaded in the background */
    boolean loadChatCursorByBg;

    /**
     * if the cursor is still preparing. this is valid only if loadChatCursorByBg is true.
     */
    boolean cursorPending;

    /**
     * When set, the next active resume hands a copy of the adapter's pending chat map to a
     * background update, then clears the flag.
     */
    boolean pendingRefresh = false;

    jp.quatenex.line.barato.activity.main.MainTabManager mainTabManager;

    /**
     * イベントバスインスタンス
     */
    com.linecorp.rxeventbus.EventBus eventBus;

    boolean chatTabVisible;
    
    /**
     * Pending update flag and offset, kept as fields on the fragment.
     */
    boolean hasPendingUpdate = false;
    float pendingOffset = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        setHasOptionsMenu(true);
        // The custom root view replaces whatever the base class may have produced; every lookup
        // below goes through it.
        rootView = new ChatListRootView(this, getActivity());

        // イベントバスを取得
        eventBus = getEventBus();
        
        // アクションハンドラの設定
        actionHandler = new ChatListActionHandler(getActivity(), chatListHelper, handler, eventBus);

        // The bus may be absent; registration here and unregistration in onDestroy both check for
        // null.
        if (eventBus != null) {
            eventBus.register(this);
        }

        // Timing started here is ended in resumeTab once the list has been refreshed.
        ChatListTracer.begin();
        containerLayout = (RelativeLayout) rootView.findViewById(R.id.root_container);

        viewAnimator = (ViewAnimator) rootView.findViewById(R.id.viewId_animator);
        listView = (ListView) rootView.findViewById(R.id.list_route);
        listView.setDivider(null);

        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                loadChatCursorByBg = intent.getBooleanExtra("EXTRA_LOAD_CHAT_CURSOR_BY_BG", false);
            }
        }
        // Background loading is forced whenever the tab is inactive. An inactive tab therefore
        // always loads in the background, whatever the Intent extra says.
        loadChatCursorByBg = !isTabActive || loadChatCursorByBg;

        // The adapter's last argument is the inverse of the background flag.
        adapter = new ChatListAdapter(this, context, false, !loadChatCursorByBg);
        adapter.initialize();

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setSelection(0);

        layoutHelper = new ChatListLayoutHelper((RelativeLayout) rootView);

        scrollHelper = new ChatListScrollHelper(listView);

        mainTabManager = MainTabManager.getInstance();
        mainTabManager.register(this, this);
        // set base background
        if (!ThemeManager.applyViewTheme(rootView, ThemeKey.MAIN_VIEW_COMMON)) {
            rootView.setBackgroundResource(R.color.bg);
        }
        ThemeManager.applyViewTheme(rootView, ThemeKey.LIST_COMMON);

        chatListController = new ChatListController(activity, this);
        chatListController.start();

        // With background loading the list is shown at once, and cursorPending stays true until
        // refreshList sees that the cursor has stopped loading.
        if (loadChatCursorByBg) {
            showState(ChatExistence.EXISTS_CHAT);
            cursorPending = true;
        }

        adapter.registerDataSetObserver(new ChatListDataObserver(this));

        MainTabController.getInstance().setListener(new TabControllerListener(this));
        
        return rootView;
    }

    @Override
    public final void onResume() {
        // A normal resume is the non-back-press case; super.onResume runs inside resumeTab, so
        // both entry points complete the fragment lifecycle.
        resumeTab(false);
    }
    
    @Override
    public final void resumeTab(boolean isOnBackPressed) {
        super.onResume();
        // An inactive tab only gets super.onResume; events, refresh and tracking wait until the
        // tab is active.
        if (isTabActive) {
            chatTabVisible = true;
            // Re-attaches the adapter in case the list was left without one.
            if (listView.getAdapter() == null) {
                listView.setAdapter(adapter);
            }
            chatListController.registerEvents();
            layoutHelper.onResume();
            
            ExecutorType executorType = ExecutorType.BASEACTIVITY;
            BackgroundExecutor.getDefaultExecutor().execute(new ResumeTask(this));

            refreshList();
            ChatListTracer.end();
            if (pendingRefresh) {
                pendingRefresh = false;
                ChatListAdapter chatListAdapter = this.adapter;
                FragmentActivity fragmentActivity = getActivity();
                if (chatListAdapter.pendingChatMap != null && !chatListAdapter.pendingChatMap.isEmpty()) {
                    // The pending map is copied, so the background task works on a snapshot
                    // instead of the adapter's live map.
                    HashMap map = new HashMap<>(chatListAdapter.pendingChatMap);
                    BackgroundExecutor.getExecutor(ExecutorType.BASEACTIVITY)
                        .execute(new ChatMapUpdateTask(chatListAdapter, map, fragmentActivity));
                }
            }
            // After a back press the refresh is delayed 300 ms through the handler; otherwise the
            // adapter is invalidated immediately.
            if ( isOnBackPressed ) {
                handler.postDelayed(new DelayedRefreshTask(this), 300);
            } else {
                adapter.notifyDataSetInvalidated();
            }
            AnalyticsTracker.getInstance().trackScreen("chats_list");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops any running scroll animation before the controller events are unregistered.
        scrollHelper.cancel();

        layoutHelper.onPause();
        chatListController.unregisterEvents();
        chatTabVisible = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clear();
            adapter.release();
        }
        if (mainTabManager != null) {
            mainTabManager.unregister(this);
            mainTabManager = null;
        }
        // Releases only the row views currently attached to the list, not recycled ones.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View v = listView.getChildAt(i);
            if (v instanceof ChatListRowView) {
                ((ChatListRowView) v).release();
            }
        }
        chatListController.stop();

        if (eventBus != null) {
            eventBus.unregister(this);
        }
    }

    @Override
    public final void onRefresh() {
        // Skips refreshing once the host activity is finishing.
        if (activity.isFinishing()) {
            return;
        }

        refreshList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == null) {
            return;
        }
        // Only clicks from the chat list view are handled, and within it only type-0 items, which
        // are chat rows.
        switch (parent.getId()) {
            case R.id.list_route: {

                final ChatListItem chatItem = adapter.getChatItem(position);
                switch (chatItem.getType()) {
                    case 0:
                        if (view instanceof ChatListRowView) {
                            ChatListRowView row = (ChatListRowView) view;
                            ChatHistoryRequest param = ChatHistoryRequest.fromChatId(row.chatId);
                            param.setRequestFrom(1);
                            // Cached row data is passed along only when the cursor is settled and
                            // the adapter is not updating; otherwise the request carries only the
                            // chat id.
                            if (!cursorPending && !adapter.isUpdating()) {
                                param.chatData = ChatHistoryUtils.toChatData(chatItem.getData(),
                                    row.chatData);
                                param.chatTitle = row.chatTitle;
                                param.chatMembers = row.chatMembers;
                            }
                            actionHandler.openChat(param);
                        }
                        return;

                    default:
                        return;
                }
            }
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == null) {
            return false;
        }

        switch (parent.getId()) {
            case R.id.list_route: {
                final ChatListItem chatListItem = adapter.getChatItem(position);
                // Type-0 rows are consumed once the menu is shown, or left unconsumed if the view
                // is not a chat row. Every other item type is consumed with no action.
                switch (chatListItem.getType()) {
                    case 0:
                        if (view instanceof ChatListRowView) {
                            ChatListRowView row = (ChatListRowView) view;

                            // ActionHandlerに委譲
                            actionHandler.showChatMenu(row.getChatInfo(), row.chatId, row.menuTarget);
                            return true;
                        }

                        return false;

                    default:
                        return true;
                }
            }
            default:
                return false;
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////
    // Event Bus listeners
    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onUpdateViewEvent(ViewUpdateType type) {
        // Only CHAT_LIST updates trigger a refresh; the MAIN subscriber type marks this handler
        // for the main thread.
        if (type == ViewUpdateType.CHAT_LIST) {
            refreshList();
        }
    }

    /**
     * 表示中のチャットリストを更新する
     */
    private void refreshList() {
        // A destroyed adapter ends the refresh before any state is read.
        if (adapter.isDestroyed()) {
            return;
        }
        
        boolean loading = adapter.isCursorLoading();
        // Recomputed on every refresh: background loading with the cursor still loading gives
        // true, and any other combination gives false.
        cursorPending = loadChatCursorByBg && loading;

        // In background mode the empty state is not recomputed here; the list view chosen in
        // onCreateView stays on screen.
        if (isTabActive && !loadChatCursorByBg) {
            updateEmptyState();
        }
    }

    /**
     * Update empty state.
     */
    public final void updateEmptyState() {

        int state = viewAnimator.getDisplayedChild();

        // A non-empty adapter switches to the list unless child 1 is already shown. An empty one
        // picks the zero view based on whether the user has friends.
        if (adapter.getCount() > 0) {
            if (state != 1) {
                showState(ChatExistence.EXISTS_CHAT);
            }
        } else {
            if (ChatListHelper.hasFriends()) {
                showState(ChatExistence.NOT_EXISTS_CHAT);
            } else {
                showState(ChatExistence.NOT_EXISTS_CHAT_AND_CONTACT);
            }
        }
        // The bottom view is hidden on every call, whatever the state.
        if (bottomView != null) {
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * ChatListの表示状態を切り替える
     * 
     * @param state the new state
     */
    private final void showState(ChatExistence state) {
        MainTabController controller = MainTabController.getInstance();
        switch (state) {
            case EXISTS_CHAT:
                // Each call attaches the list to the adapter again and installs a new scroll
                // listener, and tells the tab controller there is content.
                viewAnimator.setDisplayedChild(1);
                controller.setHasContent(true);
                // chat exists
                adapter.attachListView(listView);
                
                listView.setOnScrollListener(new ChatListScrollListener(this) );
                break;

            case NOT_EXISTS_CHAT:
            case NOT_EXISTS_CHAT_AND_CONTACT:
                // The zero view is inflated from its stub only once. If the stub is missing and no
                // zero view exists yet, the display is left unchanged.
                if (zeroView == null) {
                    ViewStub zeroViewStub = (ViewStub) rootView.findViewById(R.id.replaced_zero_view);
                    if (zeroViewStub == null) {
                        break;
                    }
                    zeroView = (ZeroView) zeroViewStub.inflate();
                }

                if (zeroView != null) {
                    viewAnimator.setDisplayedChild(2);
                    controller.setHasContent(false);
                    int imgResourceId = R.drawable.zeroview_chat_tab;
                    // The state without chats or contacts gets the contact image and texts. The
                    // state with contacts but no chats gets the chat image and texts, and the
                    // click listener receives the state.
                    if (state == ChatExistence.NOT_EXISTS_CHAT_AND_CONTACT) {
                        imgResourceId = R.drawable.zeroview_chat_tab_contact;
                        zeroView.setTitleText(R.string.mainzero_title_chat_01);
                        zeroView.setSubTitleText(R.string.mainzero_title_chat_01_line02);
                        zeroView.setButtonText(R.string.mainzero_btn_01);
                    } else {
                        imgResourceId = R.drawable.zeroview_chat_tab;
                        zeroView.setTitleText(R.string.mainzero_title_chat_02);
                        zeroView.setSubTitleText(R.string.mainzero_title_chat_02_line02);
                        zeroView.setButtonText(R.string.mainzero_title_chat_02_line03);
                    }

                    zeroView.setImgResource(imgResourceId);
                    zeroView.setOnClickListener(new ZeroViewClickListener(this, state));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTabEvent(MainTabEvent event, Object param) {

        switch (event) {
            case TAP_SELECTED:
                MainTab tab = (MainTab) param;
                // Tapping the already selected chat tab while the list is visible scrolls it to
                // the top.
                if (tab != null && tab == MainTab.CHAT && this.chatTabVisible) {
                    this.scrollHelper.scrollToTop();
                }
                break;
            default:
                break;
        }
    }

    public final void updateFriendRequestFooter() {
        // Returns early when the helper reports the activity as unavailable.
        if (ChatListUtils.isUnavailable(activity)) {
            return;
        }
        
        final boolean hasFriendRequestWaitings = FriendRequestManager.getInstance().hasWaitingRequests();
        // The footer is inflated once, on the first call that finds waiting friend requests, and
        // is kept after that.
        if (footerView == null) {
            if(hasFriendRequestWaitings) {
                //add footer
                footerView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.store_tab_footer, null);
                ((TextView) footerView.findViewById(R.id.button))
                    .setText(R.string.friends_apply_btn);
                listView.addFooterView(footerView, null, false);
                // The adapter is set again after the footer is added, so the list rebuilds its
                // adapter with the footer included.
                listView.setAdapter(adapter);
                ThemeManager.applyViewTheme(footerView, ThemeKey.FRIENDLIST_CATEGORY);
                ThemeManager.applyViewTheme(footerView, ThemeKey.LIST_COMMON);
            }
        }

        // If requests are waiting, the footer exists, since it was created above when missing. Its
        // text depends on whether sent requests exist.
        if (hasFriendRequestWaitings) {
            TextView txt = ((TextView) footerView.findViewById(R.id.description));

            txt.setText(FriendRequestManager.getInstance().hasSentRequests() ? R.string.header_friendRequestSentText
                : R.string.header_friendRequestReceivedText);

            // A task is posted to run after the current layout pass. Which task depends on whether
            // the list currently has an empty view.
            if (listView.getEmptyView() != null) {
                listView.post(new FooterShownTask(this));
            }
        } else {
            if (listView.getEmptyView() == null) {
                listView.post(new FooterHiddenTask(this));
            }
        }
        // フッターが未生成の場合は何もしない
        if (footerView != null) {
            // The footer is shown or hidden rather than removed, so one footer view serves every
            // later call.
            footerView.setVisibility(hasFriendRequestWaitings ? View.VISIBLE : View.GONE);
        }
    }

}
