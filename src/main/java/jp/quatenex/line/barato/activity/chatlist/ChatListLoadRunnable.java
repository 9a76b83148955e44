/*
 * Background task that rechecks message search results against the database. It collects the
 * message ids of results whose chat is still stored and loads those rows. If fewer rows come back
 * than the total number of ids, it regroups the rows by chat id. The rebuilt list is posted to the
 * UI thread, where ChatListUpdateRunnable hands it to the adapter's applySearchResults. When the
 * counts match, nothing is posted and the current results stay as they are.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ChatBo;
import unnamed.ChatDao;
import unnamed.ChatSearchResult;
import unnamed.ChatBo;
import unnamed.ChatDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ChatHistoryTable;
import unnamed.QueryStatement;

final class ChatListLoadRunnable
implements Runnable {
    final ChatListAdapter owner;
    /**
     * Search results keyed by chat id, each holding message ids.
     */
    final Map chatsByKey;
    final Activity activity;

    ChatListLoadRunnable(ChatListAdapter owner, Map chatsByKey, Activity activity) {
        super();
        this.owner = owner;
        this.chatsByKey = chatsByKey;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArrayList messageIds = new ArrayList();
        Iterator iterator = this.chatsByKey.entrySet().iterator();
        // Ids of the chats currently stored; a result for any other chat contributes no ids to the
        // lookup.
        List chatIds = ChatDao.getAllChatIds();
        int total = 0;
        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if(chatIds.contains(entry.getKey())) {
                messageIds.addAll(((ChatSearchResult) entry.getValue()).messageIds);
            }

            // total counts the ids of every result, so a result for a chat that is gone also makes
            // the counts differ below. For example, results of 3 and 2 ids, with the second chat
            // gone, give total 5 but at most 3 rows.
            total += ((ChatSearchResult) entry.getValue()).messageIds.size();
        }

        Long[] ids = (Long[]) messageIds.toArray(new Long[messageIds.size()]);
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        QueryStatement query = ChatHistoryTable.table.query(database);
        // Each row only needs its id, status and chat id columns.
        query.addColumn(ChatHistoryTable.idColumn).addColumn(ChatHistoryTable.statusColumn).addColumn(ChatHistoryTable.chatIdColumn);
        ArrayList results = new ArrayList();
        // With no ids to look up, the empty results list is still posted, which clears the search
        // section.
        if(ids.length > 0) {
            Cursor cursor = null;
            try {
                cursor = ChatBo.messageStore.queryByIdsOrdered(query, ids, null);
                // Equal counts mean every id still exists, so the task returns without posting;
                // finally still closes the cursor.
                if(cursor.getCount() == total) {
                    return;
                }

                HashMap grouped = new HashMap();
                if(cursor.moveToFirst()) {
                    do {
                        String chatId = ChatHistoryTable.chatIdColumn.readString(cursor);
                        ChatSearchResult result = (ChatSearchResult) grouped.get(chatId);
                        if(result == null) {
                            // A group is created at the first row seen for its chat.
                            result = new ChatSearchResult(chatId, new ArrayList());
                            grouped.put(chatId, result);
                        }

                        result.messageIds.add(Long.valueOf(ChatHistoryTable.idColumn.readLongDefault(cursor)));
                    }
                    while(cursor.moveToNext());
                }

                // Results follow the order of ChatBo.getChatIds, not the map's order. Chats
                // with no rows left are dropped.
                Iterator chatIdIterator = chatIds.iterator();
                while(chatIdIterator.hasNext()) {
                    Object chatId = chatIdIterator.next();
                    Object result = grouped.get(chatId);
                    if(result != null) {
                        results.add(result);
                    }
                }
            }
            finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
        }

        // The adapter is updated on the UI thread.
        this.activity.runOnUiThread(new ChatListUpdateRunnable(this, results));
    }
}
