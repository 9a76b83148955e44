/*
 * Backs the chat list screen with two sections: section 0 is a cursor over chats and section 1
 * holds message-search hits grouped per chat. loadChats snapshots the chat ids into keys and
 * cursorItems and starts a background cursor load. For queries of two or more characters, when
 * message search is available, it asks MessageSearchManager for matches, which come back through
 * applySearchResults. refreshSections rebuilds both sections from cursor, pendingItems and the
 * static expand flags. Four UpdateTracker versions recorded in buildItems let refreshIfChanged and
 * hasChanges detect data changes, and the adapter also reads per-row values from the chat table
 * cursor.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.FeatureSettings;

import unnamed.ChatType;
import unnamed.ChatTable;
import unnamed.ChatHistoryDao;
import unnamed.ChatRowDataProvider;
import unnamed.ChatSearchResult;
import unnamed.ChatBo;
import unnamed.ChatDao;
import unnamed.LockableCursor;
import unnamed.MessageSearchManager;
import unnamed.NewChatMarkStore;
import unnamed.SectionRow;
import unnamed.SectionedListAdapter;
import unnamed.StringUtils;
import unnamed.UpdateTracker;

public class ChatListAdapter extends SectionedListAdapter implements View.OnClickListener, AbsListView.OnScrollListener, ChatRowDataProvider {

    /**
     * Chat cursor used for section 0 by refreshSections; applyFilter replaces it.
     */
    Cursor cursor;
    /**
     * Latest scroll state reported by the list, passed to every row bind.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Chat ids shown as checked; bindView compares each section 0 row's chat id against this set.
     */
    Set selectedChats;
    /**
     * Current query; a non-empty value puts refreshSections into search mode.
     */
    String searchQuery;
    /**
     * Lower-cased searchQuery, or null when not searching; set at the end of refreshSections.
     */
    String lowerQuery;
    /**
     * Cursor that loadChats reuses while it is still open; refreshSections replaces it with cursor
     * whenever no search is active.
     */
    Cursor cachedCursor;
    /**
     * Row sources for section 1, or null when no search results apply.
     */
    List pendingItems;
    /**
     * Sum of message ids over all search results, shown in the section 1 title.
     */
    int totalCount;
    /**
     * While true, isEnabled reports every row as disabled.
     */
    private boolean itemsDisabled;
    boolean useCompactLayout;
    /**
     * Row source per chat id, built by loadChats; applySearchResults looks up each result's chat
     * here.
     */
    Map cursorItems = new HashMap();
    /**
     * Search result per chat id, or null when no results are held.
     */
    Map chatsByKey;
    /**
     * Chat ids from the last snapshot in loadChats, passed to the message search.
     */
    String[] keys;
    /**
     * Chat ids that carry a new mark; reloaded on construction and in refreshIfChanged.
     */
    List starredKeys = null;
    /**
     * This and the next three versions are the ones seen at the last build or refresh, compared
     * with the current versions to detect changes.
     */
    private long chatVersion = 0;
    private long chatHistoryVersion = 0;
    private long contactsVersion = 0;
    private long groupsVersion = 0;
    boolean showCheckbox;
    /**
     * The expand flags are static, so their state is shared by all adapter instances and survives
     * a new adapter.
     */
    static boolean chatsExpanded = true;
    static boolean historyExpanded = true;
    ChatListFragment listener;

    /**
     * Replaces section 1 with the given search results unless the host activity is finishing. Each
     * result is stored by chat id, its id count is added to totalCount, and the matching
     * cursorItems row source is queued; for example, results with 3 and 2 ids give totalCount 5
     * and two rows. A chat id missing from cursorItems queues a null row. Null or empty results
     * clear section 1 and, once the search has finished, show the footer.
     */
    final void applySearchResults(ArrayList results) {
        // A context that is not an Activity is always let through.
        if (!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing()) {
            if (results != null && results.size() > 0) {
                chatsByKey = new HashMap();
                pendingItems = new ArrayList();
                totalCount = 0;
                for (ChatSearchResult result : (ArrayList<ChatSearchResult>) results) {
                    chatsByKey.put(result.chatId, result);
                    totalCount += result.messageIds.size();
                    pendingItems.add(cursorItems.get(result.chatId));
                }
            } else {
                clearItems();
                if (listener != null && MessageSearchManager.getInstance().isFinished()) {
                    listener.updateFooter(true);
                }
            }
            refreshSections();
        }
    }

    public ChatListAdapter(Context context) {
        this(null, context, false, true);
    }

    public ChatListAdapter(ChatListFragment listener, Context context, boolean checkbox, boolean loadCursor) {
        super(context);
        showCheckbox = checkbox;
        // When loadCursor is false, the adapter starts with no sections instead of querying chats.
        if (loadCursor) {
            initSections(buildItems());
        } else {
            initSections((List) null);
        }
        useCompactLayout = context.getResources().getBoolean(2131230720);
        this.listener = listener;
        starredKeys = NewChatMarkStore.loadNewMarks();
    }

    /**
     * Opens a fresh chat cursor, keeps it in cachedCursor for reuse, and records the current
     * versions, so later version checks compare against this load.
     */
    protected List buildItems() {
        List items = new ArrayList();
        cachedCursor = createCursor();
        ChatListItem chatListItem = new ChatListItem(0, cachedCursor, 0);
        items.add(chatListItem);

        UpdateTracker mc = UpdateTracker.getInstance();
        chatVersion = mc.getVersion("chat");
        chatHistoryVersion = mc.getVersion("chat_history");
        contactsVersion = mc.getVersion("contacts");
        groupsVersion = mc.getVersion("groups");
        return items;
    }

    /**
     * Wraps the query result in a LockableCursor so bindView can lock it around its reads.
     */
    private static Cursor createCursor() {
        return new LockableCursor(ChatDao.queryAllChats());
    }

    @Override
    protected final List createSections() {
        return buildItems();
    }

    @Override
    protected final void onSectionsChanged() {
        if (listener != null) {
            listener.updateEmptyState();
        }
    }

    /**
     * Returns at once if the adapter is busy or destroyed.
     */
    public final void loadChats(ChatListFragment listener, Activity activity, String query) {
        if (isBusy()) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        // The id snapshot is rebuilt on first use (keys null) or when moving from an empty query
        // to a non-empty one, so the search sees the current chats.
        if ((StringUtils.isEmpty(searchQuery) && StringUtils.isNotEmpty(query)) || keys == null) {
            cursorItems = new HashMap();
            Cursor cursorToUse = null;
            // Reuses the cached cursor while it is open; otherwise opens a temporary cursor that
            // is closed after the snapshot.
            if (cachedCursor != null && !cachedCursor.isClosed()) {
                cursorToUse = cachedCursor;
            } else {
                cursorToUse = createCursor();
            }
            // With no rows, keys keeps its previous value, which may be null, while cursorItems
            // stays empty.
            if (cursorToUse.moveToFirst()) {
                keys = new String[cursorToUse.getCount()];
                int idx = 0;
                do {
                    String key = ChatTable.chatIdColumn.readString(cursorToUse);
                    keys[idx++] = key;
                    cursorItems.put(key, new ChatListCursorRowSource(this, cursorToUse, false));
                } while (cursorToUse.moveToNext());
            }
            // Only the temporary cursor is closed; the cached cursor stays with the adapter.
            if (cursorToUse != cachedCursor) {
                cursorToUse.close();
            }
        }
        searchQuery = query;

        // The background cursor load is started for every query, including an empty one.
        BackgroundExecutor.forType(ExecutorType.BASEACTIVITY).execute(new ChatListCursorLoader(this, query, activity));

        boolean onlineListSearch = FeatureSettings.isMessageSearchSupported() && MessageSearchManager.getInstance().isEnabled();
        // Message search needs a query of at least two characters and the feature enabled. For
        // example, "a" takes the else branch, which hides the footer, cancels any search and
        // clears section 1.
        if (StringUtils.isNotEmpty(query) && query.length() >= 2 && onlineListSearch) {
            // When the search manager is not ready, section 1 is emptied and the footer is shown.
            if (!MessageSearchManager.getInstance().isReady()) {
                clearItems();
                if (listener != null) {
                    listener.updateFooter(true);
                }
                refreshSections();
            } else {
                MessageSearchManager.getInstance().search(query, keys, new ChatListAdapterCallback(this));
                // Until results arrive, section 1 shows a single groupMode placeholder, which
                // getRowType maps to LOADING.
                if (pendingItems == null || pendingItems.size() == 0) {
                    pendingItems = new ArrayList();
                    pendingItems.add(new ChatListCursorRowSource(this, null, true));
                    totalCount = 0;
                    refreshSections();
                }

            }
        } else {
            if (listener != null) {
                listener.updateFooter(false);
            }
            MessageSearchManager.getInstance().cancel();
            clearItems();
        }

    }

    /**
     * Empties and nulls both result collections and zeroes the count. A null pendingItems makes
     * bindView skip section 1 rows and its title.
     */
    final void clearItems() {
        if (pendingItems != null) {
            pendingItems.clear();
        }
        pendingItems = null;
        if (chatsByKey != null) {
            chatsByKey.clear();
        }
        chatsByKey = null;
        totalCount = 0;
    }

    public final void setCheckable(boolean checkable) {
        showCheckbox = checkable;
    }

    /** Cancels a message search still running for this list. */
    public final void stopLoading() {
        MessageSearchManager.getInstance().cancel();
    }

    /**
     * Queries the chats matching the query and rebuilds the sections from that cursor.
     */
    public final void applyFilter(String query) {
        cursor = ChatDao.queryChatsBySearch(query);
        this.refreshSections();
    }

    /**
     * Re-enables rows and switches off the extra info on each visible chat row; rows not currently
     * attached to the list are untouched.
     */
    public final void resetRowExtInfo(ListView lv) {
        itemsDisabled = false;
        int c = lv.getChildCount();
        for (int i = 0; i < c; ++i) {
            View v = lv.getChildAt(i);
            if ((v instanceof ChatListRowView)) {
                ((ChatListRowView) v).setExtInfo(false);
            }
        }
    }

    /**
     * Returns false when the adapter is destroyed. Otherwise it compares the four current versions
     * with the stored ones and stores the new ones if any differ. It then reloads the new marks
     * and the data. The changed flag is set from the comparison before the reload and set true
     * again after it.
     */
    public final boolean refreshIfChanged() {
        boolean changed = false;
        if (!super.isDestroyed()) {
            UpdateTracker mc = UpdateTracker.getInstance();
            long newChatVersion = mc.getVersion("chat");
            long newChatHistoryVersion = mc.getVersion("chat_history");
            long newContentsVersion = mc.getVersion("contacts");
            long newGroupsVersion = mc.getVersion("groups");
            changed = !(chatVersion == newChatVersion && chatHistoryVersion == newChatHistoryVersion && contactsVersion == newContentsVersion && groupsVersion == newGroupsVersion);


            if (changed) {
                chatVersion = newChatVersion;
                chatHistoryVersion = newChatHistoryVersion;
                contactsVersion = newContentsVersion;
                groupsVersion = newGroupsVersion;
                setChanged(true);
            } else {
                setChanged(false);
            }
            starredKeys = NewChatMarkStore.loadNewMarks();
            super.reload();
            setChanged(true);
        }
        return changed;
    }

    /**
     * Same comparison as refreshIfChanged, but it neither stores versions nor reloads.
     */
    public final boolean hasChanges() {
        UpdateTracker mc = UpdateTracker.getInstance();
        long newChatVersion = mc.getVersion("chat");
        long newChatHistoryVersion = mc.getVersion("chat_history");
        long newContentsVersion = mc.getVersion("contacts");
        long newGroupsVersion = mc.getVersion("groups");

        boolean changed = chatVersion != newChatVersion || chatHistoryVersion != newChatHistoryVersion || contactsVersion != newContentsVersion || groupsVersion != newGroupsVersion;
        return changed;
    }

    @Override
    public boolean isEnabled(int position) {
        return !itemsDisabled;
    }

    @Override
    protected final void onViewCreated(View v) {
        // Title views get this adapter as their click listener so that onClick can toggle their
        // sections.
        if (v instanceof ChatListTitleView) {
            v.setOnClickListener(this);
        }

    }

    @Override
    protected final Class getRowViewClass(int viewType) {
        return ChatListViewType.values()[viewType].getViewClass();
    }

    @Override
    public final int getRowTypeCount() {
        return ChatListViewType.values().length;
    }

    /**
     * Null rows and title rows map to TITLE. Rows whose source is in groupMode map to LOADING.
     * Every other row, including one with null data, maps to CHATLIST.
     */
    @Override
    protected final int getRowType(SectionRow item) {
        int ret = ChatListViewType.TITLE.ordinal();
        if (item == null || item.isTitle()) {
        } else {
            ChatListCursorRowSource icrs = (ChatListCursorRowSource) item.getData();
            if (icrs == null || !icrs.groupMode) {
                ret = ChatListViewType.CHATLIST.ordinal();
            } else {
                ret = ChatListViewType.LOADING.ordinal();
            }
        }
        return ret;
    }

    /**
     * Binds title views with their expand state and count. Chat rows are bound from the chat
     * cursor in section 0, or from a search result in section 1.
     */
    @Override
    public void bindView(View view, Context context, int position) {

        ChatListViewType viewType = ChatListViewType.fromView(view);
        if (viewType == ChatListViewType.TITLE) {
            ChatListTitleView titleView = (ChatListTitleView) view;
            SectionRow item = super.getRow(position);
            if (item != null) {
                switch (item.getSectionIndex()) {
                    case 0: {
                        if (!item.isTitle()) {
                            break;
                        }
                        Cursor cursor = item.getCursor();
                        // The chats title shows the cursor's row count.
                        titleView.bind(context, chatsExpanded, false, cursor.getCount());
                        break;
                    }

                    case 1: {
                        // The search title is bound only while search results are held.
                        if (pendingItems == null || !item.isTitle()) {
                            break;
                        }
                        titleView.bind(context, historyExpanded, true, totalCount);
                    }
                }
            }
        }
        if (ChatListViewType.fromView(view) == ChatListViewType.CHATLIST) {
            ChatListRowView rowView = (ChatListRowView) view;

            rowView.setAdapter(this);
            SectionRow item = super.getRow(position);
            if (item != null) {
                switch (item.getSectionIndex()) {
                    case 0: {
                        if (rowView != null) {
                            Cursor cursor = item.getCursor();
                            try {
                                // The lock is held across all reads for this row and released in
                                // finally, even if binding throws.
                                if (cursor instanceof LockableCursor) {
                                    ((LockableCursor) cursor).lock();
                                }
                                rowView.bindCursor(cursor, this, itemsDisabled, scrollState, false, 0);
                                // 0 and 8 are View.VISIBLE and View.GONE.
                                rowView.setCheckboxVisibility(showCheckbox ? 0 : 8);
                                String chatId = ChatTable.chatIdColumn.readString(cursor);

                                if (selectedChats != null && selectedChats.contains(chatId)) {
                                    rowView.setCheckbox(true);
                                } else {
                                    rowView.setCheckbox(false);
                                }
                            } finally {
                                if (cursor instanceof LockableCursor) {
                                    ((LockableCursor) cursor).unlock();
                                }
                            }
                            break;
                        }

                        break;
                    }

                    case 1: {
                        if (pendingItems == null) {
                            break;
                        }
                        ChatListCursorRowSource item_data = (ChatListCursorRowSource) item.getData();
                        if (item_data != null && !item_data.groupMode) {
                            // The hit count is looked up in chatsByKey under the chat's title,
                            // giving 0 when there is no entry or no id list.
                            String key = item_data.chat.getTitle();
                            ChatSearchResult data = (ChatSearchResult) chatsByKey.get(key);
                            int count = (data == null || data.messageIds == null ? 0 : data.messageIds.size());
                            rowView.bindCursor(null, item_data, false, scrollState, true, count);
                        }
                        // Search rows never show a checkbox.
                        rowView.setCheckboxVisibility(8);
                        break;
                    }
                }
            }
        }

    }

    public final void setSelectedChats(Set selectedChats) {
        this.selectedChats = selectedChats;
    }

    /**
     * Unread count is total messages minus read messages, each defaulting to -1 when unreadable;
     * for example, 10 and 7 give 3.
     */
    @Override
    public final int getUnreadCount(Cursor info) {
        return ChatTable.messageCountColumn.readInt(info, -1) - ChatTable.readMessageCountColumn.readInt(info, -1);
    }

    @Override
    public final String getLastMessage(Cursor info) {
        return ChatTable.lastMessageColumn.readString(info);
    }

    @Override
    public final String getChatName(Cursor info) {
        return ChatTable.chatNameColumn.readString(info);
    }

    @Override
    public final Date getLastUpdated(Cursor info) {
        return ChatTable.lastMessageDisplayTimeColumn.readDate(info);
    }

    @Override
    public final ChatType getChatKind(Cursor info) {
        // A missing type value reads as -1 before being passed to ChatType.fromId.
        return ChatType.fromId(Integer.valueOf(ChatTable.typeColumn.readInt(info, -1)));
    }

    @Override
    public final String getChatId(Cursor info) {
        return ChatTable.chatIdColumn.readString(info);
    }

    @Override
    public final ChatType getChatType(Cursor info) {
        return getChatKind(info);
    }

    @Override
    public final String getLastSender(Cursor info) {
        return ChatTable.lastFromMidColumn.readString(info);
    }

    @Override
    public final Date getLastMessageDate(Cursor info) {
        return getLastUpdated(info);
    }

    /**
     * Runs a chat history query on every call, and so on every row bind.
     */
    @Override
    public final boolean hasFailedMessage(Cursor info) {
        return ChatHistoryDao.hasFailedMessage(getChatId(info));
    }

    /**
     * True only when the row's chat id is in the new-mark list; a null list or null cursor gives
     * false.
     */
    @Override
    public final boolean hasNewMark(Cursor cursor) {
        boolean starred = false;
        if (starredKeys != null && cursor != null) {
            String key = ChatTable.chatIdColumn.readString(cursor);
            starred = starredKeys.contains(key);
        }
        return starred;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * A title tagged 0 toggles the chats section and one tagged 1 toggles the search section; any
     * other tag, or none, is ignored.
     */
    @Override
    public void onClick(View view) {
        Integer identity = (Integer) view.getTag();
        if (identity != null) {
            if (identity.intValue() == 0) {
                chatsExpanded = !chatsExpanded;
                this.refreshSections();
            } else if (identity.intValue() == 1) {
                historyExpanded = !historyExpanded;
                this.refreshSections();
            }
        }
    }

    /**
     * Rebuilds both sections. Outside search, section 0 is always expanded and cursor also becomes
     * cachedCursor; in search, section 0 follows chatsExpanded. Section 1 takes pendingItems and
     * historyExpanded.
     */
    final void refreshSections() {
        boolean inSearch = StringUtils.isNotEmpty(searchQuery);
        if (!inSearch) {
            cachedCursor = cursor;
        }
        List secs = new ArrayList();
        ChatListItem chatsLI = new ChatListItem(0, cursor, inSearch ? 1 : 0, inSearch ? chatsExpanded : true);
        chatsLI.setShowTitle(true);
        secs.add(chatsLI);
        ChatListItem historyLI = new ChatListItem(1, null, inSearch ? 1 : 0, historyExpanded);
        historyLI.setItems(pendingItems);
        historyLI.setShowTitle(true);
        secs.add(historyLI);
        this.setSections(secs);

        if (inSearch) {
            lowerQuery = searchQuery.toLowerCase();
        } else {
            lowerQuery = null;
        }
    }
}
