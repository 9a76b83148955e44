/*
 * Pages through a chat's message history with database cursors and tracks where the unread or
 * requested message sits. loadInitialPage works out a starting position, then either searchPage
 * seeks a page holding the target message or loadPage opens the first page. Each of these, and
 * resumeFrom, replaces the held cursor and the page, count, total and next/previous flags that the
 * getters and near-page checks read. Pages are overlapping windows of 50 or 150 rows placed by a
 * position counted from the newest message, and adapter positions run opposite to cursor rows.
 * Cursor reads are meant for the UI thread, and close releases the held cursor.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.database.Cursor;
import android.os.Looper;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;

import unnamed.ChatHistoryDao;
import unnamed.ChatHistoryTable;
import unnamed.GuardedCursorWrapper;
import unnamed.NeloReporter;
import unnamed.StringUtils;

public final class ChatHistorySearch
{
	private static final ChatHistoryDao sharedHelper = new ChatHistoryDao();
	/**
	 * Static, so the off-UI-thread warning is logged at most once across all instances, and
	 * getMessageId and compareWithFirstUnreadMessage share it.
	 */
	private static boolean warnedNotUiThread = false;
	
	protected final ChatHistoryRequest request;
	protected final String requestChatId;
	
	private Cursor cursor;
	private int page;
	/**
	 * Set once the total count has been resolved, so loadTotalCount runs its query only on its
	 * first call.
	 */
	private boolean countLoaded;
	private int count;
	private int totalCount;
	/**
	 * True when rows exist past the end of the current page; hasPrevious is true only for pages
	 * above 2, whose windows do not start at row 0.
	 */
	private boolean hasNext;
	private boolean hasPrevious;
	private long firstUnreadMessageId;
	private int unreadCount;
	/**
	 * Index within the current cursor of the message found by searchPage; loadPage resets it to 0.
	 */
	private int countFromUnreadPoint;
	/**
	 * Local id of the message the request asked to move to; stays 0 when none was asked for.
	 */
	private long requestedMessageId;
	private long firstMarkedMessageId;
	
	public ChatHistorySearch(String chatId, ChatHistoryRequest request)
	{
		this.requestChatId = chatId;
		this.request = request;
	}
	
	public final int getPage()
	{
		return this.page;
	}
	
	public final Cursor getCursor()
	{
		return this.cursor;
	}
	
	public final int getCount()
	{
		return this.count;
	}
	
	public final int getTotalCount()
	{
		return this.totalCount;
	}
	
	public final boolean isHasNext()
	{
		return this.hasNext;
	}
	
	public final long getFirstUnreadMessageId()
	{
		return this.firstUnreadMessageId;
	}
	
	public final int getCountFromUnreadPoint()
	{
		return this.countFromUnreadPoint;
	}
	
	public final boolean hasFirstUnread()
	{
		return this.firstUnreadMessageId > 0;
	}
	
	public final void setFirstUnreadMessageId(long firstUnreadMessageId)
	{
		this.firstUnreadMessageId = firstUnreadMessageId;
	}
	
	public final boolean isNextPageNear(int firstVisibleItemIndex)
	{
		// Adapter index 0 maps to the last cursor row, so the next page is near once the first
		// visible item is within 10 of the top, e.g. index 8.
		return this.hasNext && firstVisibleItemIndex <= 10;
	}
	
	public final boolean isPreviousPageNear(int firstVisibleItemIndex)
	{
		// Near when the first visible index plus 10 reaches the row count, e.g. 150 rows with the
		// first visible item at 140.
		return this.hasPrevious && this.count <= (firstVisibleItemIndex + 10);
	}

	public final long getMessageId(int position)
	{
		if (this.cursor != null)
		{
			// Off the UI thread the cursor is not touched: a warning is logged once and -1 is
			// returned.
			if (Looper.myLooper() != Looper.getMainLooper())
			{
				if (!warnedNotUiThread)
				{
					NeloReporter.logWarning(new Exception(),
							"ChatHistorySearch",
							"ChatHistorySearch.getMessageId was not invoked from UI Thread.",
							"ChatHistorySearch.getMessageId(int)");
					warnedNotUiThread = true;
				}
			}
			else
			{
				// positionは昇順で指定される点に注意
				int targetPosition = this.count - 1 - position;
				// The cursor's own position is saved and restored after the read, so other code
				// iterating the same cursor is not disturbed.
				int curPosition = this.cursor.getPosition();
				if (curPosition != targetPosition)
				{
					cursor.moveToPosition(targetPosition);
				}
				long result = ChatHistoryTable.idColumn.readLongDefault(cursor);
				if (curPosition != targetPosition)
				{
					cursor.moveToPosition(curPosition);
				}
				return result;
			}
		}
		return -1;
	}
	
	public final long getFirstMarkedMessageId()
	{
		return this.firstMarkedMessageId;
	}
	
	public final long compareWithFirstUnreadMessage(int position)
	{
		// Returns 0 when no cursor is open, when no first-unread id is set, or when called off the
		// UI thread.
		if (this.cursor != null && this.firstUnreadMessageId > 0)
		{
			if (Looper.myLooper() != Looper.getMainLooper())
			{
				if (!warnedNotUiThread)
				{
					NeloReporter.logWarning(new Exception(),
							"ChatHistorySearch",
							"ChatHistorySearch.compareWithFirstUnreadMessage was not invoked from UI Thread.",
							"ChatHistorySearch.compareWithFirstUnreadMessage(int)");
					warnedNotUiThread = true;
				}
			}
			else
			{
				// positionは昇順で指定される点に注意
				int targetPosition = this.count - 1 - position;
				int curPosition = this.cursor.getPosition();
				if (curPosition != targetPosition)
				{
					cursor.moveToPosition(targetPosition);
				}
				long messageId = ChatHistoryTable.idColumn.readLongDefault(cursor);
				if (curPosition != targetPosition)
				{
					cursor.moveToPosition(curPosition);
				}
				// Zero when the row is the first unread message itself; otherwise the difference
				// between the two ids.
				return this.firstUnreadMessageId - messageId;
			}
		}
		return 0;
	}
	
	/**
	 * Picks a start position from the requested message or from the total count, then seeks a page
	 * holding the unread or requested message, falling back to the first page when there is
	 * nothing to seek or the seek fails.
	 */
	public final void loadInitialPage()
	{
		int page = 0;
		int totalCount = 0;
		String serverId = null;
		if (this.request != null && this.request.chat != null && this.request.chat.getUnreadCount() - this.request.chat.getUnreadCount() == 0)
		{
			this.countLoaded = true;
		}
		else if (this.request != null
				&& this.request.chat != null
				&& StringUtils.isNotEmpty(this.request.chat.getSourceUrl()))
		{
			totalCount = this.request.chat.getUnreadCount() - this.request.chat.getUnreadCount();
			// With a source URL the seek is done by server id instead of by local message id.
			serverId = this.request.chat.getSourceUrl();
		}
		else
		{
			// Otherwise the total comes from the joined-chats query, which may also set
			// firstUnreadMessageId.
			totalCount = this.loadTotalCount();
		}
		
		if (this.request != null &&
				this.request.messageIds != null
				&& !this.request.messageIds.isEmpty() && this.request.localMessageIdForMovePosition > 0)
		{
			// Counting the messages newer than the requested one gives its position from the
			// newest end.
			page = ChatHistoryDao.countNewerMessagesThan(this.requestChatId,
					this.request.localMessageIdForMovePosition);
			this.requestedMessageId = this.request.localMessageIdForMovePosition;
			
			page--;
		}
		else
		{
			// Without a requested message the seek starts from the last position of the total
			// count.
			page = totalCount - 1;
		}
		
		MessageIdResult unreadMessage = null;
		// A seek is made only for a position past 0 with a server id, unread id or requested id to
		// look for; the preceding-row id is read only when a server id is given and there is no
		// local target id.
		if (page > 0 && (StringUtils.isNotEmpty(serverId) || this.firstUnreadMessageId > 0 || this.requestedMessageId > 0))
		{
			// 未読/指定位置以降のメッセージが確実に含まれるページを取得
			unreadMessage = this.searchPage(page,
					this.requestedMessageId > 0 ? this.requestedMessageId : firstUnreadMessageId,
					serverId,
					StringUtils.isNotEmpty(serverId)
							&& (this.requestedMessageId > 0 ? this.requestedMessageId : this.firstUnreadMessageId) == 0,
					false);
			if (unreadMessage != null)
			{
				if (StringUtils.isNotEmpty(serverId))
				{
					// The id returned by the seek becomes the first unread id; when it is 0, a
					// second seek from the total count looks for the server id again and closes
					// its cursor.
					this.firstUnreadMessageId = unreadMessage.messageId;
					if (this.firstUnreadMessageId == 0)
					{
						// サーバIDから位置を見つけ未読範囲を確認
						MessageIdResult unreadMessage2 = this.searchPage(totalCount,
								0,
								serverId,
								true,
								true);
						if (unreadMessage2 != null)
						{
							this.firstUnreadMessageId = unreadMessage2.messageId;
						}
					}
				}
			}
			else
			{
				// If the seek gave up after its retries, the first page is loaded instead.
				this.loadFirstPage();
			}
		}
		else
		{
			this.loadFirstPage();
		}
	}

	/**
	 * Page 1 holds 50 rows and every later page 150.
	 */
	private static final int getPageSize(int page)
	{
		return (page == 1) ? 50 : 150;
	}
	/**
	 * End row of a page: 49 for page 1, 149 for page 2, and start plus 149 beyond that, e.g. page
	 * 4 ends at 349.
	 */
	private static final int getPageEnd(int page)
	{
		if (page == 1)
		{
			return 49;
		}
		else if (page == 2)
		{
			return 149;
		}
		else
		{
			return 149 + (page - 2) * 100;
		}
	}
	/**
	 * Pages 1 and 2 both start at row 0, and page n above 2 starts at (n-2)*100, so later pages
	 * overlap by 50 rows, e.g. page 3 covers 100 to 249 and page 4 covers 200 to 349.
	 */
	private static final int getPageOffset(int page)
	{
		if (page > 2)
		{
			return (page-2)*100;
		}
		return 0;
	}
	
	private static final int getPageForPosition(int position)
	{
		int page;
		if (position < 40)
		{
			page = 1;
		}
		else if (position < 140)
		{
			page = 2;
		}
		else
		{
			// E.g. position 205 gives page 4 starting at 200; being within 10 rows of that start,
			// it moves down to page 3, which covers 100 to 249.
			page = (position / 100) + 2;

			// 近いページを返す
			int pageStart = getPageOffset(page);
			int pageEnd = getPageEnd(page);
			if (position < pageStart + 10)
			{
				page--;
			}
			else if (position > pageEnd - 10)
			{
				page++;
			}
		}
		return page;
	}
	
	/**
	 * Opens the page for the position and finds the target row by local id, or by server id when
	 * no local id is given; with neither it returns null and changes no state. With close false
	 * the cursor and its paging values become this search's current state; with close true the
	 * cursor is closed and only the result is kept.
	 */
	private MessageIdResult searchPage(int position,
			long localMessageId,
			String serverId,
			boolean compareWithServerId,
			boolean close)
	{
		int page = getPageForPosition(position);
		Cursor cursor = createCursor(page);
		
		Integer currentIndex = null;
		if (localMessageId > 0)
		{
			currentIndex = findIndexOfMessage(cursor, localMessageId, null, position, page);
		}
		else if (StringUtils.isNotEmpty(serverId))
		{
			if (StringUtils.isBlank(serverId))
			{
				currentIndex = 0;
			}
			else
			{
				int pageStart = getPageOffset(page);
				// Scans from the page start when the position is below its end minus half its
				// start, e.g. page 3 and position 150: 150 < 249 - 50, so the scan runs forward.
				boolean forward = position < getPageEnd(page) - pageStart / 2;
				int count = cursor.getCount();
				boolean moved = false;
				int currentIndex2 = 0;
				if (forward)
				{
					if ((moved = cursor.moveToFirst()))
					{
						do
						{
							if (serverId.equals(ChatHistoryTable.serverIdColumn.readString(cursor)))
							{
								moved = true;
								break;
							}
							currentIndex2++;
						}
						while ((moved = cursor.moveToNext()));
					}
				}
				else
				{
					if ((moved = cursor.moveToLast()))
					{
						currentIndex2 = count - 1;
						do
						{
							if (serverId.equals(ChatHistoryTable.serverIdColumn.readString(cursor)))
							{
								moved = true;
								break;
							}
							currentIndex2--;
						}
						while ((moved = cursor.moveToPrevious()));
					}
				}
				// moved stays true only when the loop broke on a match; running off the cursor
				// sets it false and leaves currentIndex null.
				if (moved)
				{
					currentIndex = currentIndex2;
				}
			}
		}
		else
		{
			return null;
		}
		
		// When the row is not in the guessed page, its position is recounted from the database and
		// the page reopened; after two such retries the cursor is closed and null is returned.
		int rePositionCount = 0;
		while (currentIndex == null)
		{
			if (rePositionCount > 1)
			{
				cursor.close();
				return null;
			}
			
			cursor.close();
			if (localMessageId > 0)
			{
				position = ChatHistoryDao.countNewerMessagesThan(this.requestChatId, localMessageId);
			}
			else
			{
				position = ChatHistoryDao.countNewerThanId(this.requestChatId, serverId);
			}
			page = getPageForPosition(position);
			cursor = createCursor(page);

			// Position 0 means nothing is newer, so index 0 is taken without a scan.
			if (position == 0)
			{
				currentIndex = 0;
				break;
			}
			else
			{
				currentIndex = findIndexOfMessage(cursor, localMessageId, null, position, page);
			}
			rePositionCount++;
		}

		long nextServerId = 0;
		// Reads the id of the row just before the match; when the match is row 0 the move fails
		// and 0 is kept.
		if (compareWithServerId && cursor.moveToPosition(currentIndex.intValue()-1))
		{
			nextServerId = ChatHistoryTable.idColumn.readLongDefault(cursor);
		}

		if (close)
		{
			cursor.close();
		}
		else
		{
			this.cursor = cursor;
			this.page = page;
			this.count = this.cursor.getCount();
			// The total is queried again so that hasNext reflects the current message count.
			this.totalCount = ChatHistoryDao.countChats(this.requestChatId);
			this.hasNext = (getPageSize(page) >= 0) && (getPageEnd(page)+1 < this.totalCount);
			this.hasPrevious = page > 2;
			this.countFromUnreadPoint = currentIndex.intValue();
		}

		return new MessageIdResult(nextServerId);
	}

	/**
	 * Reuses the previous search's page only for the same chat; otherwise the message id is
	 * dropped and the first page is loaded. Returns the index that loadPage returns.
	 */
	public final int resumeFrom(long localMessageId, ChatHistorySearch prevSearch)
	{
		if (prevSearch != null && prevSearch.requestChatId.equals(this.requestChatId))
		{
			this.page = prevSearch.page;
		}
		else
		{
			localMessageId = 0;
		}

		return (localMessageId > 0) ? this.loadPage(this.page, localMessageId, LoadType.NEXT_PAGE) : this.loadFirstPage();
	}
	
	private int loadFirstPage()
	{
		return this.loadPage(1, -1, null);
	}
	
	/**
	 * @return -1:未読なし, それ以外：未読位置
	 */
	public final int loadPage(int page, long localMessageId, LoadType loadType)
	{
		// Replaces the held cursor; with a positive id the row is scanned forward for NEXT_PAGE
		// loads and backward otherwise. If the row is absent, its position is recounted and the
		// page reopened until the row is found or the position is 0.
		this.cursor = createCursor(page);
		
		Integer currentIndex;
		if (localMessageId > 0)
		{
			currentIndex = findIndexOfMessage(cursor, localMessageId,
					loadType == LoadType.NEXT_PAGE,
					0, 0);
		}
		else
		{
			currentIndex = -1;
		}
		while (currentIndex == null)
		{
			cursor.close();
			int position = ChatHistoryDao.countNewerMessagesThan(
					this.requestChatId, localMessageId);
			// The page comes from one less than the newer-message count, e.g. 41 newer messages
			// map position 40 to page 2.
			page = getPageForPosition(position-1);
			cursor = createCursor(page);

			if (position == 0)
			{
				currentIndex = 0;
				break;
			}
			else
			{
				currentIndex = findIndexOfMessage(cursor, localMessageId, null, position, page);
			}
		}
		this.page = page;
		this.count = this.cursor.getCount();
		this.totalCount = ChatHistoryDao.countChats(this.requestChatId);
		this.hasNext = (getPageSize(page) >= 0) && (getPageEnd(page)+1 < this.totalCount);
		this.hasPrevious = page > 2;
		// Unread counters are reset, so a page load clears what loadTotalCount and searchPage set.
		this.unreadCount = 0;
		this.countFromUnreadPoint = 0;
		
		return currentIndex;
	}

	@Deprecated
	private final int loadTotalCount()
	{
		int result = 0;
		
		// Only the first call queries; later calls return 0 and leave unreadCount as it was.
		if (!this.countLoaded)
		{
			this.countLoaded = true;
			
			Cursor cursor = null;
			try
			{
				cursor = ChatHistoryDao.queryJoinedChats(this.requestChatId);
				
				result = cursor.getCount();
				// The last joined row's id becomes the first unread id unless one is already set.
				if (result > 0 &&
					cursor.moveToLast() &&
					this.firstUnreadMessageId == 0)
				{
					this.firstUnreadMessageId = ChatHistoryTable.idColumn.readLongDefault(cursor);
				}
			}
			finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
			}
			this.unreadCount = result;
		}
		
		return result;
	}
	
	public final void close()
	{
		if (cursor != null)
		{
			cursor.close();
		}
	}
	
	/**
	 * Returns 0 for a negative id without scanning; otherwise the matching row's index, or null
	 * when no row has the id. A null direction is chosen from the position as in searchPage, and
	 * the cursor is left on the match or past its end.
	 */
	private static Integer findIndexOfMessage(Cursor cursor, long localMessageId, Boolean forward, int position, int page)
	{
		Integer result = 0;
		if (localMessageId < 0)
		{
			result = 0;
		}
		else
		{
			if (forward == null)
			{
				int pageStart = getPageOffset(page);
				forward = position < getPageEnd(page) - pageStart / 2;
			}
			boolean moved = false;
			int count = cursor.getCount();
			int currentIndex = 0;
			if (forward)
			{
				if ((moved = cursor.moveToFirst()))
				{
					do
					{
						if (ChatHistoryTable.idColumn.readLongDefault(cursor) ==
								localMessageId)
						{
							moved = true;
							break;
						}
						currentIndex++;
					}
					while ((moved = cursor.moveToNext()));
				}
			}
			else
			{
				if ((moved = cursor.moveToLast()))
				{
					currentIndex = count - 1;
					do
					{
						if (ChatHistoryTable.idColumn.readLongDefault(cursor) ==
								localMessageId)
						{
							moved = true;
							break;
						}
						currentIndex--;
					}
					while ((moved = cursor.moveToPrevious()));
				}
			}
			result = moved ? currentIndex : null;
		}
		return result;
	}

	public final boolean isNearStart()
	{
		return this.page <= 2;
	}

	/**
	 * Only on pages 1 and 2, finds the first row from the cursor start whose fromMidColumn is
	 * non-empty; needs an open cursor and leaves it moved.
	 */
	public final void updateFirstMarkedMessageId()
	{
		if (this.isNearStart())
		{
			firstMarkedMessageId = 0;
			if (cursor.moveToFirst())
			{
				do
				{
					if (StringUtils.isNotEmpty(ChatHistoryTable.fromMidColumn.readString(cursor)))
					{
						firstMarkedMessageId = ChatHistoryTable.idColumn.readLongDefault(cursor);
						break;
					}
				}
				while (cursor.moveToNext());
			}
		}
	}
	
	/**
	 * An offset of 0 is passed to the limited query as -1, and each cursor is wrapped in
	 * GuardedCursorWrapper.
	 */
	private final Cursor createCursor(int page)
	{
		int pageSize = getPageSize(page);
		if (pageSize > 0)
		{
			int pageOffset = getPageOffset(page);
			if (pageOffset == 0)
			{
				pageOffset = -1;
			}
			return new GuardedCursorWrapper(
					ChatHistoryDao.queryChatsLimited(null, this.requestChatId, pageSize, pageOffset));
		}
		else
		{
			return new GuardedCursorWrapper(
					ChatHistoryDao.queryChats(null, this.requestChatId, -1));
		}
	}
	
	@Override
	public final String toString()
	{
		// Each field is followed by the platform line separator.
		String separator = System.getProperty("line.separator");
		return "ChatHistorySearch ["
				+ "requestChatId=" 				+ this.requestChatId + separator
				+ ", page=" 					+ this.page + separator
				+ ", count=" 					+ this.count + separator
				+ ", hasNext=" 					+ this.hasNext + separator
				+ ", firstUnreadLocalMessageId=" 	+ this.firstUnreadMessageId + separator
				+ ", unreadCount=" 	+ this.unreadCount + separator
				+ ", countFromUnreadPoint=" 	+ this.countFromUnreadPoint + "]";
	}
}
