package unnamed;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.model.Sticon;
import jp.quatenex.line.barato.model.StickerPackage;

/**
 * Answers StickerManager's sticon requests from the sticon_package table and the packages' meta
 * files. Listing a package's sticons installs it first when it is not yet: its downloaded zip is
 * unpacked and the package counts as downloaded, with as many sticons as its meta file lists.
 */
public final class PackageLoader implements TaskFactory {
    public static final PackageLoader INSTANCE = new PackageLoader();

    /** Whether the sticon tab of the sticker keyboard shows the new badge (PrefFile.STICON). */
    static final String SHOW_NEW_BADGE = "show_new_badge";

    private PackageLoader() {
    }

    @Override
    public final ListenableTask create(Object key) {
        return new ListenableTask("Sticon.BO.PackageLoader", key) {
            @Override
            protected Object doInBackground(Object key) throws Exception {
                return handle((StickerRequest) key);
            }

            @Override
            protected void onCancelled(boolean wasRunning) {
            }
        };
    }

    /** done is the badge flag for GET_SHOW_NEW_BADGE_TO_ESKTAB, and true for every other request. */
    static StickerResult handle(StickerRequest request) throws Exception {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        SharedPreferences prefs = PrefsRegistry.openSharedPreferences(PrefFile.STICON);
        StickerResult result = new StickerResult();
        result.done = true;
        StickerPackage pkg;
        switch (request.type) {
        case GET_ALL_PACKAGES:
            result.stickers = query(db, null, null);
            result.count = result.stickers.size();
            break;
        case GET_A_STICON_PACKAGE:
            result.stickerPackage = find(db, SticonPackageSchema.PACKAGE_ID, request.packageId);
            break;
        case GET_A_STICON_PACKAGE_BY_STICKER_PKGID:
            result.stickerPackage = find(db, SticonPackageSchema.STICKER_PACKAGE_ID, request.stickerPkgId);
            break;
        case GET_AVAILABLE_STICONS:
            pkg = find(db, SticonPackageSchema.PACKAGE_ID, request.packageId);
            if (pkg != null) {
                result.items = install(db, pkg);
                result.count = result.items.size();
                result.stickerPackage = pkg;
            }
            break;
        case GET_A_STION:
            pkg = find(db, SticonPackageSchema.PACKAGE_ID, request.packageId);
            if (pkg != null) {
                for (Sticon sticon : (List<Sticon>) meta(pkg).second) {
                    if (sticon.second == request.stickerIndex) {
                        result.metaInfo = sticon;
                        break;
                    }
                }
            }
            break;
        case NOTIFY_CONFIRMED_NEW_FLAG:
            SticonPackageSchema.TABLE.update(db).put(SticonPackageSchema.TOTAL_COUNT, request.newFlag)
                    .whereClause(SticonPackageSchema.PACKAGE_ID.getSelection(), new String[] { String.valueOf(request.packageId) })
                    .update();
            break;
        case GET_SHOW_NEW_BADGE_TO_ESKTAB:
            result.done = prefs.getBoolean(SHOW_NEW_BADGE, false);
            break;
        case SET_SHOW_NEW_BADGE_TO_ESKTAB:
            prefs.edit().putBoolean(SHOW_NEW_BADGE, request.showNewBadge).apply();
            break;
        default:
            break;
        }
        return result;
    }

    /** The package's sticons; a package not yet downloaded is unpacked and marked downloaded. */
    private static List install(SQLiteDatabase db, StickerPackage pkg) throws Exception {
        if (!pkg.isDownloaded()) {
            StickerManager.getInstance().loadZipVariant(pkg.packageId, pkg.packageVersion, pkg.metaVersion).get();
        }
        Pair meta = meta(pkg);
        List sticons = (List) meta.second;
        if (!pkg.isDownloaded()) {
            pkg.downloadState = DownloadState.DOWNLOADED.value;
            pkg.downloadedCount = sticons.size();
            SticonPackageSchema.TABLE.update(db).put(SticonPackageSchema.DOWNLOAD_STATE, pkg.downloadState)
                    .put(SticonPackageSchema.DOWNLOADED_COUNT, pkg.downloadedCount)
                    .put(SticonPackageSchema.STICKER_PACKAGE_ID, meta.first)
                    .whereClause(SticonPackageSchema.PACKAGE_ID.getSelection(), new String[] { String.valueOf(pkg.packageId) })
                    .update();
        }
        return sticons;
    }

    private static Pair meta(StickerPackage pkg) {
        return StickerManager.getInstance().getMetaJsonPair(pkg.packageId, pkg.packageVersion, pkg.metaVersion);
    }

    private static StickerPackage find(SQLiteDatabase db, TableColumn column, long value) {
        List<StickerPackage> found = query(db, column.getSelection(), new String[] { String.valueOf(value) });
        return found.isEmpty() ? null : found.get(0);
    }

    /** The packages in their list order. */
    static List<StickerPackage> query(SQLiteDatabase db, String where, String[] whereArgs) {
        List<StickerPackage> packages = new ArrayList<StickerPackage>();
        Cursor cursor = SticonPackageSchema.TABLE.query(db).whereClause(where, whereArgs)
                .orderByClause(SticonPackageSchema.DISPLAY_ORDER.name).query();
        try {
            while (cursor.moveToNext()) {
                StickerPackage pkg = new StickerPackage(SticonPackageSchema.PACKAGE_ID.readInt(cursor, -1),
                        SticonPackageSchema.PACKAGE_VERSION.readInt(cursor, -1), SticonPackageSchema.META_VERSION.readInt(cursor, -1));
                pkg.downloadState = SticonPackageSchema.DOWNLOAD_STATE.readInt(cursor, 0);
                pkg.downloadedCount = SticonPackageSchema.DOWNLOADED_COUNT.readInt(cursor, 0);
                pkg.totalCount = SticonPackageSchema.TOTAL_COUNT.readInt(cursor, 0);
                packages.add(pkg);
            }
        } finally {
            cursor.close();
        }
        return packages;
    }
}
