package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

import jp.quatenex.line.barato.model.IntPair;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.line.barato.customview.StickerGridAdapter;

/**
 * The recently used stickers, sticons and kaomoji, kept in the esk_history table newest first, at
 * most MAX_COUNT of each kind. Writes and loads run one at a time on a serial executor, so a load
 * issued after a use sees it.
 */
public final class StickerRecentTracker {

    static final int MAX_COUNT = 40;
    private static final StickerRecentTracker INSTANCE = new StickerRecentTracker();

    final Executor executor = ThreadPoolManager.newSerialExecutor();
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private StickerRecentTracker() {
    }

    public static StickerRecentTracker getInstance() {
        return INSTANCE;
    }

    public final void addRecent(long stickerId) {
        record(StickerKind.STICKER, String.valueOf(stickerId));
    }

    public final void recordUsage(int packageId, int sticonIndex) {
        record(StickerKind.STICON, packageId + ":" + sticonIndex);
    }

    public final void recordCode(String code) {
        if (code != null) {
            record(StickerKind.KAOMOJI, code);
        }
    }

    /**
     * A repeated key replaces its row with the new time; rows past the newest MAX_COUNT go.
     */
    private void record(final StickerKind kind, final String key) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
                EskHistoryTable.table.insert(db)
                        .put(EskHistoryTable.typeColumn, Integer.valueOf(kind.getValue()))
                        .put(EskHistoryTable.keyColumn, key)
                        .put(EskHistoryTable.createdTimeColumn, new Date())
                        .insertOrReplace();
                ContactSyncDao.deleteSyncedBefore(db, kind, MAX_COUNT);
            }
        });
    }

    public final int getCount(HistoryType type) {
        return ContactSyncDao.countContacts(DatabaseManager.getReadable(DbType.MAIN), kindOf(type));
    }

    /**
     * Starts loading the type's history; the task's result is what HistoryRequest describes.
     */
    public final HistoryRequest loadRecent(HistoryType type) {
        HistoryRequest request = createRequest(type);
        executor.execute(request);
        return request;
    }

    public final HistoryRequest createRequest(HistoryType type) {
        return new HistoryRequest(this, type);
    }

    public final HistoryRequest getHistory(HistoryType type) {
        return createRequest(type);
    }

    static StickerKind kindOf(HistoryType type) {
        switch (type) {
            case STICON:
                return StickerKind.STICON;
            case KAOMOJI:
                return StickerKind.KAOMOJI;
            default:
                return StickerKind.STICKER;
        }
    }

    /**
     * Reads one kind of history, newest first: sticker ids as Long for STICKER, IntPair(package,
     * index) for STICON, and a KaomojiResponse of the texts for KAOMOJI.
     */
    public static final class HistoryRequest extends ListenableTask {
        final StickerRecentTracker tracker;
        final HistoryType type;

        HistoryRequest(StickerRecentTracker tracker, HistoryType type) {
            super(type);
            this.tracker = tracker;
            this.type = type;
        }

        @Override
        protected final Object doInBackground(Object key) {
            List keys = ContactSyncDao.listContacts(DatabaseManager.getReadable(DbType.MAIN), kindOf(type), MAX_COUNT);
            List items = new ArrayList();
            for (Object each : keys) {
                String value = (String) each;
                if (type == HistoryType.STICON) {
                    int sep = value.indexOf(':');
                    items.add(new IntPair(Integer.parseInt(value.substring(0, sep)), Integer.parseInt(value.substring(sep + 1))));
                } else if (type == HistoryType.STICKER) {
                    items.add(Long.valueOf(value));
                } else {
                    items.add(value);
                }
            }
            return type == HistoryType.KAOMOJI ? new KaomojiResponse(items) : items;
        }

        @Override
        protected final void onCancelled(boolean wasRunning) {
        }

        public final void executeAsync(CompletionListener listener) {
            addCompletionListener(listener);
            tracker.executor.execute(this);
        }

        /**
         * Shows the sticker history in the grid, unless the grid has left history mode (package
         * id -100) by the time it has loaded.
         */
        public final void loadInto(final StickerGridAdapter adapter) {
            executeAsync(new CompletionListener() {
                @Override
                public void onCompletion(Object key, final Object result, Throwable failure) {
                    final List stickers = failure == null ? (List) result : null;
                    tracker.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter.packageId == -100L) {
                                adapter.stickers = stickers;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
    }
}
