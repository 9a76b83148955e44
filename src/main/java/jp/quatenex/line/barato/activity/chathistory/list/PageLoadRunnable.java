/*
 * Loads chat-history pages for ChatHistoryAdapterData and reports each result to a
 * ChatHistoryHandler. Both objects are held only through weak references, so a collected page
 * skips the load and a collected handler gets no message. After a load returns a non-null result,
 * the handler receives message 1 with the page. It may then start a follow-up task for the chat:
 * for FIRST only when the chat's sort order exceeds its unread count, for other loads only when
 * the cursor count changed. Any exception is logged and swallowed.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.os.Message;
import android.util.Log;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryState;

import unnamed.ChatRoomSettings2;

final class PageLoadRunnable implements Runnable {

	private final LoadType loadType;
	private final Reference pageRef;
	private final Reference handlerRef;
	private final long prefetchPosition;
	private final long refreshPosition;
	private final int count;

	/**
	 * 1ページ基準
	 * 
	 * @param lt
	 * @param loadPage
	 * @param handler
	 */
	PageLoadRunnable(LoadType lt, ChatHistoryAdapterData loadPage, ChatHistoryHandler handler) {
		// The literal -1 is an int, so Java resolves this call to the int page-count constructor,
		// giving count -1 with both positions -1.
		this(lt, loadPage, handler, -1);
	}

	/**
	 * messageIdによる処理
	 * 
	 * @param lt
	 * @param loadPage
	 * @param handler
	 * @param messageId
	 */
	PageLoadRunnable(LoadType lt, ChatHistoryAdapterData loadPage,
			ChatHistoryHandler handler, long messageId) {
		loadType = lt;
		// Only REFRESH keeps the given value as the refresh position, only NEXT_PAGE and PREV_PAGE
		// keep it as the prefetch position, and other types drop it.
		switch (lt) {
		case REFRESH:
			refreshPosition = messageId;
			prefetchPosition = -1;
			break;
		case NEXT_PAGE:
		case PREV_PAGE:
			refreshPosition = -1;
			prefetchPosition = messageId;
			break;
		default:
			refreshPosition = -1;
			prefetchPosition = -1;
		}

		pageRef = new WeakReference(loadPage);
		handlerRef = new WeakReference(handler);
		count = 1;
	}

	/**
	 * ページ数基準
	 * 
	 * @param lt
	 * @param loadPage
	 * @param handler
	 * @param newCount
	 */
	PageLoadRunnable(LoadType lt, ChatHistoryAdapterData loadPage,
			ChatHistoryHandler handler, int newCount) {
		loadType = lt;
		refreshPosition = -1;
		prefetchPosition = -1;
		pageRef = new WeakReference(loadPage);
		handlerRef = new WeakReference(handler);
		count = newCount;
	}

	@Override
	public final void run() {
		try {
			ChatHistoryAdapterData page = (ChatHistoryAdapterData) this.pageRef.get();

			if (page != null) {
				// Count before loading, compared with the load's result for non-first loads.
				int resultTop = page.getCursorCount();
				ApplicationHolder.getApplication();
				Integer newResultTop = page.load(this.loadType,
						this.refreshPosition, this.prefetchPosition, this.count);

				if (newResultTop != null) {
					ChatHistoryHandler handler = (ChatHistoryHandler) this.handlerRef.get();
					if (handler != null) {
						// what 1 with the page as payload tells the handler the load finished.
						handler.sendMessage(Message.obtain(handler, 1, page));
					}

					// 初回読み込み時は条件を満たす場合のみ検索する
					if (loadType == LoadType.FIRST) {
						
						ChatRoomSettings2 listItem = null;
						final ChatHistoryState state = ChatHistoryManager.getState();
						if(state != null && state.getRequest() != null) {
							listItem = state.getRequest().chat;
						}

						// Example: sort order 10 and unread count 3 give 7 > 0, so the task runs;
						// equal values skip it.
						if (handler != null && listItem != null && listItem.getSortOrder() - listItem.getUnreadCount() > 0) {
							handler.executeTask(page.getChatId());
						}
					} else {
						// Example: 50 rows before and 80 after differ, so the task runs; an
						// unchanged count skips it.
						if (handler != null && resultTop != newResultTop.intValue()) {
							handler.executeTask(page.getChatId());
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("PageLoadRunnable", "page load failed", e);
		}
	}
}
