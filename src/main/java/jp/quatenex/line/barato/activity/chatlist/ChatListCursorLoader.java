/*
 * Loads the chat-list cursor for one search query off the UI thread and hands it to a
 * ChatListCursorUpdater on the UI thread. The adapter's current query is compared with the query
 * this task was created for.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.app.Activity;
import android.database.Cursor;

import unnamed.ChatBo;

final class ChatListCursorLoader implements Runnable
{
    final ChatListAdapter adapter;
    
    final String query;
    
    final Activity activity;
    
    ChatListCursorLoader(ChatListAdapter adapter, String query, Activity activity)
    {
        this.adapter = adapter;
        this.query = query;
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        Cursor cursor = ChatBo.queryChatList(query);
        // If the adapter has moved to a different query (two nulls count as the same), the cursor
        // is closed here but still posted. The updater sees it closed and leaves the adapter
        // alone.
        if (adapter.searchQuery != query
                && (query == null || adapter.searchQuery == null || !query.equals(adapter.searchQuery)))
        {
            cursor.close();
        }
        activity.runOnUiThread(new ChatListCursorUpdater(this, cursor));
    }
}
