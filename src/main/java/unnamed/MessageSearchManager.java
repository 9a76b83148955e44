package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * Searches the stored messages of the chats for a text, one search at a time: a new search or
 * cancel drops the running one, whose result then never arrives. The result comes on the main
 * thread, one ChatSearchResult per chat with hits, in the order of the chat ids given. A
 * database that cannot be searched turns the search off.
 */
public final class MessageSearchManager {

    private static final MessageSearchManager instance = new MessageSearchManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean enabled = true;
    private volatile boolean running;
    private volatile boolean finished = true;
    private int generation;

    private MessageSearchManager() {
    }

    public static MessageSearchManager getInstance() {
        return instance;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /** Ready for a new search: none is running. */
    public final boolean isReady() {
        return !running;
    }

    /** The last search ran to its end; a cancelled one did not. */
    public final boolean isFinished() {
        return finished;
    }

    public final synchronized void cancel() {
        generation++;
        running = false;
        finished = false;
    }

    public final synchronized void search(final String query, String[] chatIds, final SearchResultListener listener) {
        final int mine = ++generation;
        final List<String> order = new ArrayList<String>();
        if (chatIds != null) {
            for (String chatId : chatIds) {
                order.add(chatId);
            }
        }
        running = true;
        finished = false;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final ArrayList results = find(query, order);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (MessageSearchManager.this) {
                            if (mine != generation) {
                                return;
                            }
                            running = false;
                            finished = true;
                        }
                        if (listener != null) {
                            listener.onResult(results);
                        }
                    }
                });
            }
        });
    }

    private ArrayList find(String query, List<String> order) {
        Map<String, ChatSearchResult> byChat = new HashMap<String, ChatSearchResult>();
        for (String chatId : order) {
            byChat.put(chatId, new ChatSearchResult(chatId, new ArrayList()));
        }
        String pattern = "%" + query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
            cursor = db.query(ChatHistoryTable.table.tableName,
                    new String[] { ChatHistoryTable.idColumn.name, ChatHistoryTable.chatIdColumn.name },
                    ChatHistoryTable.contentColumn.name + " LIKE ? ESCAPE '\\'", new String[] { pattern },
                    null, null, ChatHistoryTable.createdTimeColumn.name + " DESC");
            while (cursor.moveToNext()) {
                ChatSearchResult result = byChat.get(ChatHistoryTable.chatIdColumn.readString(cursor));
                if (result != null) {
                    result.messageIds.add(Long.valueOf(ChatHistoryTable.idColumn.readLongDefault(cursor)));
                }
            }
        } catch (SQLiteException e) {
            enabled = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ArrayList results = new ArrayList();
        for (String chatId : order) {
            ChatSearchResult result = byChat.get(chatId);
            if (result != null && !result.messageIds.isEmpty()) {
                results.add(result);
                byChat.remove(chatId);
            }
        }
        return results;
    }
}
