/*
 * Keeps a process-wide singleton that tracks the ids reported as downloaded and notifies
 * registered listeners when that set changes. requestDownload queues a StickerDownloadTask on the
 * background executor only when StickerCache lacks complete info. onStickerDownloaded adds the id,
 * asks ItemUpdater to update it and calls every listener; reset clears the set and calls them too.
 * The id set and the listener list are synchronized wrappers, and each loop over listeners holds
 * the list's lock.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import jp.quatenex.line.barato.activity.shop.sticker.ItemUpdater;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.util.BackgroundExecutor;

public final class StickerMessageManager
{
    private static final StickerMessageManager instance = new StickerMessageManager();
    
    private final Executor executor;
    private final Set /* Long */ stickerIds;
    private List /* StickerMessageListener */ listeners;

    private StickerMessageManager()
    {
        executor = BackgroundExecutor.getExecutor();
        // The wrappers make single calls thread-safe, but iteration still needs the explicit lock
        // taken below.
        stickerIds = Collections.synchronizedSet(new HashSet());
        listeners = Collections.synchronizedList(new ArrayList());
    }

    public static StickerMessageManager getInstance()
    {
        return instance;
    }

    public final void requestDownload(long pkgId, long stkId, long time)
    {
        StickerInfo stickerInfo = StickerCache.getInstance().getStickerInfo(time);
        // A download is queued when there is no cached info or either size is zero or less; for
        // example, file size 1200 with animation size 0 still triggers one.
        if(stickerInfo == null || stickerInfo.getFileSize() <= 0 || stickerInfo.getAnimationSize() <= 0)
            executor.execute(new StickerDownloadTask(pkgId, time));
    }

    public final void onStickerDownloaded(long time)
    {
        stickerIds.add(Long.valueOf(time));
        ItemUpdater.getInstance().update(time);
        // The size check avoids taking the lock when no listener is registered.
        if(listeners.size() > 0)
        {
            synchronized(listeners)
            {
                // A listener that throws is logged, and the remaining listeners are still called.
                // Listeners must not add or remove listeners from inside onChanged: the
                // monitor is reentrant, so the loop would hit a ConcurrentModificationException.
                for(Object listener : listeners)
                {
                    try
                    {
                        ((StickerMessageListener)listener).onChanged();
                    }
                    catch(Exception e)
                    {
                        Log.w("StickerMessageBO", "failed call lilstener method.", e);
                    }
                }
            }
        }
    }

    public final void reset()
    {
        stickerIds.clear();
        if(listeners.size() > 0)
        {
            synchronized(listeners)
            {
                // reset notifies listeners the same way, so they also see the set becoming empty.
                for(Object listener : listeners)
                {
                    try
                    {
                        ((StickerMessageListener)listener).onChanged();
                    }
                    catch(Exception e)
                    {
                        Log.w("StickerMessageBO", "failed call listener method.", e);
                    }
                }
            }
        }
    }

    public final boolean hasSticker(long time)
    {
        return (stickerIds != null ? stickerIds.contains(Long.valueOf(time)) : false);
    }

    public final void removeSticker(long time)
    {
        if(stickerIds != null && stickerIds.contains(Long.valueOf(time)))
            stickerIds.remove(Long.valueOf(time));
    }

    public final int getStickerCount()
    {
        return stickerIds.size();
    }

    public final void addListener(StickerMessageListener stickerlistener)
    {
        // Adding and removing take the list lock, so they wait while a notification loop is
        // iterating.
        synchronized(listeners)
        {
            listeners.add(stickerlistener);
        }
    }

    public final void removeListener(StickerMessageListener stickerlistener)
    {
        synchronized(listeners)
        {
            listeners.remove(stickerlistener);
        }
    }
}
