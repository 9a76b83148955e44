package unnamed;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.model.StickerPackage;
import jp.quatenex.line.barato.util.LocaleUtils;

/**
 * Syncs the sticon_package table with the sticon packages the user owns in the sticon shop: a new
 * package is added at the end of the list (and the sticon tab gets its new badge), one of a new
 * version or meta version is to be downloaded again, and one no longer owned goes. The sync time
 * is kept as "lst" in PrefFile.STICON. True once synced; a failed call throws.
 */
public final class StatusLoader implements TaskFactory {
    public static final StatusLoader INSTANCE = new StatusLoader();

    private StatusLoader() {
    }

    @Override
    public final ListenableTask create(Object key) {
        return new ListenableTask("Sticon.BO.StatusLoader", key) {
            @Override
            protected Object doInBackground(Object key) throws Exception {
                return sync();
            }

            @Override
            protected void onCancelled(boolean wasRunning) {
            }
        };
    }

    static Boolean sync() throws Exception {
        Map<Integer, ProductSummary> owned = new LinkedHashMap<Integer, ProductSummary>();
        Locale2 locale = new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getInstance().getCountryCode());
        int offset = 0;
        while (true) {
            ProductSummaryList page = ConnectionManager.getSticonConnection().getProductSummaries(ShopType.STICON.getKey(),
                    offset, 1000, locale);
            if (page == null || page.productList == null || page.productList.isEmpty()) {
                break;
            }
            for (ProductSummary product : (List<ProductSummary>) page.productList) {
                owned.put(Integer.valueOf(product.id), product);
            }
            if (page.offset + page.productList.size() >= page.totalSize) {
                break;
            }
            offset += 1000;
        }

        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        Map<Integer, StickerPackage> local = new HashMap<Integer, StickerPackage>();
        for (StickerPackage pkg : PackageLoader.query(db, null, null)) {
            local.put(Integer.valueOf(pkg.packageId), pkg);
        }
        int order = local.size();
        boolean added = false;
        for (Map.Entry<Integer, ProductSummary> entry : owned.entrySet()) {
            int version = (int) entry.getValue().latestVersion;
            Map attributes = entry.getValue().attributes;
            int metaVersion = attributes != null && attributes.get("metaVersion") != null
                    ? Integer.parseInt((String) attributes.get("metaVersion")) : 1;
            StickerPackage known = local.remove(entry.getKey());
            if (known == null) {
                SticonPackageSchema.TABLE.insert(db).put(SticonPackageSchema.PACKAGE_ID, entry.getKey())
                        .put(SticonPackageSchema.PACKAGE_VERSION, version).put(SticonPackageSchema.META_VERSION, metaVersion)
                        .put(SticonPackageSchema.STICKER_PACKAGE_ID, 0L)
                        .put(SticonPackageSchema.DOWNLOAD_STATE, DownloadState.READY.value)
                        .put(SticonPackageSchema.DOWNLOADED_COUNT, 0).put(SticonPackageSchema.TOTAL_COUNT, 0)
                        .put(SticonPackageSchema.DISPLAY_ORDER, order++).insert();
                added = true;
            } else if (known.packageVersion != version || known.metaVersion != metaVersion) {
                SticonPackageSchema.TABLE.update(db).put(SticonPackageSchema.PACKAGE_VERSION, version)
                        .put(SticonPackageSchema.META_VERSION, metaVersion)
                        .put(SticonPackageSchema.DOWNLOAD_STATE, DownloadState.READY.value)
                        .whereClause(SticonPackageSchema.PACKAGE_ID.getSelection(), new String[] { String.valueOf(entry.getKey()) })
                        .update();
            }
        }
        for (Integer gone : local.keySet()) {
            SticonPackageSchema.TABLE.delete(db)
                    .whereClause(SticonPackageSchema.PACKAGE_ID.getSelection(), new String[] { String.valueOf(gone) }).execute();
        }

        SharedPreferences.Editor prefs = PrefsRegistry.openSharedPreferences(PrefFile.STICON).edit();
        if (added) {
            prefs.putBoolean(PackageLoader.SHOW_NEW_BADGE, true);
        }
        prefs.putLong("lst", System.currentTimeMillis()).apply();
        StickerManager.getInstance().notifyListeners();
        return Boolean.TRUE;
    }
}
