/*
 * Runs on a background executor to record and start the downloads that StickerCache has just
 * queued in its shared entries map. For each item it inserts the id and version into the main
 * database. It then looks up the entry the cache registered under that id and, when one is there,
 * notifies the cache's callback and hands the entry to a StickerDownloadRunnable.
 */
package unnamed;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.shop.sticker.ListItem;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * 예약한 스티커를 DB에 기록하고 다운로드를 시작.
 */
final class PrefetchTask implements Runnable
{

    private final List<ListItem> items;
    final StickerCache owner;

    /**
     * Instantiates a new fetch task.
     *
     * @param owner 예약목록 캐시 매니저
     * @param items 목록
     */
    PrefetchTask(StickerCache owner, List<ListItem> items)
    {
        this.owner = owner;
        // A private copy, so changes the caller makes to its list after queueing do not reach
        // run().
        this.items = new ArrayList<ListItem>(items);
    }

    @Override
    public final void run()
    {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        StickerDownloadEntry entry;
        for (ListItem item : items)
        {
            long id = item.getId();
            long version = item.getVersion();

            try
            {
                StickerDownloadDao.insert(db, id, version);
            }
            catch (SQLException e)
            {
            }

            // An entry canceled or finished since it was queued may be gone from the map; a null
            // result skips the notice and the download for that item.
            entry = owner.entries.get(id);

            if (entry != null)
            {
                if (owner.callback != null)
                {
                    owner.callback.onQueued();
                }

                ExecutorType activityType = ExecutorType.BASEACTIVITY;
                BackgroundExecutor.execute(new StickerDownloadRunnable(entry));
            }
        }
    }
}
