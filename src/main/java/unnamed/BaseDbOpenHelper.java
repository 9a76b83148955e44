/*
 * Wraps the platform's SQLite open helper so that other threads can wait for a database to open
 * and for any schema migration to finish. The first call to openAsync or to either get-database
 * method records that an open was requested. openAsync then runs the open on a pool thread through
 * ReadDatabaseTask. The platform callbacks release openLatch: onOpen after a normal open,
 * onUpgrade before migrate runs, and onDowngrade or a failing onCreate just before they throw.
 * onUpgrade also creates upgradeLatch for awaitUpgrade and keeps any migration exception, so later
 * waiters see it.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * Subclasses supply createTables for a new database and migrate for a version step. The platform
 * callbacks are final, so every open path goes through the latch handling below.
 */
public abstract class BaseDbOpenHelper extends SQLiteOpenHelper {
    public final DbType dbType;
    public final int version;
    private final String name;
    /**
     * Set by the first open request from any entry point. openAsync only queues a background open
     * while this is still false.
     */
    private boolean openRequested = false;
    private boolean upgrading;
    /**
     * Released by whichever of onOpen, onUpgrade, onDowngrade or a failing onCreate runs first. It
     * is only created here, so once released it stays released for the life of the helper.
     */
    private CountDownLatch openLatch = new CountDownLatch(1);
    /**
     * Null until onUpgrade runs. It then holds a one-shot latch that is released when migrate
     * returns or throws.
     */
    private CountDownLatch upgradeLatch = null;
    /**
     * Stays -1 when no upgrade has run on this helper.
     */
    private int upgradeOldVersion = -1;
    private RuntimeException upgradeError;

    public BaseDbOpenHelper(Context context, DbType dbType, String name, int version) {
        super(context, name, null, version);
        this.dbType = dbType;
        this.version = version;
        this.name = name;
    }

    public abstract void createTables(SQLiteDatabase db);

    public abstract void migrate(SQLiteDatabase db, int oldVersion, int newVersion);

    /**
     * Rebuilds indexes and compacts the file, counting the tables in sqlite_master before and
     * after. A drop in the count is reported with both numbers, and with the throwable when a
     * statement failed. A failure that lost no tables is swallowed.
     */
    public final void reindexAndVacuum() {
        SQLiteDatabase db = this.getWritableDatabase();
        int before = countTables(db);
        try {
            db.execSQL("reindex");
            db.execSQL("vacuum");
        } catch (Throwable t) {
            // After a failure the tables are counted again, and the error is only reported if
            // tables were lost, e.g. before:12, after:11.
            int after = countTables(this.getWritableDatabase());
            if (after < before) {
                NeloReporter.logError(t, this.dbType.logTag,
                        "before:" + before + ", after:" + after,
                        "BaseDbOpenHelper.reindexAndVacuum()");
            }
            return;
        }
        int after = countTables(this.getWritableDatabase());
        if (after < before) {
            NeloReporter.logError(null, this.dbType.logTag,
                    "before:" + before + ", after:" + after,
                    "BaseDbOpenHelper.reindexAndVacuum()");
        }
    }

    /**
     * Counts every sqlite_master row of type table, internal tables included. The cursor is closed
     * even when the query or the count throws.
     */
    private static int countTables(SQLiteDatabase db) {
        Cursor c = null;
        try {
            c = db.query("sqlite_master", null, "type=?", new String[]{"table"}, null, null, null);
            return c.getCount();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // Marking the request here means a later openAsync returns at once instead of queuing a
        // second open.
        if (!this.openRequested) {
            this.openRequested = true;
        }
        return super.getWritableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        if (!this.openRequested) {
            this.openRequested = true;
        }
        return super.getReadableDatabase();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // If createTables throws, openLatch is released before rethrowing so awaitOpen callers are
        // not left blocked. On success, onOpen releases it afterwards.
        try {
            this.createTables(db);
        } catch (RuntimeException ex) {
            this.openLatch.countDown();
            throw ex;
        }
    }

    @Override
    public synchronized void close() {
        super.close();
    }

    /**
     * Closes this helper's connection first, then deletes the file by its name through the
     * application context. Returns the platform's result, which is false when nothing was deleted.
     */
    public final synchronized boolean deleteDatabase2() {
        super.close();
        return ApplicationHolder.getApplication().deleteDatabase(this.name);
    }

    /**
     * Queues ReadDatabaseTask, which opens through getReadableDatabase on a pool thread, only
     * while no open has been requested yet.
     */
    public final void openAsync() {
        if (!this.openRequested) {
            this.openRequested = true;
            ReadDatabaseTask task = new ReadDatabaseTask(this);
            ThreadPoolManager.execute2(task);
        }
    }

    /**
     * Starts a background open if none was requested, then blocks until the open releases
     * openLatch, by completing, upgrading or failing. Returns true while a migration is still in
     * progress. Interrupts do not end the wait; the interrupt status is restored afterwards.
     */
    public final boolean awaitOpen() {
        this.openAsync();
        boolean interrupted = false;
        while (true) {
            try {
                this.openLatch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        // True only after onUpgrade has released the latch and before migrate has either thrown or
        // been followed by onOpen.
        return this.upgrading;
    }

    /**
     * Waits without limit for the open, then up to 60 seconds for a running migration. Throws
     * TimeoutException if the migration is still running after that, or rethrows the stored
     * migration error. With no upgrade, upgradeLatch is null and only the error check applies.
     */
    public final void awaitUpgrade() throws InterruptedException, TimeoutException {
        this.openLatch.await();

        CountDownLatch latch = this.upgradeLatch;
        if (latch != null && !latch.await(60000L, TimeUnit.MILLISECONDS)) {
            throw new TimeoutException();
        } else if (this.upgradeError != null) {
            throw this.upgradeError;
        }
    }

    public final boolean isUpgrading() {
        return this.upgrading;
    }

    /**
     * True once a migration has thrown; it stays set for the life of the helper.
     */
    public final boolean hasUpgradeFailed() {
        return this.upgradeError != null;
    }

    /**
     * Deletes the rows of every table of the database; the schema stays.
     */
    public final void clear() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Skips SQLite's internal tables, whose names start with sqlite_, and the platform's
        // android_metadata table, so only the app's own tables are emptied.
        Cursor c = db.query("sqlite_master", new String[]{"name"}, "type=? AND name NOT LIKE ? AND name<>?",
                new String[]{"table", "sqlite_%", "android_metadata"}, null, null, null);
        try {
            // All deletes share one transaction, so a failure on any table rolls back every table.
            db.beginTransaction();
            while (c.moveToNext()) {
                db.delete(c.getString(0), null, null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            c.close();
        }
    }

    public final int getUpgradeOldVersion() {
        return this.upgradeOldVersion;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // State is set and openLatch is released before migrate runs, so awaitOpen returns true
        // while the migration is in progress and the caller can then use awaitUpgrade. For
        // example, on a move from version 3 to 4, getUpgradeOldVersion returns 3 from here on.
        this.upgradeOldVersion = oldVersion;
        this.upgrading = true;
        this.upgradeLatch = new CountDownLatch(1);
        this.openLatch.countDown();

        try {
            this.migrate(db, oldVersion, newVersion);
        } catch (RuntimeException ex) {
            // The error is kept for awaitUpgrade and hasUpgradeFailed. upgrading is cleared
            // because the platform does not call onOpen after onUpgrade throws.
            this.upgradeError = ex;
            this.upgrading = false;
            throw ex;
        } finally {
            // Released on success and on failure alike, so awaitUpgrade callers always wake.
            this.upgradeLatch.countDown();
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Released before throwing so awaitOpen returns instead of blocking. The exception reaches
        // whoever called the get-database method.
        this.openLatch.countDown();
        throw new SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        // Ends the upgrading state after a successful migration and releases openLatch for a plain
        // open. A second countDown after onUpgrade has no effect.
        this.upgrading = false;
        this.openLatch.countDown();
    }
}
