/*
 * Hosts the chat history list. It binds a ChatHistoryCursorAdapter to a ChatHistoryListView, loads
 * pages through setChatInfo and applies them on the main thread. It also keeps a lazily built
 * VideoOverlay and AnnouncementHelper in step with the shared ChatHistoryState. For single chats
 * with an unblocked partner it subscribes itself to ChatEventDispatcher and turns each chat event
 * into a loader state on the current page. The destroyed flag, set by release, turns the list
 * refresh and row update methods into no-ops, while onResume and onDestroy re-register and
 * unregister the event listener.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.list.AnnouncementHelper;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorAdapter;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryListView;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowViewHolder;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.PreferenceKey;
import unnamed.ChatEventDispatcher;
import unnamed.TypingStatus;
import unnamed.MessageEvent;
import unnamed.MessageListener;
import unnamed.ActivityUtils;
import unnamed.SettingDao;
import unnamed.ChatRoomSettings2;
import unnamed.Buddy;
import unnamed.ChatType;
import unnamed.ChatHistoryBottomBar;
import unnamed.StringUtils;
import jp.quatenex.line.barato.model.SkinStyle;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;



public class ChatHistoryContentsView extends LinearLayout implements MessageListener {

    private final ChatHistoryListView listView;
    private final ChatHistoryCursorAdapter adapter;
    private VideoOverlay actionPopup;
    private AnnouncementHelper announcementHelper;
    /**
     * Set only by release; once true, refreshList, resumeList, updateRowsByChatId and refreshRow
     * do nothing.
     */
    private boolean destroyed;
    /**
     * True only while the current chat is a single chat with a non-null, unblocked partner;
     * onResume re-registers the listener only in that case.
     */
    private boolean singleChatMode = false;
    private String currentChatId;
    /**
     * Cached reject-non-friend-messages setting: -1 means not yet read, 1 means on, 0 means off.
     * It is read on the first TYPING event and reset to -1 in onResume so a changed setting is
     * picked up.
     */
    private int notFriendMessageState = -1;
    View noticeView;
    /**
     * Last value given to setMode, kept so it can be replayed when the popup is created after
     * setMode was called; 0 means there is nothing to replay.
     */
    int mode = 0;

    public ChatHistoryContentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout with this view as parent, so the list found below is one of its
        // children.
        inflate(context, 2130903175, this);

        listView = (ChatHistoryListView) findViewById(R.id.list);
        adapter = new ChatHistoryCursorAdapter(context, this);
        listView.setAdapter(adapter);
        listView.setFocusable(false);
    }

    public final void setChatInfo(final ChatRoomSettings2 chat, final Buddy chatInfo, final ScrollState renderState, final ChatHistoryBottomBar state, Handler handler) {
        if (adapter == null) {
            return;
        }

        // The page is built from the list's current first visible position.
        ChatHistoryAdapterData viewState = adapter.loadPage(chat, chatInfo, listView.getFirstVisiblePosition(), renderState, state);
        // The view and adapter are changed only on the main looper: directly when already on it,
        // otherwise through a task posted to the given handler, which must then be non-null.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyChatInfo(viewState, chat, chatInfo);
        } else {
            handler.post(new ApplyChatInfoTask(this, viewState, chat, chatInfo));
        }
    }

    final void applyChatInfo(ChatHistoryAdapterData viewState, ChatRoomSettings2 chat, Buddy chatInfo) {
        adapter.setPage(viewState);
        // After the page is set, the popup and notice are synced from the global state that
        // ChatHistoryManager holds.
        updateFromState(ChatHistoryManager.getState());

        if (chat != null) {
            currentChatId = chat.getTitle();
            // If block friends, don't need to register the event.
            singleChatMode = (chat.getChatType() == ChatType.SINGLE) && chatInfo != null && !chatInfo.isBlocked();
            // Removing first keeps at most one registration and drops a previous single chat's
            // subscription; for example, moving from a single chat to a ROOM removes the listener
            // and adds none.
            ChatEventDispatcher.getInstance().removeListener(this);
            if (singleChatMode) {
                ChatEventDispatcher.getInstance().addListener(this, currentChatId);
            }
            // Clears any typing status carried on the new page.
            viewState.setLoader((TypingStatus) null);
        }
    }

    public final void updateFromState(final ChatHistoryState state) {

        // アクションポップアップ生成とビデオ設定
        ChatType chatKind = state.getChatType();
        // The popup exists only for a single chat whose partner is normally registered. It is
        // built on first need, any non-zero mode stored by an earlier setMode is replayed, and the
        // partner's profile id is loaded into it. Every other case just dismisses an existing
        // popup.
        if (chatKind == ChatType.SINGLE) {
            final Buddy info = state.partner;
            if (info != null && info.isNormalRegistered()) {
                final String mid = info.getProfileId();
                if (actionPopup == null) {
                    actionPopup = new VideoOverlay(ChatHistoryContentsView.this);
                    if (mode != 0) {
                        setMode(mode);
                    }
                }
                actionPopup.loadVideo(mid);
            } else {
                hidePopup();
            }
        } else {
            hidePopup();
        }

        // お知らせ表示設定
        boolean shouldDisplay = false;
        // ROOM and SINGLE each ask their own state predicate; a null or any other chat type leaves
        // the notice hidden.
        if (chatKind != null) {
            switch (chatKind) {
                case ROOM:
                    shouldDisplay = state.shouldShowNoticeForRoom();
                    break;
                case SINGLE:
                    shouldDisplay = state.shouldShowNoticeForSingle();
                    break;
                default:
                    break;
            }
        }
        if (shouldDisplay) {
            // Built on first need; the cast requires this view to be hosted by a
            // ChatHistoryActivity.
            if (announcementHelper == null) {
                final ChatHistoryActivity context = (ChatHistoryActivity) getContext();
                final LayoutInflater inflater = (LayoutInflater) ApplicationHolder.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                announcementHelper = new AnnouncementHelper(context, inflater, this);
            }
            announcementHelper.show(state);
        } else if (announcementHelper != null) {
            announcementHelper.hide();
        }
    }

    public final void onResume() {
        if (listView != null) {
            ChatHistoryListView.warmUp();
        }
        if (actionPopup != null) {
            actionPopup.refresh();
        }
        // Remove-then-add, so resuming never registers this view twice for the same chat.
        if (singleChatMode) {
            ChatEventDispatcher.getInstance().removeListener(this);
            if (currentChatId != null) {
                ChatEventDispatcher.getInstance().addListener(this, currentChatId);
            }
        }
        // Forces the reject setting to be read again on the next TYPING event.
        notFriendMessageState = -1;
    }

    public final void onDestroy() {
        if (listView != null) {
            listView.destroy();
        }
        if (actionPopup != null) {
            actionPopup.cancelUpdate();
            actionPopup.stopVideo();
            if (actionPopup.dialog != null) {
                // A dismiss that throws IllegalArgumentException is ignored. The finally drops the
                // dialog reference either way, so a second onDestroy skips it.
                try {
                    if (actionPopup.dialog.isShowing()) {
                        actionPopup.dialog.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    // 無視
                } finally {
                    actionPopup.dialog = null;
                }
            }
        }
        // Unregisters unconditionally, even when no subscription was made.
        ChatEventDispatcher.getInstance().removeListener(this);
    }

    public final void release() {
        destroyed = true;
        if (listView != null) {
            // Only attached children are visited; each row holder is recycled before the adapter
            // is detached from the list and cleared.
            for (int i = 0; i < listView.getChildCount(); i++) {
                final View child = listView.getChildAt(i);
                if ((child != null) && (child.getTag() instanceof ChatHistoryRowViewHolder)) {
                    ((ChatHistoryRowViewHolder) child.getTag()).recycle();
                }
            }
            listView.setAdapter(null);
        }
        if (adapter != null) {
            adapter.clear();
        }
        if (actionPopup != null) {
            actionPopup.release();
        }
    }

    public final void setMode(int mode) {
        this.mode = mode;
        if (actionPopup != null) {
            // Modes 1 and 3 make the popup visible, and any other value hides it; with no popup
            // yet, the value is only stored.
            switch (mode) {
                case 1:
                case 3:
                    actionPopup.onVisibilityChanged(true);
                    break;
                default:
                    actionPopup.onVisibilityChanged(false);
            }
        }
    }

    public final void setSkinTheme(SkinStyle theme) {
        // The adapter setting covers rows bound later; rows already on screen are updated
        // directly, since they are not rebound until reused.
        adapter.setListMode(theme);
        if (listView != null) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                final View child = listView.getChildAt(i);
                if ((child != null) && (child.getTag() instanceof ChatHistoryRowViewHolder)) {
                    ((ChatHistoryRowViewHolder) child.getTag()).setTheme(theme);
                }
            }
        }
    }

    public final void setTextSizeDimenId(int textSizeDimenId) {
        // Same split as setSkinTheme: the adapter gets the new value for future rows, and visible
        // row holders get it through setStyle.
        adapter.setLayoutResId(textSizeDimenId);
        if (listView != null) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                final View child = listView.getChildAt(i);
                if ((child != null) && (child.getTag() instanceof ChatHistoryRowViewHolder)) {
                    ((ChatHistoryRowViewHolder) child.getTag()).setStyle(textSizeDimenId);
                }
            }
        }
    }

    public final void hidePopup() {
        if (actionPopup != null) {
            actionPopup.dismiss();
        }
    }

    public final void setRowEventListener(ChatHistoryRowListener listener) {
        adapter.setViewStyle(listener);
    }

    public final void setOnTouchListenerToListView(OnTouchListener l) {
        listView.setOnTouchListener(l);
    }

    public final void setOnScrollListenerToListView(android.widget.AbsListView.OnScrollListener l) {
        listView.setOnScrollListener(l);
    }

    public final void refresh() {
        refreshList(false);
    }

    public final void refreshList(boolean forceRefresh) {
        if (!destroyed) {
            // forceRefresh sets a one-shot flag on the list before requerying; the adapter then
            // reloads the current page at the first visible position.
            if (forceRefresh) {
                listView.setDisableTranscriptModeOnlyOnceFlagForRequery(true);
            }
            adapter.refreshPage(adapter.getPage(), listView.getFirstVisiblePosition());
        }
    }

    public final void resumeList() {
        if (!destroyed) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void recycleAdapter() {
        adapter.clear();
    }

    public final boolean isAtBottom() {
        return ChatHistoryHelper.isAtBottom(listView);
    }

    public final void setPositionToBottom(int offset) {
        // Targets the last index, count - 1, so with an empty adapter -1 is passed on.
        ChatHistoryHelper.scrollToPosition(listView, adapter.getCount() - 1, offset);
    }

    public final void enableTranscriptMode() {
        int mode = -1;
        // If the list is null, mode stays -1, which differs from TRANSCRIPT_MODE_NORMAL, so
        // setTranscriptMode is still called; otherwise it is called only on a change.
        if (listView != null) {
            mode = listView.getTranscriptMode();
        }

        if (mode != ListView.TRANSCRIPT_MODE_NORMAL) {
            setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        }
    }

    public final void setTranscriptMode(int mode) {
        ChatHistoryHelper.setTranscriptMode(listView, mode);
    }

    public final void resetTranscriptMode() {
        ChatHistoryHelper.resetTranscriptMode(listView);
    }

    public final void setFastScrollEnabled(boolean fastScrollEnabled) {
        ChatHistoryHelper.setFastScrollEnabled(listView, fastScrollEnabled);
    }

    public final void updateRowsByChatId(String chatMid) {
        if (!destroyed) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                final View child = listView.getChildAt(i);
                if (child.getTag() instanceof ChatHistoryRowViewHolder) {
                    final ChatHistoryRowViewHolder tag = (ChatHistoryRowViewHolder) child.getTag();
                    // Rows with no sender are the user's own messages and are updated as sent ones.
                    tag.updateText(chatMid, tag.getMessageText() == null);
                }
            }
        }
    }

    public final void refreshRow(final String messageMid) {
        if (!destroyed) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                final View child = listView.getChildAt(i);
                if (child.getTag() instanceof ChatHistoryRowViewHolder) {
                    final ChatHistoryRowViewHolder tag = (ChatHistoryRowViewHolder) child.getTag();
                    final String rowMessageId = tag.getMessageText();
                    // A null or empty messageMid matches no row; otherwise each visible row whose
                    // getMessageText equals it gets updateSenderInfo.
                    if (StringUtils.isNotEmpty(messageMid) && (messageMid.equals(rowMessageId))) {
                        tag.updateSenderInfo(messageMid);
                    }
                }
            }
        }
    }

    public final ChatHistoryRowViewHolder findRowById(final Long messageId) {
        if (messageId == null) {
            return null;
        }

        // The loop runs up to the item count, but getChildAt returns null past the attached
        // children. So only on-screen rows can match, and the null check skips the rest.
        final int count = listView.getCount();
        for (int i = 0; i < count; i++) {
            final View child = listView.getChildAt(i);
            if ((child != null) && (child.getTag() instanceof ChatHistoryRowViewHolder)) {
                final ChatHistoryRowViewHolder row = (ChatHistoryRowViewHolder) child.getTag();
                if (messageId.equals(row.getMessageId())) {
                    return row;
                }
            }
        }
        return null;
    }

    public final void addMessage(final ChatMessage message) {
        adapter.addItem(message);
        adapter.notifyDataSetChanged();
    }

    public final void removeMessage(final ChatMessage message) {
        adapter.removeItem(message);
    }

    public final void refreshAll() {
        refreshAdapter(false);
    }

    public final void refreshAdapter(boolean forceRefresh) {
        // Uses a different one-shot list flag from refreshList's forceRefresh path, then only
        // notifies the adapter without requerying the page.
        if (forceRefresh) {
            listView.setDisableTranscriptModeOnlyOnceFlag(true);
        }
        adapter.notifyDataSetChanged();
    }

    public final ChatHistoryCursorAdapter getAdapter() {
        return adapter;
    }

    public final ChatHistoryAdapterData getViewState() {
        return adapter.getPage();
    }

    public final void showPlaceholder() {
        // Nothing is shown unless the empty view is enabled globally.
        if (ChatHistoryManager.isEmptyViewEnabled()) {
            if (noticeView == null) {
                // The stub is inflated at most once, and not while the hosting Activity is
                // finishing; a non-Activity context skips that check.
                if (!(getContext() instanceof Activity) || !ActivityUtils.isFinishing((Activity) getContext())) {
                    // Looked up from the root view, so the stub need not be a child of this view.
                    ViewStub stub = (ViewStub) getRootView().findViewById(R.id.list_sub);
                    noticeView = stub.inflate();
                }
            }

            if (noticeView != null) {
                noticeView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void hidePlaceholder() {
        if (noticeView != null && noticeView.getVisibility() == View.VISIBLE) {
            noticeView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onChatEvent(MessageEvent event) {
        switch (event.state) {
            case TYPING:
                // The reject setting is read once, then cached until onResume resets it.
                if (notFriendMessageState == -1) {
                    if (SettingDao.getInstance().getBooleanSetting(PreferenceKey.APP_REJECT_NOT_FRIEND_MESSAGES, false)) {
                        notFriendMessageState = 1;
                    } else {
                        notFriendMessageState = 0;
                    }
                }
                // With rejection on, a partner that is not normally registered is marked blocked
                // on its typing event.
                if (notFriendMessageState == 1) {
                    final Buddy info = ChatHistoryManager.getState().partner;
                    if (info != null && !info.isNormalRegistered()) {
                        info.setBlocked(true);
                    }
                }
                break;
            default:
                break;
        }

        // Every event kind, not just TYPING, is stored as the page's loader state and triggers a
        // redraw when a page is loaded.
        final ChatHistoryAdapterData builder = adapter.getPage();
        if (builder != null) {
            builder.setLoader(event.state);
            adapter.notifyDataSetChanged();
        }
    }
    
    public final boolean isLastVisibleItem(long lastReadMessageServerId) {
        boolean isLastVisibleItem = false;
        if (adapter != null && listView != null) {
            int lastVisiblePosition = listView.getLastVisiblePosition();
            long lastVisibleItemServerId = adapter.getCursorId(lastVisiblePosition);
            // Cursor ids below 0 count as no item. For example, a last visible id of 120 and an
            // argument of 120 give true, while a cursor id of -1 gives false even for an argument
            // of -1.
            if (lastVisibleItemServerId >= 0 && lastReadMessageServerId == lastVisibleItemServerId) {
                isLastVisibleItem = true;
            }
        }
        return isLastVisibleItem;
    }
}
