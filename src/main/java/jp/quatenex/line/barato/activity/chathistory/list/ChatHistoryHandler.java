/*
 * Carries finished page loads back to ChatHistoryCursorAdapter and starts image file tasks on the
 * adapter's executor. A message with what == 1 carries the loaded page in obj, and any other code
 * goes to the default dispatch. The adapter is held only weakly, so queued messages don't keep it
 * reachable, and each step is skipped once it has been collected.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;

final class ChatHistoryHandler extends Handler
{
    private final Reference ownerRef;

    ChatHistoryHandler(ChatHistoryCursorAdapter owner)
    {
        ownerRef = new WeakReference(owner);
    }

    @Override
    public final void dispatchMessage(Message msg)
    {
        switch(msg.what)
        {
        default:
            super.dispatchMessage(msg);
            return;

        case 1:
            ChatHistoryCursorAdapter owner = (ChatHistoryCursorAdapter)ownerRef.get();
            if(owner != null)
            {
                ChatHistoryAdapterData chatHistoryKeydownPageSource = (ChatHistoryAdapterData)msg.obj;
                if(chatHistoryKeydownPageSource != null)
                {
                    // A chat's first page can load before the screen sets it (ApplyChatInfoTask); it is
                    // set first, so that the list shows its rows and scrolls to the last.
                    if(owner.currentPage != chatHistoryKeydownPageSource && !chatHistoryKeydownPageSource.isReleased())
                        owner.setPage(chatHistoryKeydownPageSource);
                    // applyLoaded runs whether or not the page was just installed.
                    chatHistoryKeydownPageSource.applyLoaded(owner);
                }
                // The placeholder appears only when the empty view is enabled and the adapter has
                // no rows, pending messages included.
                boolean isEnabled = ChatHistoryManager.isEmptyViewEnabled();
                if(!isEnabled)
                {
                    owner.contentsView.hidePlaceholder();
                } else
                {
                    if(owner.getCount() == 0)
                        owner.contentsView.showPlaceholder();
                    else
                        owner.contentsView.hidePlaceholder();
                }
            }
            break;
        }
    }

    /**
     * Does nothing once the adapter has been collected.
     */
    public final void executeTask(String imageFileNameParam)
    {
        ChatHistoryCursorAdapter owner = (ChatHistoryCursorAdapter)ownerRef.get();
        if(owner != null)
            owner.executor.execute(new ImageFileTask(owner, imageFileNameParam));
    }
}
