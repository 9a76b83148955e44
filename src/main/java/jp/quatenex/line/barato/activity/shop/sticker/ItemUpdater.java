package jp.quatenex.line.barato.activity.shop.sticker;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.LocaleUtils;

import unnamed.AccountManager;
import unnamed.ConnectionManager;
import unnamed.Locale2;
import unnamed.ShopType;

/**
 * Keeps the sticker packages the shop screens have loaded. A package not held yet is fetched
 * from the shop server in the background; the answer reaches the callback on the main thread.
 * Updating a package id drops it, so its next load fetches it again.
 */
public final class ItemUpdater {
    private static final ItemUpdater INSTANCE = new ItemUpdater();

    private final Map<Long, ListItem> items = new ConcurrentHashMap<Long, ListItem>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Loads started before the last cancel answer no one. */
    private final AtomicInteger generation = new AtomicInteger();
    /** Loads started before the last drop from the cache do not store what they fetched. */
    private final AtomicInteger drops = new AtomicInteger();

    private ItemUpdater() {
    }

    public static ItemUpdater getInstance() {
        return INSTANCE;
    }

    public final void loadItem(long packageId, StickerDownloadCallback callback) {
        loadPackage(packageId, callback);
    }

    public final void loadPackage(final long packageId, final StickerDownloadCallback callback) {
        ListItem held = items.get(packageId);
        if (held != null) {
            callback.onLoaded(held);
            return;
        }
        final int started = generation.get();
        final int dropped = drops.get();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ListItem item = null;
                Exception error = null;
                try {
                    item = ListItem.fromProduct(ConnectionManager.getUnifiedShopConnection().getProduct(
                            ShopType.STICKER.getKey(), String.valueOf(packageId),
                            new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getProfile().getRegionCode())));
                    synchronized (items) {
                        if (dropped == drops.get()) {
                            items.put(packageId, item);
                        }
                    }
                } catch (Exception e) {
                    error = e;
                }
                deliver(started, callback, item, error);
            }
        });
    }

    private void deliver(final int started, final StickerDownloadCallback callback, final ListItem item,
            final Exception error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started != generation.get()) {
                    return;
                }
                if (error != null) {
                    callback.onFailed(error);
                } else {
                    callback.onLoaded(item);
                }
            }
        });
    }

    /** The package changed (downloaded, bought, deleted): its next load fetches it again. */
    public final void update(long packageId) {
        synchronized (items) {
            drops.incrementAndGet();
            items.remove(packageId);
        }
    }

    public final void update(ListItem item, LoadPolicy policy) {
        if (policy == LoadPolicy.OVERWRITE || !items.containsKey(item.getId())) {
            items.put(item.getId(), item);
        }
    }

    /** Loads still running answer no one. */
    public final void cancelUpdates() {
        generation.incrementAndGet();
    }

    public final void cancel() {
        cancelUpdates();
    }

    /** The user left the shop: the packages it loaded are dropped and its loads answer no one. */
    public final void end() {
        synchronized (items) {
            drops.incrementAndGet();
            items.clear();
        }
        cancelUpdates();
    }
}
