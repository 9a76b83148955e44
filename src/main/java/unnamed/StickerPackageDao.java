package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.model.StickerPackage;

/**
 * The sticker packages the user owns, as StickerPackageTable keeps them: the shop's list of
 * purchases is merged in (new packages and newer versions are to be downloaded, in an order the
 * caller sets), and packages are expired or dropped one by one. The packages that are downloading
 * when a sync begins are reserved: the sync leaves them alone.
 */
public final class StickerPackageDao {
    private static final StickerPackageDao instance = new StickerPackageDao();

    private Long[] reserved = new Long[0];

    private StickerPackageDao() {
    }

    public static StickerPackageDao getInstance() {
        return instance;
    }

    private static SQLiteDatabase db() {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        StickerPackageTable.create(db);
        return db;
    }

    /** Reserves the packages that are downloading now. */
    public final synchronized void beginSync() {
        List<Long> downloading = new ArrayList<Long>();
        Cursor cursor = queryPackages(db());
        try {
            while (cursor.moveToNext()) {
                long packageId = StickerPackageTable.PACKAGE_ID.getLong(cursor);
                if (StickerDownloader.getInstance().isDownloading(packageId)) {
                    downloading.add(packageId);
                }
            }
        } finally {
            cursor.close();
        }
        reserved = downloading.toArray(new Long[downloading.size()]);
    }

    public final synchronized Long[] getReservedPackageIds() {
        return reserved;
    }

    /**
     * Takes a purchased package in: a new package or a newer version is stored and added to
     * downloads, a disabled or expired one becomes active again. True when anything changed.
     */
    public static boolean merge(Product product, List downloads) {
        SQLiteDatabase db = db();
        String[] id = { String.valueOf(product.packageId) };
        Cursor cursor = db.query(StickerPackageTable.TABLE, null, "package_id = ?", id, null, null, null);
        try {
            ContentValues values = new ContentValues();
            values.put(StickerPackageTable.VERSION.column, product.version);
            values.put(StickerPackageTable.STATE.column, StickerPackageTable.ACTIVE);
            if (!cursor.moveToFirst()) {
                values.put(StickerPackageTable.PACKAGE_ID.column, product.packageId);
                db.insert(StickerPackageTable.TABLE, null, values);
                downloads.add(product);
                return true;
            }
            boolean newer = StickerPackageTable.VERSION.getLong(cursor) < product.version;
            if (!newer && StickerPackageTable.STATE.getLong(cursor) == StickerPackageTable.ACTIVE) {
                return false;
            }
            db.update(StickerPackageTable.TABLE, values, "package_id = ?", id);
            if (newer) {
                downloads.add(product);
            }
            return true;
        } finally {
            cursor.close();
        }
    }

    /** The package's place in the order (1 is the top), if it is at this version. */
    public static void setOrder(long packageId, long version, int order) {
        ContentValues values = new ContentValues();
        values.put(StickerPackageTable.DISPLAY_ORDER.column, order);
        db().update(StickerPackageTable.TABLE, values, "package_id = ? AND version = ?",
                new String[] { String.valueOf(packageId), String.valueOf(version) });
    }

    /** Every owned package, in order. */
    public static List getAllPackages() {
        List packages = new ArrayList();
        Cursor cursor = queryPackages(db());
        try {
            while (cursor.moveToNext()) {
                StickerPackage stickerPackage = new StickerPackage();
                stickerPackage.id = StickerPackageTable.PACKAGE_ID.getLong(cursor);
                stickerPackage.packageId = (int) stickerPackage.id;
                stickerPackage.packageVersion = (int) StickerPackageTable.VERSION.getLong(cursor);
                stickerPackage.builtIn = StickerPackageTable.BUILT_IN.getLong(cursor) != 0;
                stickerPackage.keepFiles = StickerPackageTable.KEEP_FILES.getLong(cursor) != 0;
                packages.add(stickerPackage);
            }
        } finally {
            cursor.close();
        }
        return packages;
    }

    public static Cursor queryPackages(SQLiteDatabase db) {
        StickerPackageTable.create(db);
        return db.query(StickerPackageTable.TABLE, null, null, null, null, null,
                StickerPackageTable.DISPLAY_ORDER.column);
    }

    public static void deletePackage(SQLiteDatabase db, long packageId) {
        StickerPackageTable.delete(db, packageId);
    }

    /** The package's time is up: it stays, but can no longer be used. */
    public static void expirePackage(SQLiteDatabase db, long packageId) {
        StickerPackageTable.setState(db, packageId, StickerPackageTable.EXPIRED);
    }
}
