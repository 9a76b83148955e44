package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.database.SQLException;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.shop.sticker.ListItem;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.model.StickerDownloadProgress;
import jp.quatenex.line.barato.model.StickerPackage;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * 예약목록 캐시
 */
public class StickerCache
{
    /**
     * Shared instance, created on first use by getInstance with a check on each side of the class
     * lock.
     */
    private static volatile StickerCache instance;

    /**
     * 싱글톤 반환.
     *
     * @return the instance
     */
    public static StickerCache getInstance()
    {
        if (instance == null)
        {
            synchronized (StickerCache.class)
            {
                if (instance == null)
                {
                    instance = new StickerCache();
                }
            }
        }
        return instance;
    }

    /**
     * Download entries keyed by sticker id. Methods here hold this map's lock only for the map
     * access; calls on an entry run after the lock is released.
     */
    final Map<Long, StickerDownloadEntry> entries = new HashMap();
    PrefetchCallback callback;
    /**
     * Added to every new entry before the caller's listener.
     */
    private final StickerDownloadListener downloadListener = new CacheDownloadListener(this);
    /**
     * hasSuccess and hasFailure collect batch results until showResultToast reports and resets
     * them.
     */
    private boolean hasSuccess;
    private boolean hasFailure;

    /**
     * 예약다운로드한 스티커를 등록.
     *
     * @param item     목록
     * @param listener Downloader
     */
    public final void prefetch(ListItem item, StickerDownloadListener listener)
    {
        if (item != null)
        {
            List<ListItem> items = new ArrayList<ListItem>();
            items.add(item);

            prefetchList(items, listener);
        }
    }

    /**
     * 예약다운로드한 스티커를 등록.
     *
     * @param items    예약 다운로드할 스티커 목록
     * @param listener Downloader
     */
    public final void prefetchList(List<ListItem> items, StickerDownloadListener listener)
    {
        // A null or empty list does nothing and starts no task.
        if (items == null || items.size() == 0)
        {
            return;
        }

        synchronized (entries)
        {
            List<ListItem> toFetchItems = new ArrayList<ListItem>();
            for (ListItem item : items)
            {
                if (item != null)
                {
                    long id = item.getId();
                    String name = item.getName();
                    long version = item.getVersion();

                    // Each id has at most one entry. A repeated id within one list joins the entry
                    // created for its first occurrence.
                    StickerDownloadEntry entry = entries.get(id);
                    boolean hasEntry = false;
                    if (entry != null)
                    {
                        // An entry older than five minutes (5 * 60000 = 300000 ms) is cancelled
                        // and replaced. A newer one is reused, even if it was cancelled.
                        if (entry.createdTime + 5 * 60000L < System.currentTimeMillis())
                        {
                            entry.cancel();
                            entries.remove(id);
                        }
                        else
                        {
                            hasEntry = true;
                            entry.addListener(listener);
                        }
                    }
                    // Only new or replaced ids reach PrefetchTask, so a live download is never
                    // started twice from here.
                    if (!hasEntry)
                    {
                        toFetchItems.add(item);
                        entry = new StickerDownloadEntry(name, id, version);
                        entry.addListener(downloadListener);
                        entry.addListener(listener);
                        entries.put(id, entry);
                    }
                }
            }

            if (toFetchItems.size() > 0)
            {
                ExecutorType activityType = ExecutorType.BASEACTIVITY;
                // Sends only the ids that need fetching, as one task off the caller's thread.
                BackgroundExecutor.execute(new PrefetchTask(this, toFetchItems));
            }
        }
    }

    /**
     * 콜백을 설정.
     *
     * @param callback the callback
     */
    public final void setCallback(PrefetchCallback callback)
    {
        this.callback = callback;
    }

    /**
     * 이전 다운로드 예약 취소
     *
     * @param stickerId 스티커 ID
     * @return true, if successful
     */
    public final boolean cancel(long stickerId)
    {
        boolean canceled = false;
        StickerDownloadEntry entry;
        synchronized (entries)
        {
            entry = entries.get(stickerId);
        }
        if (entry != null)
        {
            // The flag is set before cancel() so isReady reports false at once. The entry stays in
            // the map.
            entry.canceled = true;
            entry.cancel();
            canceled = true;
        }
        return canceled;
    }

    /**
     * 모든 다운로드 예약 취소
     *
     */
    public final void cancelAll()
    {
        List<StickerDownloadEntry> entryList;
        synchronized (entries)
        {
            // Works on a copy so cancel() runs without holding the map lock.
            entryList = new ArrayList<StickerDownloadEntry>(entries.values());
        }

        for (StickerDownloadEntry e : entryList)
        {
            e.canceled = true;
            e.cancel();
        }
    }

    /**
     * Adds the listener.
     *
     * @param stickerId the sticker id
     * @param listener  the listener
     * @return true, if successful
     */
    public final boolean addListener(long stickerId, StickerDownloadListener listener)
    {
        boolean isAdded = false;
        StickerDownloadEntry entry;
        synchronized (entries)
        {
            entry = entries.get(stickerId);
        }
        if (entry != null)
        {
            entry.addListener(listener);
            isAdded = true;
        }
        return isAdded;
    }

    /**
     * Removes the listener.
     *
     * @param stickerId the sticker id
     * @param listener  the listener
     */
    public final void removeListener(long stickerId, StickerDownloadListener listener)
    {
        StickerDownloadEntry entry;
        synchronized (entries)
        {
            entry = entries.get(stickerId);
        }
        if (entry != null)
        {
            entry.removeListener(listener);
        }
    }

    /**
     * 모든 예약의 리스너 삭제
     *
     * @param listener the listener
     */
    public final void removeListenerFromAll(final StickerDownloadListener listener)
    {
        final List<StickerDownloadEntry> entryList;
        synchronized (entries)
        {
            final Collection<StickerDownloadEntry> values = entries.values();
            if (values != null && values.size() > 0)
            {
                entryList = new ArrayList<StickerDownloadEntry>(values);
            }
            else
            {
                entryList = null;
            }
        }

        if (entryList != null)
        {
            for (StickerDownloadEntry e : entryList)
            {
                if (e != null)
                {
                    e.removeListener(listener);
                }
            }
        }
    }

    /**
     * The version of the sticker package that the user owns; defaultVersion for one not owned.
     */
    public final long getPackageVersion(long packageId, long defaultVersion)
    {
        for (StickerPackage owned : (List<StickerPackage>) StickerPackageDao.getAllPackages())
        {
            if (owned.id == packageId)
            {
                return owned.packageVersion;
            }
        }
        return defaultVersion;
    }

    /**
     * 취소되지 않은 예약이 있는지 판정
     *
     * @param stickerId 스티커 ID
     * @return true, if is ready
     */
    public final boolean isReady(long stickerId)
    {
        synchronized (entries)
        {
            StickerDownloadEntry entry = entries.get(stickerId);
            // False for unknown ids and for entries cancelled through cancel or cancelAll.
            return entry != null && !entry.canceled;
        }
    }

    /**
     * progress를 돌려준다.
     *
     * @param stickerId 스티커 ID
     * @return the progress
     */
    public final int getProgress(long stickerId)
    {
        StickerDownloadEntry entry;
        synchronized (entries)
        {
            entry = entries.get(stickerId);
        }
        // Unknown ids report 0.
        return entry != null ? entry.progress : 0;
    }

    /**
     * 스티커의 다운로드 진행 모델 반환
     *
     * @param stickerId 스티커 ID
     * @return the model
     */
    public final StickerDownloadProgress getModel(long stickerId)
    {
        StickerDownloadEntry entry;
        synchronized (entries)
        {
            entry = entries.get(stickerId);
        }
        return entry != null ? entry.progressModel : null;
    }

    /**
     * 스티커 수
     *
     * @return val
     */
    public final int size()
    {
        int size = 0;
        synchronized (entries)
        {
            size = entries.size();
        }
        return size;
    }

    /**
     * Takes a package whose download ended out of the queue, in memory and in the database.
     */
    final void remove(long stickerId)
    {
        synchronized (entries)
        {
            entries.remove(stickerId);
        }
        try
        {
            StickerDownloadDao.delete(DatabaseManager.getWritable(DbType.MAIN), stickerId);
        }
        catch (SQLException e)
        {
        }
    }

    /**
     * Sizes of the sticker images as last decoded, by sticker id: width and height in pixels,
     * then the package id and version.
     */
    private final Map<Long, long[]> stickerSizes = new HashMap<Long, long[]>();

    /**
     * Records the size at which a sticker image of this package version was decoded, so that a
     * sticker message can take its place before the image is loaded again.
     */
    public final void updateStickerSize(long packageId, long version, long stickerId, int width, int height)
    {
        synchronized (stickerSizes)
        {
            stickerSizes.put(stickerId, new long[] { width, height, packageId, version });
        }
    }

    /**
     * Drops the sticker's downloaded image and recorded size, as when the server says the user
     * does not own its package.
     */
    public static void remove(long packageId, long stickerId)
    {
        synchronized (getInstance().stickerSizes)
        {
            getInstance().stickerSizes.remove(stickerId);
        }
        StickerFiles.getStickerFile(packageId, stickerId).delete();
    }

    /**
     * The sticker's package and version, with the size last recorded for it. Null when neither a
     * size was recorded nor its package is on the device.
     */
    public final StickerInfo getStickerInfo(long stickerId)
    {
        long[] size;
        synchronized (stickerSizes)
        {
            size = stickerSizes.get(stickerId);
        }
        StickerInfo info = StickerInfoCache.get(String.valueOf(stickerId));
        if (size == null)
        {
            return info;
        }
        if (info == null)
        {
            info = new StickerInfo();
            info.setStickerId(stickerId);
            info.setPackageId(size[2]);
            info.setVersion(size[3]);
        }
        info.setWidth((int) size[0]);
        info.setHeight((int) size[1]);
        return info;
    }

    /**
     * How much a sticker image is enlarged on this screen. The images are made for a display of
     * density 2 (xhdpi), so a density 3 screen shows them at 1.5 times their pixel size.
     */
    public final float getScale()
    {
        return ApplicationHolder.getApplication().getResources().getDisplayMetrics().density / 2f;
    }

    /**
     * During a migration the result is only recorded. notifyIfDone reports it later.
     */
    final void onSuccess(boolean isBetweenMigration)
    {
        this.hasSuccess = true;

        if (!isBetweenMigration)
        {
            showResultToast();
        }
    }

    final void onFailure(boolean isBetweenMigration)
    {
        this.hasFailure = true;

        if (!isBetweenMigration)
        {
            showResultToast();
        }
    }

    /**
     * Shows a toast only if some result was recorded since the last toast.
     */
    final void notifyIfDone(boolean isBetweenMigration)
    {
        if (!isBetweenMigration)
        {
            if (hasFailure || hasSuccess)
            {
                showResultToast();
            }
        }
    }

    /**
     * Callers set at least one flag first, so the success branch is never reached with nothing
     * recorded. Both flags are then cleared for the next batch.
     */
    private final void showResultToast()
    {
        if (hasFailure)
        {
            if (hasSuccess)
            {
                ErrorMessageThrottle.getInstance().sendThrottledMessage(ApplicationHolder.getApplication().getString(R.string.sticker_batch_download_success_and_failed));
            }
            else
            {
                ErrorMessageThrottle.getInstance().sendThrottledMessage(ApplicationHolder.getApplication().getString(R.string.sticker_batch_download_failed));
            }
        }
        else
        {
            ErrorMessageThrottle.getInstance().sendThrottledMessage(ApplicationHolder.getApplication().getString(R.string.sticker_batch_download_success));
        }

        hasSuccess = false;
        hasFailure = false;
    }

    /**
     * Instantiates a new sticker cache.
     */
    private StickerCache()
    {
    }
}
