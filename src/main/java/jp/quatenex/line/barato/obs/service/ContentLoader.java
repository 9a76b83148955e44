/*
 * Queues and runs background downloads of chat images and other content, as a lazily created
 * singleton that also listens for network and app-state changes. requestLoad posts a
 * CompletionTask that adds each request to the waiting set. CompletionTask later moves one entry
 * to the active set and calls startLoad, which picks a request factory from the payload, skips
 * files already cached and runs a DeliveryTask on the shared executor. pauseLargeLoads and
 * resumePausedLoads cancel and restart active loads. suspend and resume toggle a flag that
 * CompletionTask checks before starting anything.
 */
package jp.quatenex.line.barato.obs.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import jp.quatenex.gallery.android.media.ChatImageItem;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.common.CommonManager;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.obs.net.NetworkListener;
import jp.quatenex.line.barato.obs.net.NetworkMonitor;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.BitmapRequestProvider;
import unnamed.CacheConfig;
import unnamed.ChatImageCacheConfig;
import unnamed.CachedBitmapRequestFactory;
import unnamed.ContentType;
import unnamed.DrawableRequestFactory;
import unnamed.ImageRequest;
import unnamed.LineImageConfig;
import unnamed.MessageRecord;
import unnamed.ChatHistoryDao;
import unnamed.NetworkStatus;

public class ContentLoader implements NetworkListener {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ContentLoader instance = null;
    final ExecutorService executor;
    /**
     * Keeps insertion order and drops duplicates by cacheKey. CompletionTask caps it at 20 and
     * starts the newest entry first.
     */
    LinkedHashSet waitingEntries;
    LinkedHashSet activeEntries;
    /**
     * Counts consecutive failed loads, updated by CompletionTask. While it is above zero, a
     * finished load does not start the next one.
     */
    int failureCount;
    boolean suspended;
    boolean blocked;
    private Handler handler;
    /**
     * scheduleCheck posts this on the main-looper handler, and processQueue removes it.
     */
    private final Runnable checkTask;
    /**
     * Sampling counters for DeliveryTask's analytics: it reports every 20th measured success and
     * every 5th non-cancelled failure.
     */
    long successCount;
    long errorCount;

    private ContentLoader() {
        this.suspended = false;
        this.blocked = false;
        this.handler = new Handler(Looper.getMainLooper());
        this.checkTask = new CheckTask(this);
        this.successCount = 0L;
        this.errorCount = 0L;
        ExecutorType activityType = ExecutorType.BASEACTIVITY;
        this.executor = BackgroundExecutor.getExecutor();
        this.waitingEntries = new LinkedHashSet();
        this.activeEntries = new LinkedHashSet();
        NetworkMonitor.register(this);
        CommonManager.getInstance().addListener(new NetworkChangeListener(this));
        CommonManager.getInstance().addObserver(new AppActiveListener(this));
    }

    public static ContentLoader getInstance() {
        if (instance == null) {
            synchronized (ContentLoader.class) {
                if (instance == null) {
                    instance = new ContentLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Values outside 0 to 2 are folded to 0, which isNetworkOn treats as no network; for example,
     * -1 gives 0.
     */
    static int getNetworkType() {
        int type = NetworkStatus.getType();
        return (type < 0 || type > 2 ? 0 : type);
    }

    public static boolean isNetworkOn() {
        return getNetworkType() != 0;
    }

    /**
     * The app counts as active only in the main process with the screen on. CompletionTask starts
     * loads only when this is false.
     */
    static boolean isAppActive() {
        LineApplication application = ApplicationHolder.getApplication();
        return application.isMainProcess() && application.isScreenOn();
    }

    /**
     * Sets the flag that stops CompletionTask from starting new loads. When the app is not active,
     * it processes the queue at once.
     */
    public final void suspend() {
        this.suspended = true;
        if (!isAppActive()) {
            processQueue();
        }
    }

    /**
     * Clears the flag and, when the app is not active, schedules a check after 3 seconds instead
     * of acting right away.
     */
    public final void resume() {
        this.suspended = false;
        if (!isAppActive()) {
            this.scheduleCheck(3000L);
        }
    }

    /**
     * Drops any pending delayed check so it does not fire again after this explicit run.
     */
    final void processQueue() {
        this.handler.removeCallbacks(this.checkTask);
        this.executor.execute(new ProcessTask(this));
    }

    /**
     * Removing before posting leaves at most one pending checkTask, so repeated calls restart the
     * delay instead of stacking checks.
     */
    private void scheduleCheck(long delayMillis) {
        this.handler.removeCallbacks(this.checkTask);
        this.handler.postDelayed(this.checkTask, delayMillis);
    }

    /**
     * Posts a completion for the entry without adding a new request.
     */
    final void reportFinished(CacheEntry entry, Throwable error) {
        postResult(null, entry, error);
    }

    final void scheduleRecheck() {
        scheduleCheck(1000L);
    }

    // Pauses active loads that still have at least 50 KB left to download.
    final void pauseLargeLoads() {
        if (activeEntries.size() != 0) {
            for (CacheEntry entry : (LinkedHashSet<CacheEntry>) activeEntries) {
                if (!entry.finished && !entry.failed && !entry.queued && entry.totalBytes > entry.lastBytes
                        && entry.totalBytes - entry.lastBytes >= 51200L) {
                    // Both flags are set so that the cancelled result reaching CompletionTask
                    // keeps the entry active instead of finishing it.
                    entry.queued = true;
                    entry.deferred = true;
                    entry.cancel();
                }
            }
        }
    }

    // Restarts paused loads, or kicks the queue when nothing is active.
    final void resumePausedLoads() {
        if (!suspended && !blocked) {
            if (activeEntries.size() == 0) {
                // With nothing active, an empty completion lets CompletionTask start the newest
                // waiting entry.
                postResult(null, null, null);
            } else {
                for (CacheEntry entry : (LinkedHashSet<CacheEntry>) activeEntries) {
                    // Only entries whose cancellation CompletionTask has already handled (deferred
                    // cleared) restart. Clearing queued stops the same entry from being restarted
                    // twice.
                    if (!entry.finished && !entry.failed && !entry.deferred && entry.queued) {
                        entry.queued = false;
                        startLoad(entry, new ResumeCallback(this, entry));
                    }
                }
            }
        }
    }

    /**
     * A null URL or payload is ignored. Otherwise the entry is only queued, and CompletionTask
     * decides when it starts.
     */
    public final void requestLoad(String url, Object o, String subDir, ContentType contentType) {
        if (url == null) {
            return;
        }
        if (o == null) {
            return;
        }
        CacheEntry cacheEntry = new CacheEntry(url, o, subDir, contentType);
        postResult(cacheEntry, null, null);
    }

    @Override
    public final void load(String url) {
        if (url == null) {
            return;
        }
        // Does nothing while offline. The entry has no payload and goes straight to a RequestTask
        // on the executor rather than into the waiting set.
        if (isNetworkOn()) {
            CacheEntry cacheEntry = new CacheEntry(url, null, null, null);
            executor.execute(new RequestTask(this, cacheEntry));
        }
    }

    /**
     * Each queue update runs as a CompletionTask on the executor, not on the caller's thread.
     */
    final void postResult(CacheEntry requestEntry, CacheEntry resultEntry, Throwable throwable) {
        executor.execute(new CompletionTask(this, requestEntry, resultEntry, throwable));
    }

    /**
     * Picks a factory from the payload type and subDir, and builds a loader only when the target
     * cache file is missing, then runs it through a DeliveryTask. Otherwise it reports completion
     * through the callback at once.
     */
    final void startLoad(CacheEntry entry, LoadCallback callback) {
        EntryProgressListener listener = new EntryProgressListener(this, entry);
        BitmapRequestProvider factory = null;
        DrawableRequestFactory factory2 = null;
        if (entry.subDir != null) {
            Object o = entry.payload;
            if (o instanceof ChatImageItem) {
                ChatImageItem item = (ChatImageItem) entry.payload;
                // Looks up the message time when the item does not carry one yet.
                if (item.time <= 0L) {
                    MessageRecord message = ChatHistoryDao.getMessageById(item.localMessageId);
                    Long messageTime = message != null && message.getSentAt() != null ? Long.valueOf(message.getSentAt().getTime()) : null;
                    if (messageTime != null) {
                        item.time = messageTime;
                    }
                }
                // Only items with a known time yield an image pair, whose second element replaces
                // the payload. Otherwise o becomes null and the original item is left as the
                // payload. That item is not a Map, so no factory is chosen for it.
                if (item.time > 0L) {
                    Pair pair = item.createImagePair();
                    if (pair != null) {
                        o = pair.second;
                    } else {
                        o = null;
                    }
                } else {
                    o = null;
                }
            }
            if (o != null) {
                entry.payload = o;
            }
            if (o instanceof Map) {
                // Group chats get ChatImageCacheConfig. The cache directory is "line", then the
                // separator, then subDir.
                CacheConfig cacheConfig = ChatUtils.isGroupChat(entry.subDir) ? new ChatImageCacheConfig(true) : new CacheConfig(true);
                String str = "line" + File.separatorChar + entry.subDir;
                factory = new CachedBitmapRequestFactory(str, ApplicationHolder.get(), cacheConfig);
            }
        } else if (entry.payload instanceof ImageRequest) {
            LineImageConfig lineImageConfig = new LineImageConfig(true);
            factory2 = new DrawableRequestFactory("line", ApplicationHolder.get(), lineImageConfig);
        }
        boolean canLoad = false;
        if (factory != null) {
            String str = factory.getCacheFile(entry.url, entry.payload);
            // An existing cache file means there is nothing to download.
            if (!new File(str).exists()) {
                entry.loader = factory.newDefaultRequest(entry.url, entry.payload, listener);
                canLoad = true;
            }
        } else if (factory2 != null) {
            String str = factory2.getCacheFile(entry.url, entry.payload);
            if (!new File(str).exists()) {
                entry.loader = factory2.newRequestWithOptions(entry.url, entry.payload, listener, null);
                canLoad = true;
            }
        }
        if (!canLoad) {
            // When there is no loader, because no factory applies or the file is already cached,
            // the callback gets a null error, the same as a success.
            callback.onResult(null);
        } else {
            // Passed to DeliveryTask as the content type for analytics; it is empty when options
            // is null.
            String contentType = entry.options != null ? entry.options.toString() : "";
            executor.execute(new DeliveryTask(this, entry, callback, contentType));
        }
    }
}
