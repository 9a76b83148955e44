/*
 * Runs one sticker maintenance action, fixed at construction, as the background work of a
 * progress-dialog task. SYNC_MYSTICKER runs the package sync, while SYNC_PACKAGE only stores "0"
 * as the next full-sync time. REMOVE deletes stored packages and their files. RESET_NEW_STICKER
 * resets the shop's new and event release markers and badges. An exception from any action is
 * logged, and the task still returns null.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.StickerPackageSync;
import unnamed.SettingDao;
import unnamed.StickerDownloader;
import unnamed.StickerFiles;
import unnamed.StickerPackageDao;
import unnamed.StickerPackageTable;

public final class StickerTaskRunner extends ProgressDialogTask
{
    /**
     * One action per task; a task is built for a single run of it.
     */
    private final StickerTaskType action;

    /**
     * Always returns null; the task's result carries no data.
     */
    private Void runAction() {
        try {
            switch(this.action) {
            
            case SYNC_MYSTICKER: {
                new StickerPackageSync().run();
                break;
            }
            case SYNC_PACKAGE: {
                // No sync happens here; only the stored next full-sync time is set to "0".
                SettingDao.getInstance().saveSetting(null, PreferenceKey.STICKER_SHOP_NEXT_SYNC_ALL_TIME, "0");
                break;
            }
            case REMOVE:
            	{
                    // The cursor and the deletes share this one writable main-database connection.
                    final SQLiteDatabase sqLiteDatabase = DatabaseManager.getWritable(DbType.MAIN);
                    final Cursor cursor = StickerPackageDao.queryPackages(sqLiteDatabase);
                    // The finally block closes the cursor even when a delete throws. The exception
                    // then reaches the outer catch, and the remaining packages stay in place.
                    try {
                    // moveToFirst is false when no packages are stored, so nothing is deleted.
                    if (cursor.moveToFirst()) {
                        do {
                            final long packageId = StickerPackageTable.PACKAGE_ID.getLong(cursor);
                            // packages that are still downloading are kept
                            if (!StickerDownloader.getInstance().isDownloading(packageId)) {
                                StickerPackageDao.deletePackage(sqLiteDatabase, packageId);
                                StickerFiles.deleteStickerFiles(packageId);
                            }
                        } while (cursor.moveToNext());
                    }
                    } finally {
                        cursor.close();
                    }
                    break;
                }
                case EXPIRE: {
                    SQLiteDatabase writable = DatabaseManager.getWritable(DbType.MAIN);
                    Cursor cursor = StickerPackageDao.queryPackages(writable);
                    try {
                    if (cursor.moveToFirst()) {
                        do {
                            StickerPackageDao.expirePackage(writable, StickerPackageTable.PACKAGE_ID.getLong(cursor));
                        } while (cursor.moveToNext());
                        break;
                    }
                    } finally {
                        cursor.close();
                    }
                    break;
                }
                case RESET_NEW_STICKER: {
                    SettingDao.getInstance().saveSetting(null, PreferenceKey.STICKER_SHOP_NEXT_SYNC_ALL_TIME, "0");
                    SettingDao.getInstance().saveSetting(null, PreferenceKey.STICKER_SHOP_RECENT_NEW_RELEASE_DATE, "1");
                    SettingDao.getInstance().saveSetting(null, PreferenceKey.STICKER_SHOP_CHECKED_NEW_RELEASE_DATE, "1");
                    SettingDao.getInstance().saveSetting(null, PreferenceKey.STICKER_SHOP_NEW_BUTTON_BADGE, "false");
                    SettingDao.getInstance().saveSetting(null, PreferenceKey.STICKER_SHOP_RECENT_EVENT_RELEASE_DATE, "1");
                    SettingDao.getInstance().saveSetting(null, PreferenceKey.STICKER_SHOP_CHECKED_EVENT_RELEASE_DATE, "1");
                    SettingDao.getInstance().saveSetting(null, PreferenceKey.STICKER_SHOP_EVENT_BUTTON_BADGE, "false");
                    break;
                }
                default:
                    break;
            }
        }
        catch (Exception ex) {
            Log.e("ResetStickerPackageTask", "error", (Throwable)ex);
        }
        return null;
    }

    /**
     * The dialog is handed to ProgressDialogTask; the action is kept for doInBackground.
     */
    public StickerTaskRunner(final StickerTaskType action, final ProgressDialog progressDialog) {
        super(progressDialog);
        this.action = action;
    }

    @Override
    protected final Object doInBackground(final Object[] array) {
        // The argument array is ignored; everything the task needs comes from the constructor.
        return this.runAction();
    }
}
