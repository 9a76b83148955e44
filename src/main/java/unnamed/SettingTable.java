package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The sticon package rows of the main database (the sticon_package table), by package id, as the
 * test menu's sticon rows reset and delete them. An update writes only the values whose flag is set.
 */
public final class SettingTable {

    private SettingTable() {
    }

    /** Every row, in list order. */
    public static Cursor query(SQLiteDatabase db) {
        return SticonPackageSchema.TABLE.query(db).orderByClause(SticonPackageSchema.DISPLAY_ORDER.name).query();
    }

    public static int update(SQLiteDatabase db, int packageId,
            boolean setPackageVersion, int packageVersion,
            boolean setMetaVersion, int metaVersion,
            boolean setDownloadState, int downloadState,
            boolean setDownloadedCount, int downloadedCount,
            boolean setTotalCount, int totalCount,
            boolean setNewFlag, int newFlag,
            boolean setDisplayOrder, int displayOrder,
            boolean setStickerPackageId, long stickerPackageId,
            boolean setStickerPackageVersion, long stickerPackageVersion) {
        UpdateStatement update = SticonPackageSchema.TABLE.update(db);
        if (setPackageVersion) {
            update.put(SticonPackageSchema.PACKAGE_VERSION, packageVersion);
        }
        if (setMetaVersion) {
            update.put(SticonPackageSchema.META_VERSION, metaVersion);
        }
        if (setDownloadState) {
            update.put(SticonPackageSchema.DOWNLOAD_STATE, downloadState);
        }
        if (setDownloadedCount) {
            update.put(SticonPackageSchema.DOWNLOADED_COUNT, downloadedCount);
        }
        if (setTotalCount) {
            update.put(SticonPackageSchema.TOTAL_COUNT, totalCount);
        }
        if (setNewFlag) {
            update.put(SticonPackageSchema.NEW_FLAG, newFlag);
        }
        if (setDisplayOrder) {
            update.put(SticonPackageSchema.DISPLAY_ORDER, displayOrder);
        }
        if (setStickerPackageId) {
            update.put(SticonPackageSchema.STICKER_PACKAGE_ID, stickerPackageId);
        }
        if (setStickerPackageVersion) {
            update.put(SticonPackageSchema.STICKER_PACKAGE_VERSION, stickerPackageVersion);
        }
        return update.whereClause(SticonPackageSchema.PACKAGE_ID.getSelection(), new String[] { String.valueOf(packageId) })
                .update();
    }

    public static int delete(SQLiteDatabase db, int packageId) {
        return SticonPackageSchema.TABLE.delete(db)
                .whereClause(SticonPackageSchema.PACKAGE_ID.getSelection(), new String[] { String.valueOf(packageId) }).execute();
    }
}
