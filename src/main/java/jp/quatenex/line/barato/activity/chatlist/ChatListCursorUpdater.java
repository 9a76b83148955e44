/*
 * Runs on the UI thread and installs a freshly loaded cursor into the adapter, then rebuilds its
 * sections. A cursor the loader already closed as stale is skipped.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.database.Cursor;

final class ChatListCursorUpdater implements Runnable
{
    final ChatListCursorLoader loader;
    
    final Cursor cursor;
    
    ChatListCursorUpdater(ChatListCursorLoader chatListCursorLoader, Cursor cursor)
    {
        loader = chatListCursorLoader;
        this.cursor = cursor;
    }
    
    @Override
    public final void run()
    {
        if (!cursor.isClosed())
        {
            loader.adapter.cursor = cursor;
            loader.adapter.refreshSections();
        }
    }
}
