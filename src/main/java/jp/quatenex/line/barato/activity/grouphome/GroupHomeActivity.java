package jp.quatenex.line.barato.activity.grouphome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import jp.quatenex.grouphome.android.view.GroupHomeListView;
import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.grouphome.android.view.GroupHomeTabView;
import jp.quatenex.grouphome.android.view.HomeHeaderView;
import jp.quatenex.grouphome.android.view.OnRefreshListener;
import jp.quatenex.grouphome.android.view.post.HomeBottomWriteBtnView;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.model.ChatType;
import jp.quatenex.myhome.android.activity.write.PostWriteActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import unnamed.AlbumShareHelper;
import unnamed.AnalyticsTracker;
import unnamed.BroadcastHelper;
import unnamed.Buddy;
import unnamed.DisplayUtils;
import unnamed.EventListener;
import unnamed.OperationType;
import unnamed.PostContext;
import unnamed.SearchController;
import unnamed.SyncManager;
import unnamed.AsyncTaskUtils;
import unnamed.ThrottledToast;

/**
 * The home of a chat (a group, or a friend in a one-to-one chat): its cover, its notes, albums and
 * members under a tab row, a button to its chat and the settings of the home. The home is looked
 * up first (GroupLoadTask), then the tab's content loads; group changes and home syncs load it
 * again.
 */
public final class GroupHomeActivity extends BaseActivity {

    private static final String EXTRA_MID = "mid";
    private static final String EXTRA_IS_GROUP = "isGroup";
    private static final String EXTRA_TAB = "tab";
    private static final String EXTRA_SOURCE = "src";
    /** Sent when the stored homes changed after a sync. */
    private static final String ACTION_HOMES_UPDATED = "jp.quatenex.line.barato.common.GROUPHOME_DASHBOARD_UPDATED";
    private static final int REQUEST_ALBUMS = 60200;
    /** Group changes that may change the home's name, members or access. */
    private static final OperationType[] GROUP_EVENTS = {
            OperationType.NOTIFIED_UPDATE_GROUP,
            OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION,
            OperationType.NOTIFIED_INVITE_INTO_GROUP,
            OperationType.NOTIFIED_CANCEL_INVITATION_GROUP,
            OperationType.NOTIFIED_KICKOUT_FROM_GROUP,
            OperationType.NOTIFIED_LEAVE_GROUP };

    /** The least room the footer keeps under the posts, for the "more" row. */
    static int footerHeight = DisplayUtils.dpToPx(90f);

    final Handler handler = new Handler();
    final ThrottledToast toast = new ThrottledToast();
    final GroupHomeParams params = new GroupHomeParams(this);
    GroupSourceType sourceType = GroupSourceType.UNDEFINED;
    /** The tab shown; TabClickListener changes it and calls applyTab. */
    GroupHomeTab tab = GroupHomeTab.TAB_NOTE;
    /** The home; null until GroupLoadTask found it. */
    PostContext postContext;
    String title;
    int memberCount;
    /** The friend of a one-to-one home. */
    Buddy buddy;
    boolean loaded;
    GroupLoadTask loadTask;

    HomeHeaderView headerView;
    GroupHomeListView listView;
    TabController tabController;
    GroupHomeTabView tabBar;
    GroupHomePage contentView;
    ListLoader listLoader;
    ThumbnailLoader thumbnailLoader;
    /** The chat panel of the home, on screens that show one. */
    ChatHistoryPanel chatHistoryPanel;

    private PageSelectListener pageSelectListener;
    private BroadcastReceiver reloadReceiver;
    private EventListener groupEventListener;
    /** Counts the unread messages of the home's chat, for the mark on the chat button. */
    private SearchController unreadCounter;

    /**
     * The home of the chat mid. isGroup tells a group from a friend (null when the caller does not
     * know); tab is the tab to open (null for the notes).
     */
    public static Intent createIntent(Context context, String mid, Boolean isGroup, GroupHomeTab tab,
            GroupSourceType sourceType) {
        Intent intent = new Intent(context, GroupHomeActivity.class);
        intent.putExtra(EXTRA_MID, mid);
        if (isGroup != null) {
            intent.putExtra(EXTRA_IS_GROUP, isGroup.booleanValue());
        }
        if (tab != null) {
            intent.putExtra(EXTRA_TAB, tab.name());
        }
        intent.putExtra(EXTRA_SOURCE, sourceType == null ? "" : sourceType.name());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        params.groupMid = intent.getStringExtra(EXTRA_MID);
        params.isSecret = intent.getBooleanExtra(EXTRA_IS_GROUP, false);
        sourceType = GroupSourceType.fromName(intent.getStringExtra(EXTRA_SOURCE));
        String tabName = intent.getStringExtra(EXTRA_TAB);
        if (tabName != null) {
            tab = GroupHomeTab.valueOf(tabName);
        }
        if (params.groupMid == null) {
            finish();
            return;
        }

        FrameLayout root = new FrameLayout(this);
        listView = new GroupHomeListView(this);
        root.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        ProgressBar topLoading = new ProgressBar(this);
        topLoading.setId(R.id.top_loading);
        root.addView(topLoading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // the home's write button opens the note writer; the note posted, the writer opens the home again
        HomeBottomWriteBtnView writeButton = new HomeBottomWriteBtnView(this);
        writeButton.setMainListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (postContext != null) {
                    PostWriteActivity.startGroupWrite(GroupHomeActivity.this, -1, postContext.homeId, null);
                }
            }
        });
        root.addView(writeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);

        headerView = new HomeHeaderView(this);
        headerView.setBackGroundAlpha(0);
        headerView.setRightButtonIcon(android.R.drawable.sym_action_chat);
        headerView.setRightButtonOnClickListener(new ChatHistoryClickListener(this));
        headerView.showRightButton();
        listView.setHeaderView(headerView, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);

        tabController = new TabController(this);
        tabBar = tabController.pager;
        listView.setTabView(tabBar);
        // The cover is 0.8125 of the screen width, as on the user's own home.
        listView.setCoverImageAreaHeight((int) (DisplayUtils.getScreenWidth() * 0.8125F), true);
        listView.setRefreshEnabled(true);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.post(new GroupHomeRefreshRunnable(GroupHomeActivity.this));
            }
        });
        listView.setRecyclerListener(new ScrapHeapListener(this));
        listView.setScrollListener(new HeaderScrollListener(this));

        thumbnailLoader = new ThumbnailLoader();
        contentView = new GroupHomePage(this, new GroupHomeCallback(this));
        listLoader = new ListLoader(this, contentView);
        listView.setMaxViewTypeCount(listLoader.adapter.getViewTypeCount());
        listView.setListAdapter(listLoader.adapter);
        pageSelectListener = new PageSelectListener(this);
        pageSelectListener.onPageSelected(GroupHomeTab.TAB_NOTE.ordinal());

        reloadReceiver = new ReloadReceiver(this);
        groupEventListener = new ChatEventListener(this);
        loadGroup(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BroadcastHelper.registerReceiver(this, reloadReceiver, new IntentFilter(ACTION_HOMES_UPDATED));
        SyncManager.getInstance().subscribe(groupEventListener, GROUP_EVENTS);
        if (unreadCounter == null) {
            unreadCounter = new SearchController(new UnreadCountListener(this));
        }
        unreadCounter.search(params.groupMid, params.isSecret);
        unreadCounter.start();
        if (postContext != null) {
            // back from a screen of the home (its members, a note): what it changed shows
            loadGroup(0);
        }
        AnalyticsTracker.getInstance().trackScreen("grouphome");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BroadcastHelper.unregisterReceiver(this, reloadReceiver);
        SyncManager.getInstance().unsubscribe(groupEventListener);
        unreadCounter.stop();
        contentView.menuHandler.dismissPopupMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AsyncTaskUtils.cancel(loadTask);
        if (listLoader != null) {
            listLoader.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        contentView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!contentView.menuHandler.dismissPopupMenu()) {
            super.onBackPressed();
        }
    }

    /** Looks the home up again after delayMillis (to let a group change settle), unless it is being looked up. */
    final void loadGroup(int delayMillis) {
        if (isFinishing() || AsyncTaskUtils.isRunning(loadTask)) {
            return;
        }
        loadTask = new GroupLoadTask(this);
        loadTask.delayMillis = delayMillis;
        loadTask.execute(new Void[0]);
    }

    /**
     * Shows the tab in tab: its page and its mark in the tab row. The albums open in their own
     * screen, and the tab row stays on the page shown.
     */
    final void applyTab() {
        if (tab == GroupHomeTab.TAB_ALBUM) {
            openAlbums();
            tab = listLoader.adapter.page;
        }
        pageSelectListener.onPageSelected(tab.ordinal());
    }

    private void openAlbums() {
        if (postContext == null) {
            return;
        }
        int chatType = (postContext.isGroup ? ChatType.GROUP : ChatType.SINGLE).ordinal();
        AlbumShareHelper.getInstance().startAlbumListForResult(this, postContext.mid, chatType, REQUEST_ALBUMS);
    }
}
