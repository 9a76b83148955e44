package unnamed;

import android.app.Activity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * The themes the account owns, as the main screen checks and upgrades them: the stored products,
 * whether a version's package is on the device, the server syncs that refresh them, and applying
 * one.
 */
public final class ThemeProductManager {

    /** The theme the app has without any bought one; it ships in the app's assets. */
    static final String DEFAULT_THEME_ID = "3e261192-3a69-4849-b35d-35aeddd5a368";

    private static final ThemeProductManager INSTANCE = new ThemeProductManager();

    /** Syncs running now; while any runs the stored products may be half updated. */
    private final AtomicInteger runningSyncs = new AtomicInteger();

    /** The theme shop's showcases (new releases, events) as last loaded, by showcase type. */
    private static final Map showcaseLists = new HashMap();
    private static final String SHOWCASE_PREFS = "theme_showcase_read";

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

    /** Starts the download of the theme's file, of the given version or, for 0, its latest. */
    public static void download(Product product, long version, DownloadCallback listener) {
        ThemeDownloadRequest request = new ThemeDownloadRequest(ShopType.THEME, product.getId(),
                version > 0L ? version : product.getLatestVersion());
        PurchaseRequestManager.getInstance().getPaymentClient().download(request,
                listener != null ? new DownloadCallback[] {listener} : new DownloadCallback[0]);
    }

    public static boolean isDownloaded(String productId, long version) {
        return ShopFiles.getThemeFile(productId, version).isFile();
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

    public static boolean isDefaultTheme(String productId) {
        return DEFAULT_THEME_ID.equals(productId);
    }

    /** A theme that ships in the app's assets (under theme/<id>) and needs no download. */
    public static boolean isPreinstalled(String productId) {
        try {
            String[] bundled = ApplicationHolder.getContext().getAssets().list("theme");
            return bundled != null && Arrays.asList(bundled).contains(productId);
        } catch (IOException e) {
            return isDefaultTheme(productId);
        }
    }

    /** The theme the app shows now. */
    public final boolean isApplied(String productId) {
        String current = ThemeManager.getInstance().getPackageName();
        return current != null ? current.equals(productId) : isDefaultTheme(productId);
    }

    /** Syncs the owned themes with the shop on this thread; the listener hears the outcome. */
    public final void syncThemes(RequestListener listener) {
        List callbacks = new ArrayList();
        callbacks.add(listener);
        runningSyncs.incrementAndGet();
        try {
            new ThemeSyncRunnable(callbacks).run();
        } finally {
            runningSyncs.decrementAndGet();
        }
    }

    /** Refreshes the stored themes' latest versions; the callback, if any, is told when done. */
    public final void updateThemeInfo(ThemeResultCallback callback) {
        requestLatestInfo();
        if (callback != null) {
            callback.onResult(Boolean.TRUE, null);
        }
    }

    /** The periodic check for themes the account got since the last sync; a failure is thrown. */
    public static void checkNewThemes() throws Exception {
        requestMyThemeInfo();
    }

    /** Drops the drawables cached from the current theme; they load again when shown. */
    public static void clearCache() {
        ThemeManager.refresh();
    }

    public static synchronized void setShowcaseLists(Map lists) {
        showcaseLists.clear();
        showcaseLists.putAll(lists);
    }

    /** A showcase is new while its content differs from the content the user last saw. */
    public static synchronized boolean hasNewShowcase(Object type) {
        Object list = showcaseLists.get(type);
        return list != null && showcasePrefs().getInt(String.valueOf(type), 0) != String.valueOf(list).hashCode();
    }

    public static synchronized void markShowcaseRead(Object type) {
        Object list = showcaseLists.get(type);
        if (list != null) {
            showcasePrefs().edit().putInt(String.valueOf(type), String.valueOf(list).hashCode()).apply();
        }
    }

    /** The theme shop opened: it starts with no showcases until its lists arrive. */
    public final void init() {
        release();
    }

    /** The theme shop closed: its showcases are dropped. */
    public final void release() {
        synchronized (ThemeProductManager.class) {
            showcaseLists.clear();
        }
    }

    private static android.content.SharedPreferences showcasePrefs() {
        return ApplicationHolder.getContext().getSharedPreferences(SHOWCASE_PREFS, android.content.Context.MODE_PRIVATE);
    }
}
