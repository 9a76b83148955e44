/*
 * Feeds a chat's message history to a list, reading rows from the current page's cursor and
 * appending the page's pending messages after them. Loads run as PageLoadRunnable jobs on a
 * background executor and report back through ChatHistoryHandler, which installs and applies the
 * loaded page. Cursor ids are read only on the main thread: refreshPage hands off to the handler
 * from other threads, and getCursorId returns -1 there. getView binds each row and also requests
 * the next or previous page as marked rows come into view. The adapter closes currentPage whenever
 * it is replaced or cleared.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.util.concurrent.Executor;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryContentsView;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import unnamed.ChatRoomSettings2;
import unnamed.Buddy;
import unnamed.NeloReporter;
import unnamed.LockableCursor;
import unnamed.ChatImageFactory;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.ListCursorReader;
import jp.quatenex.line.barato.activity.chathistory.RecordCursorReader;
import jp.quatenex.line.barato.model.Skin;
import jp.quatenex.line.barato.model.SkinStyle;




public class ChatHistoryCursorAdapter extends BaseAdapter
{
    /**
     * It is static, so the getItem warning is logged at most once per process across all adapters.
     */
    private static boolean getItemWarningLogged = false;
    Executor executor;
    /**
     * Set by setNeedsRefresh and cleared when a new page is set. While it is true, the unread
     * point message shows its banner.
     */
    private boolean needsRefresh;
    private ChatHistoryRowListener viewStyle;
    private PagingListener pageListener;
    private SkinStyle listMode;
    private int layoutResId;
	
	final Context context;
    final ChatHistoryContentsView contentsView;
    /**
     * Created along with the adapter, so it posts to the looper of the thread that constructs the
     * adapter.
     */
    final ChatHistoryHandler uiHandler = new ChatHistoryHandler(this);
    ChatHistoryAdapterData currentPage;

    public final ChatHistoryCursorReader itemListener = new ListCursorReader(this);

    public ChatHistoryCursorAdapter(Context context, ChatHistoryContentsView contentsView)
    {
        ChatHistoryCursorAdapter.class.getSimpleName();
        executor = BackgroundExecutor.getDefault();
        listMode = Skin.sampleSkin.type;
        layoutResId = 0x7f0a003f;
        this.context = context;
        this.contentsView = contentsView;
    }

    /**
     * Passing the page already set does nothing. Otherwise the old page is closed before the new
     * one replaces it, and the listener is told the data was reset.
     */
    public final void setPage(ChatHistoryAdapterData page)
    {
        boolean changed;
        if(currentPage != page)
            changed = true;
        else
            changed = false;
        if(changed)
        {
            releasePage();
            currentPage = page;
            needsRefresh = false;
            if(pageListener != null)
                pageListener.onDataReset();
        }
    }

    /**
     * Returns the page the caller should hold. For a different chat the new page is returned
     * without being set, and a FIRST load is queued; ChatHistoryHandler sets the page as current
     * when that load comes back. For the same chat the new page's state is copied into
     * currentPage, which is then refreshed at position i and returned.
     */
    public final ChatHistoryAdapterData loadPage(ChatRoomSettings2 room, Buddy chatInfo, int i, jp.quatenex.line.barato.activity.chathistory.ScrollState adapterPosition, ChatImageFactory lastRemoteResponse)
    {
        ChatHistoryAdapterData page = new ChatHistoryAdapterData(room, chatInfo, pageListener, adapterPosition, lastRemoteResponse);
        boolean differentChat;
        if(!page.isSameChat(currentPage))
            differentChat = true;
        else
            differentChat = false;
        if(differentChat)
        {
            if(!page.isReleased())
            {
                executor.execute(new PageLoadRunnable(LoadType.FIRST, page, uiHandler));
                return page;
            }
        } else
        {
            currentPage.copyFrom(page);
            refreshPage(currentPage, i);
            return currentPage;
        }
        return page;
    }

    /**
     * On other threads a RefreshPageAction is posted to uiHandler. On the main thread the page's
     * cursor item id at position i anchors the REFRESH load.
     */
    public final void refreshPage(ChatHistoryAdapterData page, int i)
    {
        if(page != null && !page.isReleased())
        {
            if(Looper.myLooper() != Looper.getMainLooper())
            {
                uiHandler.post(new RefreshPageAction(this, page, i));
            } else
            {
                long cursorId = page.getCursorItemId(i);
                executor.execute(new PageLoadRunnable(LoadType.REFRESH, page, uiHandler, cursorId));
            }
        }
    }

    public final void movePage()
    {
        if(currentPage == null || currentPage.isReleased())
        {
            return;
        } else
        {
            executor.execute(new PageLoadRunnable(LoadType.MOVE_PAGE, currentPage, uiHandler, 1));
            return;
        }
    }

    /**
     * The flag is always set; notify only decides whether the list redraws now.
     */
    public final void setNeedsRefresh(boolean notify)
    {
        needsRefresh = true;
        if(notify)
            notifyDataSetChanged();
    }

    public final ChatHistoryAdapterData getPage()
    {
        return currentPage;
    }

    /**
     * Closes the page and invalidates the data set, so the list has no rows until another page is
     * set.
     */
    public final void clear()
    {
        releasePage();
        notifyDataSetInvalidated();
    }

    private void releasePage()
    {
        if(currentPage != null)
        {
            currentPage.close();
            currentPage = null;
        }
    }

    /**
     * Cursor rows come first, then pending messages. For example, 20 cursor rows and 2 pending
     * messages give 22, and no page gives 0.
     */
    @Override
    public int getCount()
    {
        int i = getHeaderCount();
        int j;
        if(currentPage == null)
            j = 0;
        else
            j = currentPage.getPendingMessages().size();
        return j + i;
    }

    /**
     * Returns the page's own count, which getView and moveCursorTo use as the number of cursor
     * rows ahead of the pending messages. It is 0 without a page.
     */
    private int getHeaderCount()
    {
        int i;
        if(currentPage == null)
            i = 0;
        else
            i = currentPage.getCount();
        return i;
    }

    /**
     * Moves the cursor to list position i, reads the message id and puts the cursor back where it
     * was, so callers relying on its position are undisturbed. Returns -1 off the main thread,
     * without a page or cursor, or for a position past the cursor rows.
     */
    public final long getCursorId(int i)
    {
        Cursor cursor = null;
        if(Looper.myLooper() == Looper.getMainLooper())
        {
            if(currentPage != null)
                cursor = currentPage.getCursor();
            if(cursor != null)
            {
                int j = cursor.getPosition();
                if(moveCursorTo(i))
                {
                    long l = itemListener.getMessageId(cursor);
                    cursor.moveToPosition(j);
                    return l;
                }
            }
        }
        return -1L;
    }

    private boolean moveCursorTo(int i)
    {
        // Cursor rows run in the opposite order to the list positions.
        int j = getHeaderCount() - i - 1;
        // For example, with 10 cursor rows position 0 maps to row 9 and position 9 maps to row 0.
        // Position 10 gives -1 and returns false, because that slot holds a pending message.
        if(j >= 0 && currentPage != null)
        {
            Cursor cursor = currentPage.getCursor();
            if(cursor != null)
            {
                cursor.moveToPosition(j);
                return true;
            }
        }
        return false;
    }

    /**
     * Rows are bound straight from the cursor in getView, so no item object exists here. The call
     * is logged once and returns null.
     */
    @Override
    public Object getItem(int i)
    {
        if(!getItemWarningLogged)
        {
            NeloReporter.logError(null, "ChatHistoryCursorAdapter", (new StringBuilder("ChatHistoryCursorAdapter.getItem was invoked. myLooperIsMain=")).append(Looper.myLooper() == Looper.getMainLooper()).toString(), "ChatHistoryCursorAdapter.getItem(int)");
            getItemWarningLogged = true;
        }
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent)
    {
        boolean emptyViewEnabled = ChatHistoryManager.isEmptyViewEnabled();
        Object itemView = view;
        ChatHistoryRowViewHolder viewHolder;
        // In multi-select mode with a page-type selection limit and view recycling disabled, a
        // fresh holder is built every time. Otherwise a recycled view's holder is reused only when
        // its overlay, display mode and editable flags match the current page and the empty-view
        // setting.
        if(currentPage.multiSelectMode && ChatHistoryAdapterData.isPageType(currentPage.selectionLimit) && jp.quatenex.line.barato.util.ViewRecyclePolicy.isDisabled())
        {
            viewHolder = new ChatHistoryRowViewHolder(context, viewStyle, currentPage.multiSelectMode, currentPage.selectionLimit, emptyViewEnabled);
            itemView = viewHolder.getView();
            ((View) (itemView)).setTag(viewHolder);
        } else
        if(view != null)
        {
            ChatHistoryRowViewHolder tagHolder;
            boolean needsNewHolder;
            if(view.getTag() instanceof ChatHistoryRowViewHolder)
                tagHolder = (ChatHistoryRowViewHolder)view.getTag();
            else
                tagHolder = null;
            if(tagHolder != null)
            {
                if(tagHolder.mUseOverlay == currentPage.multiSelectMode && tagHolder.mDisplayMode == currentPage.selectionLimit && tagHolder.mEditable == emptyViewEnabled)
                    needsNewHolder = false;
                else
                    needsNewHolder = true;
            } else
            {
                needsNewHolder = true;
            }
            if(needsNewHolder)
            {
                viewHolder = new ChatHistoryRowViewHolder(context, viewStyle, currentPage.multiSelectMode, currentPage.selectionLimit, emptyViewEnabled);
                itemView = viewHolder.getView();
                ((View) (itemView)).setTag(viewHolder);
            } else
            {
                viewHolder = tagHolder;
            }
        } else
        {
            viewHolder = new ChatHistoryRowViewHolder(context, viewStyle, currentPage.multiSelectMode, currentPage.selectionLimit, emptyViewEnabled);
            itemView = viewHolder.getView();
            ((View) (itemView)).setTag(viewHolder);
        }
        viewHolder.setTheme(listMode);
        viewHolder.setStyle(layoutResId);
        // With no page, or with a released binder, the view is returned with only theme and style
        // applied.
        if(viewHolder == null || currentPage == null || itemListener.getBinder() != null && itemListener.getBinder().isReleased())
            return ((View) (itemView));
        ChatHistoryCursorReader itemSourceSelected = itemListener;
        int j = getHeaderCount();
        Cursor cursor;
        long l;
        ChatRoomSettings2 room;
        Buddy chatInfo;
        boolean isFirstPageSelected;
        boolean isPending;
        ChatMessage msg;
        // Positions at or past the cursor row count are pending messages, so with 10 cursor rows
        // position 11 is pending message 1. If k runs past the pending list, the page cursor is
        // used instead.
        if(i > j - 1)
        {
            int k = i - j;
            if(k < currentPage.getPendingMessages().size())
            {
                msg = (ChatMessage)currentPage.getPendingMessages().get(k);
                itemSourceSelected = new RecordCursorReader(msg, this);
                cursor = null;
            } else
            {
                cursor = currentPage.getCursor();
                if(cursor == null)
                    return ((View) (itemView));
            }
        } else
        {
            cursor = currentPage.getCursor();
            if(cursor == null)
                return ((View) (itemView));
        }
        room = currentPage.getChatInfo();
        chatInfo = currentPage.getChatRoom();
        isFirstPageSelected = currentPage.isCursorEmpty();
        // Position 0 shows the spam notice in place of a message when the cursor has rows and the
        // page has a spam header.
        if(i == 0 && !isFirstPageSelected && currentPage.hasSpamHeader())
        {
            viewHolder.bindNotice(chatInfo);
        } else
        {
            if(cursor != null)
                moveCursorTo(i);
            l = itemSourceSelected.getMessageId(cursor);
            // A null cursor here means the row is a pending message, and a pending message never
            // gets the unread banner.
            if(cursor == null)
                isPending = true;
            else
                isPending = false;
            if(currentPage.needsDateHeader(i, cursor, itemSourceSelected))
            {
                viewHolder.updateDate(i, itemSourceSelected.getCreatedTime(cursor));
            } else
            {
                viewHolder.updateDate(i, null);
            }
            if(!isPending)
            {
                if(needsRefresh && currentPage.isUnreadPointMessage(l))
                    viewHolder.setBannerVisible(true);
                else
                    viewHolder.setBannerVisible(false);
            } else
            {
                viewHolder.setBannerVisible(false);
            }
            try
            {
                // The cursor stays locked for the whole bind and is unlocked in finally, so an
                // exception during binding still releases it.
                if(cursor instanceof LockableCursor)
                    ((LockableCursor)cursor).lock();
                viewHolder.bind(room, cursor, itemSourceSelected, chatInfo);
            }
            finally
            {
                if(cursor instanceof LockableCursor)
                    ((LockableCursor)cursor).unlock();
            }
            boolean isLast;
            // Only the last row, counting pending messages, is marked selected.
            if(i == getCount() - 1)
                isLast = true;
            else
                isLast = false;
            viewHolder.setSelected(isLast);
            // Binding a row the page marks as a load point queues the next or previous page,
            // anchored at this row's message id. Nothing is queued while a load is running or
            // after the page is released.
            if(currentPage.isLoadedAt(i) && !currentPage.isLoading())
            {
                if(currentPage != null && !currentPage.isReleased())
                    executor.execute(new PageLoadRunnable(LoadType.NEXT_PAGE, currentPage, uiHandler, l));
            } else
            if(currentPage.isSelectedAt(i) && !currentPage.isLoading() && currentPage != null && !currentPage.isReleased())
                executor.execute(new PageLoadRunnable(LoadType.PREV_PAGE, currentPage, uiHandler, l));
            // An image row opens the gallery session when the screen is a ChatHistoryActivity
            // whose gallery is not yet open.
            MessageContentType attachmentType = MessageTypeResolver.resolve(cursor, itemSourceSelected);
            if(context instanceof ChatHistoryActivity)
            {
                ChatHistoryActivity activity = (ChatHistoryActivity)context;
                if(!activity.isGalleryOpened() && attachmentType == MessageContentType.IMAGE)
                    activity.openGallerySession();
            }
        }
        return ((View) (itemView));
    }

    @Override
    public boolean isEnabled(int i)
    {
        // No row is enabled, so the list treats none as clickable or selectable.
        return false;
    }

    public final void setListMode(SkinStyle listModeParam)
    {
        listMode = listModeParam;
    }

    public final void setLayoutResId(int layoutResIdParam)
    {
        layoutResId = layoutResIdParam;
    }

    public final void setViewStyle(ChatHistoryRowListener viewStyleParam)
    {
        viewStyle = viewStyleParam;
    }

    /**
     * The listener is also passed to the current page, and pages created later receive it in
     * loadPage.
     */
    final void setPageListener(PagingListener pageListenerParam)
    {
        pageListener = pageListenerParam;
        if(currentPage != null)
            currentPage.setListener(pageListener);
    }

    /**
     * The page keeps pending messages and lists them after the cursor rows. Nothing happens
     * without a page.
     */
    public final void addItem(ChatMessage msg)
    {
        if(currentPage != null)
            currentPage.addPendingMessage(msg);
    }

    /**
     * The message is recorded as removed, and the page applies its removals at once.
     */
    public final void removeItem(ChatMessage msg)
    {
        if(currentPage != null)
        {
            currentPage.addRemovedMessage(msg);
            currentPage.applyRemovals();
        }
    }
}
