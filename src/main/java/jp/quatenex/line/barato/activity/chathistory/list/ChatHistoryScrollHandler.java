/*
 * Main-looper handler that holds the list view only through a weak reference. A message with what
 * equal to 1 scrolls it, using arg1 as a LoadType ordinal and arg2 as the position. Other messages
 * are ignored, and so is everything once the view has been collected.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class ChatHistoryScrollHandler extends Handler
{
    private final Reference mViewRef;

    ChatHistoryScrollHandler(ChatHistoryListView listView)
    {
        super(Looper.getMainLooper());
        this.mViewRef = new WeakReference(listView);
    }

 @Override
    public final void dispatchMessage(Message message)
    {

       switch (message.what)
        {
        default:
            break;
        case 1:
            ChatHistoryListView listView = (ChatHistoryListView)this.mViewRef.get();
            // arg1 must be a valid LoadType ordinal, or the values() lookup throws.
            if (listView != null)
                listView.performScroll(LoadType.values()[message.arg1], message.arg2);
        } 
    }
}
