package jp.quatenex.line.barato.upgrade.task;

import android.database.sqlite.SQLiteDatabase;

import unnamed.DatabaseManager;
import unnamed.DbType;

import unnamed.RegistrationStore;
import unnamed.UpgradeTask;

/**
 * Brings the account's data up to this version of the app after an update: once a process,
 * when the app was updated from an older version, each task upgrades the database, then its data,
 * then each task's post step runs.
 */
public final class UpgradeTaskRunner {

    private static boolean done;

    private UpgradeTaskRunner() {
    }

    public static synchronized void runPending() {
        int previous = RegistrationStore.getPreviousVersionCode();
        if (done || previous < 0 || previous >= RegistrationStore.getCurrentVersionCode()) {
            return;
        }
        done = true;
        UpgradeTask[] tasks = { new CacheResetUpgradeTask(), new IdentityUpgradeTask(), new EmailStatusUpgradeTask(),
                new AccountMigrationUpgradeTask(), new AddFriendTabUpgradeTask(), new ThemeMenuUpgradeTask() };
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        for (UpgradeTask task : tasks) {
            task.onUpgradeDatabase(db);
        }
        for (UpgradeTask task : tasks) {
            task.onUpgrade();
        }
        for (UpgradeTask task : tasks) {
            task.onPostUpgrade();
        }
    }
}
