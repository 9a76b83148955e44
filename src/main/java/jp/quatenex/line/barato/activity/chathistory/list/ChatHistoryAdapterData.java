/*
 * Holds the paged state behind a chat history list: the current ChatHistorySearch page, a row
 * count that can include a spam header row, and many per-row caches. load builds a pending page
 * and returns its total, and applyLoaded later swaps it in as the current page, rebuilds count,
 * notifies the adapter and reports to the PagingListener. isLoading makes load refuse while a page
 * is still pending. Multi-select state, with separate caps for media and other messages, and
 * recent-send times are kept here too. close releases the page and several caches, and after it
 * load refuses to run.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.database.Cursor;
import android.util.Pair;
import android.util.SparseArray;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.util.LongSparseArray;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryState;
import jp.quatenex.line.barato.activity.chathistory.ScrollState;
import jp.quatenex.line.barato.activity.chathistory.list.msg.ItemListHolder;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.toybox.drawablefactory.AnimationState;

import unnamed.BuddyStatus;
import unnamed.ChatImageFactory;
import unnamed.ChatRoomSettings2;
import unnamed.Buddy;
import unnamed.ChatBo;
import unnamed.RegistrationType;
import unnamed.TypingStatus;

public final class ChatHistoryAdapterData
{
	public final ChatImageFactory dataLoader;
	protected final ScrollState activity;
	
	/**
	 * Created-time per row position, filled by needsDateHeader; applyLoaded clears it because
	 * positions shift with each new page.
	 */
	private SparseArray dateCache;
	private boolean closed = false;
	private PagingListener listener;
	/**
	 * pendingPage is non-null from load until the finally block of applyLoaded; currentPage is the
	 * page every getter reads, and it is null before the first applyLoaded.
	 */
	private ChatHistorySearch pendingPage, currentPage;
	/**
	 * Rows shown: the current page's count, plus one when the spam header row is added.
	 */
	private int count;
	
	private LongSparseArray messageCache = null;
	private LongSparseArray stringCache = null;
	/**
	 * Removed messages are collected apart and dropped from pendingMessages in one step by
	 * applyRemovals.
	 */
	private List pendingMessages = new ArrayList();
	private List removedMessages = new ArrayList();
	private LoadType requestType;
	private Set loggedKeys = new HashSet();
	/**
	 * Both are created by setMultiSelect(true); selectionQueue keeps a (type, content) pair for
	 * ids that are also in selectedMessageIds, so getSelectionCount subtracts its size to count
	 * the rest.
	 */
	public Set selectedMessageIds = null;
	public LongSparseArray selectionQueue = null;
	private LongSparseArray timestamps;
	/**
	 * Send time in milliseconds per id; wasSentRecently deletes entries older than ten minutes
	 * when it reads them.
	 */
	protected LongSparseArray sentTimes = null;
	private SparseArray drawableCache;
	private String searchKeyword;
	private String chatId;
	private ChatRoomSettings2 chatInfo;
	private Buddy chatRoom;
	private TypingStatus loader;
	private long unreadMessageId;
	private Set selectedIds;
	public long headerHeight;

	protected boolean multiSelectMode;
	private boolean busy;
	protected int selectionLimit;
	protected boolean hasFooter;
	/**
	 * -1 when no LOCATION message is the last one chosen.
	 */
	protected long lastSelectedId;
	/**
	 * The value returned by the pending page's resume or page load, handed on to onPageLoaded.
	 */
	private int moveCount;
	private boolean hasSpamHeader;
	/** Server id of a received sound sticker whose sound plays when its row is first bound. */
	private String soundPendingMessageId;

	/**
	 * The caches start empty and setChatData runs last, so hasSpamHeader is set before the first
	 * load.
	 */
	public ChatHistoryAdapterData(ChatRoomSettings2 chatInfo, Buddy chatRoom, PagingListener listener, ScrollState activity, ChatImageFactory dataLoader)
	{
		this.dateCache = new SparseArray();
		this.sentTimes = null;
		this.lastSelectedId = -1L;
		this.headerHeight = 0L;
		this.drawableCache = new SparseArray();
		this.listener = listener;
		this.dataLoader = dataLoader;
		this.activity = activity;
		setChatData(chatInfo, chatRoom);
	}

	public static boolean isPageType(int type) {
		return (type == 1) || (type == 2);
	}

	/**
	 * The chat id is chatInfo's title. A spam header goes with a NORMAL partner whose registration
	 * type is NOT_REGISTERED, and with RECOMMENDED, BLOCKED_RECOMMENDED and DELETED partners; a
	 * null partner, a null status or any other status gets none. The pending and removed lists are
	 * cleared on every call, so copyFrom drops them as well.
	 */
	private final void setChatData(ChatRoomSettings2 chatInfo, Buddy chatRoom) {
		this.chatId = (chatInfo != null ? chatInfo.getTitle() : null);
		this.chatInfo = chatInfo;
		this.chatRoom = chatRoom;
		BuddyStatus status;
		if (this.chatRoom != null) {
			status = this.chatRoom.getStatus();
			if (status != null)
				switch (status) {
				case NORMAL:
					this.hasSpamHeader = (this.chatRoom.getRegistrationType() == RegistrationType.NOT_REGISTERED);
					break;
				case RECOMMENDED:
				case BLOCKED_RECOMMENDED:
				case DELETED:
					this.hasSpamHeader = true;
					break;
				default:
					this.hasSpamHeader = false;
				}
			else
				this.hasSpamHeader = false;
		}
		else {
			this.hasSpamHeader = false;
		}
		this.pendingMessages.clear();
		this.removedMessages.clear();
	}

	/**
	 * Losing a header that was counted drops one row from count. Gaining it adds nothing until the next
	 * applyLoaded.
	 */
	public final void copyFrom(ChatHistoryAdapterData from) {
		boolean wasSpamHeader = this.hasSpamHeader;
		setChatData(from.chatInfo, from.chatRoom);
		// applyLoaded counted the header only when the page had no next page, so only then is a
		// row taken off; example: count 31 with the header becomes 30.
		if ((wasSpamHeader) && (!this.hasSpamHeader) && (this.currentPage != null) && (!this.currentPage.isHasNext()))
			this.count -= 1;
	}

	public final void setListener(PagingListener listener)
	{
		this.listener = listener; }

	public final ChatRoomSettings2 getChatInfo() {
		return this.chatInfo;
	}

	public final Buddy getChatRoom() {
		return this.chatRoom;
	}

	public final boolean hasSpamHeader() {
		return (this.hasSpamHeader);
	}

	public final Cursor getCursor() {
		return this.currentPage != null ? this.currentPage.getCursor() : null;
	}

	public final boolean isCursorEmpty() {
		return this.currentPage != null ? this.currentPage.isHasNext() : false;
	}

	public final boolean isLoadedAt(int position) {
		return this.currentPage != null ? this.currentPage.isNextPageNear(position) : false;
	}

	public final boolean isSelectedAt(int position) {
		return this.currentPage != null ? this.currentPage.isPreviousPageNear(position) : false;
	}

	public final int getCount() {
		return this.count;
	}

	public final int getCursorCount() {
		return this.currentPage != null ? this.currentPage.getTotalCount() : 0;
	}

	public final List getPendingMessages() {
		return this.pendingMessages; }

	public final void addPendingMessage(ChatMessage message) {
		this.pendingMessages.add(message);
	}

	public final void addRemovedMessage(ChatMessage message)
	{
		this.removedMessages.add(message);
	}

	/**
	 * removeAll drops every equal element, so duplicates of a removed message in the pending list
	 * go too.
	 */
	public final void applyRemovals()
	{
		this.pendingMessages.removeAll(this.removedMessages);
		this.removedMessages.clear();
	}

	public final boolean isUnreadPointMessage(long messageId)
	{
		return this.unreadMessageId == messageId;
	}

	public final boolean isAtEnd() {
		return this.currentPage != null ? this.currentPage.hasFirstUnread() : false;
	}

	public final int getCursorTotal() {
		return this.currentPage != null ? this.currentPage.getCountFromUnreadPoint() : 0;
	}

	/**
	 * False when either chat id is null, so two chats without a title never match.
	 */
	public final boolean isSameChat(ChatHistoryAdapterData other) {
		boolean isSameChat = false;
		if (other != null) {
			String otherId = other.chatId;
			isSameChat = (this.chatId != null) && (this.chatId.equals(otherId));
		}
		return isSameChat;
	}

	public final String getChatId() {
		return this.chatId;
	}

	/**
	 * The caches set to null here are rebuilt on demand by their put or check methods if they are
	 * used after close.
	 */
	public final void close() {
		if (this.currentPage != null) {
			this.currentPage.close();
			this.currentPage = null;
		}
		this.dateCache.clear();

		if (this.messageCache != null) {
			this.messageCache.clear();
			this.messageCache = null;
		}
		if (this.loggedKeys != null) {
			this.loggedKeys.clear();
			this.loggedKeys = null;
		}
		if (this.timestamps != null) {
			this.timestamps.clear();
			this.timestamps = null;
		}
		if (this.selectedIds != null) {
			this.selectedIds.clear();
			this.selectedIds = null;
		}
		this.closed = true;
	}

	/**
	 * Only dates before ChatBo.FAR_FUTURE_DATE can get a header. A row gets one when its calendar
	 * day differs from the row at position - 1, which is read from the next cursor row.
	 */
	protected final boolean needsDateHeader(int position, Cursor cursor, ChatHistoryCursorReader reader)
	{
		boolean needsHeader = false;
		if (cursor != null) {
			Date date = (Date)this.dateCache.get(position);
			if (date == null) {
				date = reader.getCreatedTime(cursor);
				this.dateCache.put(position, date);
			}
			if ((date != null) && (date.before(ChatBo.FAR_FUTURE_DATE))) {
				// The last cursor row has no next row to compare with, so its header depends only
				// on isCursorEmpty.
				if (cursor.isLast()) {
					needsHeader = !this.isCursorEmpty();
				} else {
					Date previous = (Date)this.dateCache.get(position - 1);
					if (previous == null) {
						if (cursor.moveToNext()) {
							previous = reader.getCreatedTime(cursor);
							if (previous != null) {
								this.dateCache.put(position - 1, previous);
							}
						}
						// moveToPrevious returns the cursor to the row being bound, which the
						// caller still reads after this method.
						cursor.moveToPrevious();
					}
					// Example: 23:50 and 00:10 the next day differ in getDate, so a header is
					// needed; a missing previous date also needs one.
					needsHeader = (previous == null) ||
							(previous.getYear() != date.getYear()) ||
							(previous.getMonth() != date.getMonth()) ||
							(previous.getDate() != date.getDate());
				}
			}
		}
		return needsHeader;
	}

	/** True after close; a closed page loads nothing more. */
	public final boolean isReleased() {
		return this.closed;
	}

	public final String getSoundPendingMessageId() {
		return this.soundPendingMessageId;
	}

	public final void setSoundPendingMessageId(String serverMessageId) {
		this.soundPendingMessageId = serverMessageId;
	}

	/**
	 * The unlocked check returns fast when idle; the locked read sees the null written inside the
	 * synchronized block of applyLoaded.
	 */
	public final boolean isLoading() {
		if (this.pendingPage == null) return false;
		synchronized (this) {
			return this.pendingPage != null;
		}
	}

	/**
	 * Returns null without loading when closed or while a load is pending, otherwise the new
	 * page's total count. REFRESH resumes from param1 against the current page; NEXT_PAGE and
	 * PREV_PAGE move one page from the current one; MOVE_PAGE goes to page param3; any other type
	 * loads the initial page. param2 goes to each paged load, and applyLoaded must follow to
	 * publish the result.
	 */
	public final Integer load(LoadType type, long param1, long param2, int param3) {

		Integer total = null;
		if ((this.closed) || (isLoading())) {
			return null;
		}
		this.requestType = type;
		if (this.pendingPage != null) {
			this.pendingPage.close();
		}
		ChatHistoryState state = ChatHistoryManager.getState();
		ChatHistoryRequest request = (state != null) ? state.getRequest() : null;
		this.pendingPage = new ChatHistorySearch(this.chatId, request);
		// The first unread id carries over only when the current page belongs to this same chat,
		// so a chat switch starts fresh.
		if ((this.currentPage != null) && (this.currentPage.requestChatId.equals(this.chatId))) {
			this.pendingPage.setFirstUnreadMessageId(this.currentPage.getFirstUnreadMessageId());
		}
		int page;
		switch (type) {
		case REFRESH:
			this.moveCount = this.pendingPage.resumeFrom(param1, this.currentPage);
			break;
		case NEXT_PAGE:
			page = this.currentPage != null ? this.currentPage.getPage() + 1 : 1;
			this.moveCount = this.pendingPage.loadPage(page, param2, type);
			break;
		case PREV_PAGE:
			// Example: from page 1 this gives 0, which the next line raises to 1; with no current
			// page both NEXT_PAGE and PREV_PAGE load page 1.
			page = this.currentPage != null ? this.currentPage.getPage() - 1 : 1;
			this.moveCount = this.pendingPage.loadPage(page > 0 ? page : 1, param2, type);
			break;
		case MOVE_PAGE:
			this.moveCount = this.pendingPage.loadPage(param3, param2, type);
			break;
		default:
			this.pendingPage.loadInitialPage();
		}
		Buddy partner = (state != null) ? state.getPartner() : null;
		// The marked message id is updated only for a partner whose isBuddy and isStatusBlocked
		// are both false.
		if ((partner != null) && (!partner.isBuddy()) && (!partner.isStatusBlocked())) {
			this.pendingPage.updateFirstMarkedMessageId();
		}
		total = this.pendingPage.getTotalCount();
		return total;
	}

	/**
	 * Does nothing unless a load is pending. If close ran meanwhile, the pending page is closed
	 * unused and the adapter is still notified; otherwise the pending page replaces the current
	 * one and count is rebuilt, example: 50 rows, no next page and a spam header give 51.
	 */
	public final void applyLoaded(BaseAdapter adapter) {
		if (this.pendingPage == null) return;
		try {
			if (this.closed) {
				this.pendingPage.close();
				adapter.notifyDataSetChanged();
			} else {
				int beforeTotal = 0;
				if (this.currentPage != null) {
					beforeTotal = this.currentPage.getTotalCount();
					this.currentPage.close();
					this.currentPage = null;
				}
				this.dateCache.clear();
				this.currentPage = this.pendingPage;
				this.count = this.currentPage.getCount();
				if ((!this.currentPage.isHasNext()) && (this.hasSpamHeader)) {
					this.count += 1;
				} else {
					this.count = this.count;
				}
				this.unreadMessageId = this.currentPage.getFirstUnreadMessageId();
				adapter.notifyDataSetChanged();
				// pendingPage is now the same object as currentPage, so this is the new total
				// reported as loadedTotal.
				int loadedTotal = this.pendingPage.getTotalCount();
				if (this.listener != null)
					this.listener.onPageLoaded(this.requestType, beforeTotal, loadedTotal, this.moveCount);
			}
		}
		finally {
			// Runs even if a step above throws, so isLoading cannot stay true and make every later
			// load return null.
			synchronized (this) {
				this.pendingPage = null;
			}
		}
	}

	/**
	 * The message and string caches are created on the first put; their gets return null until
	 * then.
	 */
	public final void putMessage(long hashCode, ItemListHolder holder) {
		if (this.messageCache == null) this.messageCache = new LongSparseArray();
		this.messageCache.put(hashCode, holder);
	}

	public final ItemListHolder getMessage(long hashCode) {
		return this.messageCache == null ? null : (ItemListHolder)this.messageCache.get(hashCode);
	}

	public final void putString(long key, String string) {
		if (this.stringCache == null) this.stringCache = new LongSparseArray();
		this.stringCache.put(key, string);
	}

	public final String getString(long key) {
		return this.stringCache == null ? null : (String)this.stringCache.get(key);
	}

	/**
	 * Both methods create the set on demand, so they still work after close has set it to null.
	 */
	public final boolean isLogged(String key) {
		if (this.loggedKeys == null) this.loggedKeys = new HashSet();
		return this.loggedKeys.contains(key);
	}

	public final void markLogged(String key) {
		if (this.loggedKeys == null) this.loggedKeys = new HashSet();
		this.loggedKeys.add(key);
	}

	/**
	 * Enabling always starts with empty selections; disabling leaves the old sets in place, so
	 * isSelected still sees them. sentTimes is kept across calls.
	 */
	public final void setMultiSelect(boolean multiSelect, int selectionLimit) {
		this.multiSelectMode = multiSelect;
		this.busy = false;
		this.selectionLimit = selectionLimit;

		if (multiSelect) {
			this.selectedMessageIds = new HashSet();
			this.selectionQueue = new LongSparseArray(100);
			if (this.sentTimes == null) this.sentTimes = new LongSparseArray(100);
		}
	}

	public final void setFooter(boolean setFooter)
	{
		this.hasFooter = setFooter;
	}

	public final boolean hasFooter() {
		return this.hasFooter;
	}

	public final void markSent(long id) {
		if (this.sentTimes == null) this.sentTimes = new LongSparseArray(100);
		this.sentTimes.put(id, Long.valueOf(System.currentTimeMillis()));
	}

	/**
	 * 600000 ms is ten minutes. An older entry is deleted on read, so later calls return false
	 * too; example: an id sent eleven minutes ago returns false and is removed.
	 */
	public final boolean wasSentRecently(long id) {
		if (this.sentTimes == null) this.sentTimes = new LongSparseArray(100);
		Long sentAt = (Long)this.sentTimes.get(id);
		if (sentAt != null) {
			if (System.currentTimeMillis() - sentAt.longValue() < 600000L) {
				return true;
			}
			this.sentTimes.delete(id);
		}
		return false;
	}

	public final boolean isMultiSelect() {
		return this.multiSelectMode;
	}

	public final int getSelectionLimit() {
		return this.selectionLimit;
	}

	/** While the selected messages are being deleted, the selection does not change. */
	public final void setBusy(boolean busy) {
		this.busy = busy;
	}

	/**
	 * Toggles messageId and returns true when the toggle meets a cap or changes the LOCATION
	 * choice; it returns false otherwise and when the toggle is refused.
	 */
	public final boolean toggleSelection(long messageId, boolean ignoreLimit, MessageType type, String content) {
		// False when multi-select was never enabled, the id is negative or a delete is running.
		if ((this.selectedMessageIds == null) || (messageId < 0L) || this.busy) {
			return false;
		}
		MessageType keepDetailed = type;
		boolean wasSelected;
		boolean changed;
		if (!ignoreLimit) {
			// A limit of 0 means no caps: every toggled id also goes in selectionQueue, and the
			// result is false unless the LOCATION choice changed.
			if (this.selectionLimit == 0) {
				wasSelected = this.selectionQueue.indexOfKey(messageId) >= 0;
				if (wasSelected)
					this.selectionQueue.delete(messageId);
				else {
					this.selectionQueue.put(messageId, new Pair(keepDetailed, content));
				}
				changed = false;
			} else {
				// Media ids are capped at 20 in selectionQueue, and a new one past the cap is
				// refused. changed is true when adding reaches 20 or when removing leaves 19;
				// example: 19 chosen plus one gives true.
				if (MessageType.isMediaType(type)) {
					wasSelected = this.selectionQueue.indexOfKey(messageId) >= 0;
					if ((wasSelected) || (getSelectionCount(true) < 20)) {
						if (wasSelected)
							this.selectionQueue.delete(messageId);
						else {
							this.selectionQueue.put(messageId, new Pair(keepDetailed, content));
						}
						changed = (getSelectionCount(true)) == 20 - (wasSelected ? 1 : 0);
					} else {
						return false;
					}
				} else {
					// Other ids are capped at 100 as counted by getSelectionCount(false); their
					// result is worked out after the toggle.
					wasSelected = this.selectedMessageIds.contains(messageId);
					if ((wasSelected) || (getSelectionCount(false) < 100)) {
						changed = false;
					} else {
						return false;
					}
				}
			}
			if (wasSelected) {
				this.selectedMessageIds.remove(messageId);
				// Dropping the last chosen LOCATION clears lastSelectedId, and choosing a LOCATION
				// makes it the last chosen; either forces a true result.
				if ((type == MessageType.LOCATION) && (this.lastSelectedId == messageId)) {
					changed = true;
					this.lastSelectedId = -1L;
				}
			}
			else {
				this.selectedMessageIds.add(messageId);
				if (type == MessageType.LOCATION) {
					changed = true;
					this.lastSelectedId = messageId;
				}
			}
		} else {
			// ignoreLimit toggles only selectedMessageIds, skipping selectionQueue, every cap and
			// the LOCATION tracking.
			if (this.selectedMessageIds.contains(messageId)) {
				this.selectedMessageIds.remove(messageId);
			} else {
				this.selectedMessageIds.add(messageId);
			}
			wasSelected = false;
			changed = false;
		}
		boolean result;
		if ((changed) || (this.selectionLimit == 0)) {
			result = changed;
		} else {
			// Example: adding a non-media id that makes 100 returns true, and removing one from
			// 100 leaves 99, which also returns true.
			result = (getSelectionCount(false)) == 100 - (wasSelected ? 1 : 0);
		}
		return result;
	}

	public final boolean isSelected(long messageId)
	{
		return this.selectedMessageIds == null ? false : this.selectedMessageIds.contains(Long.valueOf(messageId));
	}

	/**
	 * Requires setMultiSelect(true) to have run, since both collections are null before that.
	 */
	public final int getSelectionCount(boolean previewMode) {
		return previewMode ? this.selectionQueue.size() : this.selectedMessageIds.size() - this.selectionQueue.size();
	}

	/**
	 * The long position is narrowed to int to key the SparseArray.
	 */
	public final void putDrawable(long position, AnimationState drawable) {
		this.drawableCache.put((int)position, drawable);
	}

	public final AnimationState getDrawable(long position) {
		return (AnimationState)this.drawableCache.get((int)position);
	}

	public final String getSearchKeyword()
	{
		return this.searchKeyword;
	}

	public final void setSearchKeyword(String keyword)
	{
		this.searchKeyword = keyword;
	}

	public final ScrollState getActivity() {
		return this.activity;
	}

	public final void putTimestamp(long position, long timestamp) {
		if (this.timestamps == null) this.timestamps = new LongSparseArray();
		this.timestamps.put(position, Long.valueOf(timestamp));
	}

	public final Long getTimestamp(long position) {
		return this.timestamps == null ? null : (Long)this.timestamps.get(position);
	}

	/**
	 * Hidden positions are kept in selectedIds, which close empties and sets to null.
	 */
	public final void addHiddenId(long position) {
		if (this.selectedIds == null) this.selectedIds = new HashSet();
		this.selectedIds.add(position);
	}

	public final boolean isHidden(long position) {
		return this.selectedIds == null ? false : this.selectedIds.contains(position);
	}

	/**
	 * With no page this reports true, while the other page queries default to false or 0.
	 */
	public final boolean isCursorEndReached() {
		return this.currentPage != null ? this.currentPage.isNearStart() : true;
	}

	public final long getCursorItemId(int position) {
		return this.currentPage != null ? this.currentPage.compareWithFirstUnreadMessage(position) : 0L;
	}

	public final long getCursorTime(int position) {
		return this.currentPage != null ? this.currentPage.getMessageId(position) : 0L;
	}

	public final long getLatestTime() {
		return this.currentPage != null ? this.currentPage.getFirstMarkedMessageId() : 0L;
	}

	public final void setLoader(TypingStatus loader) {
		this.loader = loader;
	}

	public final TypingStatus getLoader() {
		return this.loader;
	}

	@Override
	public final String toString() {
		// Each field goes on its own line, and currentPage is printed with its own toString.
		String lineSep = System.getProperty("line.separator");
		StringBuilder sb = new StringBuilder();
		sb.append("ChatHistoryAdapterData[").append("chatId=").append(this.chatId).append(lineSep)
		.append(", closed=").append(this.closed).append(lineSep)
		.append(", hasHeaderForSpammer=").append(this.hasSpamHeader).append(lineSep)
		.append(", count=").append(this.count).append(lineSep)
		.append(", moveCount=").append(this.moveCount).append(lineSep)
		.append(", unreadPointMessageId=").append(this.unreadMessageId).append(lineSep)
		.append(", searchType=").append(this.requestType).append(lineSep)
		.append(", currentSearch=").append(this.currentPage).append("]");

		return sb.toString();
	}
}
