/*
 * Runs a periodic theme sync. The scheduling hook picks the next run time from the last recorded
 * sync, the battery check and the configured intervals. doWork performs the sync, reloads
 * ThemeStore, publishes whether updates remain and schedules the next run. syncThemes fetches
 * product summaries page by page and refreshes version and detail data only for themes already
 * stored, skipping unknown ids rather than inserting them; stored themes missing from the
 * summaries are marked obsolete.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.moremenu.MoreMenuFragment;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.service.PeriodicTask;
import jp.quatenex.line.barato.util.LocaleUtils;

import lombok.SneakyThrows;

/**
 * Synchronize themes.
 */
public final class ThemeSyncService extends PeriodicTask {

    public ThemeSyncService() {
        super();
    }

    @Override
    protected void onScheduled(long when) {
        // A negative when bases the next run on the stored last sync time, or on now when none is
        // recorded (the -1 default, or any value not above 0). For example, a last sync at T gives
        // T + syncInterval, even if that time has already passed.
        if (when < 0) {
            final long lastSyncTime = SettingDao.getInstance().getLongSetting(PreferenceKey.THEME_LAST_SYNCED_TIME, -1L);
            if (lastSyncTime > 0L) {
                setNextRunTime(lastSyncTime + AppConfig.syncInterval);
            } else {
                setNextRunTime(System.currentTimeMillis() + AppConfig.syncInterval);
            }
        } else if (!hasEnoughBattery(0.500F)) {
            setNextRunTime(System.currentTimeMillis() + Math.min(1*60*60*1000L, AppConfig.syncRetryInterval)); // schedule after 1 hour at max.
        }
    }

    @Override
    protected boolean canRun() {
        return true;
    }

    @Override
    protected void doWork() {
        // @SneakyThrows lets checked exceptions out of syncThemes undeclared; the catch below
        // receives them and schedules a retry without saving the last sync time.
        try {
            syncThemes();
            ThemeStore.getInstance();
            ThemeStore.reload();
            // The last sync time is saved only after the sync, the reload and this flag update
            // have all succeeded.
            ApplicationHolder.getApplication().setThemeUpdateAvailable(!ThemeStore.getInstance().isUpToDate());

            // keep the last sync time.
            SettingDao.getInstance().saveLongSetting(PreferenceKey.THEME_LAST_SYNCED_TIME, System.currentTimeMillis());
            // schedule next sync.
            setNextRunTime(System.currentTimeMillis() + AppConfig.syncInterval);
        } catch (Exception e) {
            // schedule next sync.
            setNextRunTime(System.currentTimeMillis() + AppConfig.syncRetryInterval);
        }
    }


    /**
     * Synchronize theme.
     */
    @SneakyThrows
    public static void syncThemes() {
        final List/*<ProductSummary>*/ allThemes = new ArrayList/*<ProductSummary>*/();
        // create get all list request.
        final Locale2 request = new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getInstance().getCountryCode());
        int offset = 0;
        boolean hasMore;
        do {
            hasMore = false; // to exit the loop safely.

            final ProductSummaryList cResult = ConnectionManager.getUnifiedShopConnection().getProductSummaries(ShopType.THEME.getKey(),
                                                                               offset,
                                                                               1000, request);
            if (cResult == null || cResult.productList == null || cResult.productList.size() == 0) {
                break;
            }
            
            // keep the received themes.
            for (Iterator iterator = cResult.productList.iterator(); iterator.hasNext();) {
                final ProductSummary crow = (ProductSummary) iterator.next();
                allThemes.add(crow);
            }

            // More pages exist while the server-reported offset plus this page's size is below
            // totalSize. For example, totalSize 2300 gives pages at offsets 0, 1000 and 2000, and
            // the last page holds 300 and ends the loop. The next request offset comes from the
            // local counter, not from cResult.offset.
            if (cResult.offset + cResult.productList.size() < cResult.totalSize) {
                // if there's more themes.
                hasMore = true;
                offset = offset + 1000;
                
            } else {
                hasMore = false;
            }
        } while (hasMore);

        // Loaded only after fetching completes, so an exception during the fetch leaves the
        // database untouched.
        final Map/*<String, Product>*/ dbThemes = loadLocalThemes();
        final SQLiteDatabase service = DatabaseManager.getWritable(DbType.MAIN);

        // register themes which we need to update.
        for (Iterator iterator = allThemes.iterator(); iterator.hasNext();) {
            final ProductSummary newTheme = (ProductSummary) iterator.next();

            // Removing the entry marks the stored theme as still listed; ids that are not stored
            // locally are ignored.
            final Product localTheme = (Product) dbThemes.remove(newTheme.id);
            if (localTheme == null) {
                continue;
            }

            boolean modified = false;
            // A row counts as modified when the latest version differs or the encoded detail
            // differs; null against non-null counts as different, and two nulls count as equal.
            final String detail = Product.encodeDetail(newTheme.attributes);

            if (newTheme.latestVersion != localTheme.getVersion()) {
                modified = true;
            }
            if (detail != null) {
                if (localTheme.getDetail() == null || !detail.contentEquals(localTheme.getDetail())) {
                    modified = true;
                }
            } else {
                if (localTheme.getDetail() != null) {
                    modified = true;
                }
            }

            if (modified) {
                // The same rule as the full sync: false only for a non-negative latest version
                // that differs from the stored one and is below the downloaded version.
                boolean binaryUpdate = true;
                if (newTheme.latestVersion != localTheme.getVersion()) {
                    if (newTheme.latestVersion < 0L) { // this entry is for new theme.
                        binaryUpdate = true;
                    } else {
                        if (newTheme.latestVersion > localTheme.getDownloadedVersion()) {
                            // New theme version is now available!
                            binaryUpdate = true;
                            
                            // Besides keeping binaryUpdate true, a version newer than the
                            // downloaded one raises the update flag, refreshes the settings badge
                            // and broadcasts the badge intent; this repeats for every such theme
                            // in the list.
                            ThemeManager.getInstance().setThemeExistUpdate(true);
                            MoreMenuManager.getInstance();
                            MoreMenuManager.updateBadgeState(MoreMenuItem.SETTINGS);
                            
                            // Notify broadcast.
                            BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), MoreMenuFragment.newUpdateBadgeIntent());
                            
                        } else if (newTheme.latestVersion < localTheme.getDownloadedVersion()) {
                            binaryUpdate = false;
                        }
                    }
                }
                
                // Only the version (gated by binaryUpdate), the detail, the flag slot that
                // ThemeSyncRunnable fills from isAvailable() (always written as true here) and the
                // timestamp are written.
                EntryDao.updateRow(
                                   service
                                   , newTheme.id
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , binaryUpdate, Long.valueOf(newTheme.latestVersion)
                                   , false, null
                                   , false, null
                                   , false, null
                                   , true, detail
                                   , true, Boolean.valueOf(true)
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , false, null
                                   , Long.valueOf(System.currentTimeMillis())
                                   );
            }
        }

        // rest of dbThemes should be removed. but it just dereference them.
        if (dbThemes.size() > 0) {
            // Every leftover is marked obsolete, whether or not it is in use; nothing is deleted
            // here.
            for (Iterator iterator = dbThemes.values().iterator(); iterator.hasNext();) {
                final Product entry = (Product) iterator.next();
                ThemeStore.getInstance();
                ThemeStore.markObsolete(entry.getId());
            }
        }
    }
    
    /**
     * Queries local theme list.
     */
    private static Map/*<String, Product>*/ loadLocalThemes() {
        // The same row-to-map load as the full sync: keyed by id, a later duplicate row wins, and
        // the cursor is always closed.
        final Map/*<String, Product>*/ dbThemes = new HashMap/*<String, Product>*/();
        final SQLiteDatabase service = DatabaseManager.getReadable(DbType.MAIN);
        Cursor cur = null;
        try {
            cur = ThemeQueries.queryThemesSorted(service);
            if (cur.moveToFirst()) {
                do {
                    final Product crow = Product.fromCursor(cur);
                    dbThemes.put(crow.getId(), crow);
                } while (cur.moveToNext());
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return dbThemes;
    }

}
