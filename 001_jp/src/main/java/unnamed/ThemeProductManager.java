package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * The themes the account owns, as the main screen checks and upgrades them: the stored products,
 * whether a version's package is on the device, the server syncs that refresh them, and applying
 * one.
 */
public final class ThemeProductManager {

    private static final ThemeProductManager INSTANCE = new ThemeProductManager();

    /** Syncs running now; while any runs the stored products may be half updated. */
    private final AtomicInteger runningSyncs = new AtomicInteger();

    private ThemeProductManager() {
    }

    public static ThemeProductManager getInstance() {
        return INSTANCE;
    }

    public final boolean isUpdating() {
        return runningSyncs.get() > 0;
    }

    /**
     * Refreshes the latest version and sale state of the stored themes from the shop.
     */
    public static void requestLatestInfo() {
        INSTANCE.runningSyncs.incrementAndGet();
        try {
            ThemeSyncService.syncThemes();
        } finally {
            INSTANCE.runningSyncs.decrementAndGet();
        }
    }

    /**
     * Syncs the owned themes with the shop; a failed sync is thrown.
     */
    public static void requestMyThemeInfo() throws Exception {
        final Throwable[] failure = new Throwable[1];
        List callbacks = new ArrayList();
        callbacks.add(new RequestListener() {
            @Override
            public void onRequestResult(ShopRequest request, Object response, Throwable error) {
                failure[0] = error;
            }
        });
        INSTANCE.runningSyncs.incrementAndGet();
        try {
            new ThemeSyncRunnable(callbacks).run();
        } finally {
            INSTANCE.runningSyncs.decrementAndGet();
        }
        if (failure[0] != null) {
            throw new Exception(failure[0]);
        }
    }

    public static Product getProduct(String productId) {
        return ThemeStore.findProduct(productId);
    }

    public static boolean isDownloaded(String productId, long version) {
        return ImageFileUtils.getThemeFile(productId, version).isFile();
    }

    /**
     * Syncs the owned themes again in the background, then hands the callback the product as
     * stored now, or the sync's failure.
     */
    public final void requestCheck(final String productId, final ThemeResultCallback callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Throwable error = null;
                try {
                    requestMyThemeInfo();
                } catch (Exception e) {
                    error = e.getCause() != null ? e.getCause() : e;
                }
                callback.onResult(getProduct(productId), error);
            }
        });
    }

    /**
     * Applies the theme (the default theme's id restores the default) behind a progress dialog;
     * the main screen restarts with it.
     */
    public static void applyTheme(Activity activity, String productId) {
        new ApplyThemeTask(activity, productId).execute(new Object[0]);
    }
}
