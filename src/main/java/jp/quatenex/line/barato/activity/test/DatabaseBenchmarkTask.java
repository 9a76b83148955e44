/*
 * Times a reindex-and-vacuum of one database and reports its file size before and after.
 * doInBackground takes the database type from the first StorageTarget and returns a Triple of KB
 * before, KB after and elapsed milliseconds. onPostExecute shows those values in a confirm dialog
 * on the controller's activity.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import java.io.File;

import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.DatabaseManager;
import unnamed.Triple;
import unnamed.DbType;

final class DatabaseBenchmarkTask extends ProgressDialogTask
{
    final TestMenuListener controller;

    DatabaseBenchmarkTask(TestMenuListener paramController, ProgressDialog paramProgressDialog)
    {
        super(paramProgressDialog);
        this.controller = paramController;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        // The argument array must have runtime type StorageTarget[], or this cast throws
        // ClassCastException.
        StorageTarget[] localStorageTargets = (StorageTarget[])paramArrayOfObject;
        Triple<Integer, Integer, Long> localDbSizeResult;
        // With no target, no work is done and the result is null.
        if ((localStorageTargets == null) || (localStorageTargets.length <= 0))
        {
            localDbSizeResult = null;
        }
        else
        {
            DbType localDbType = localStorageTargets[0].databaseName;
            SQLiteDatabase localSQLiteDatabase = DatabaseManager.getReadable(localDbType);
            // Integer division truncates to whole KB: a 2,047-byte file reads as 1KB.
            int sizeBeforeKb = (int)(new File(localSQLiteDatabase.getPath()).length() / 1024L);
            // The timing covers only the reindex and vacuum, not the size reads.
            long startTime = SystemClock.uptimeMillis();
            DatabaseManager.getHelper(localDbType).reindexAndVacuum();
            long elapsed = SystemClock.uptimeMillis() - startTime;
            int sizeAfterKb = (int)(new File(localSQLiteDatabase.getPath()).length() / 1024L);
            localDbSizeResult = new Triple<Integer, Integer, Long>(sizeBeforeKb, sizeAfterKb, elapsed);
        }
        return localDbSizeResult;
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
        Triple<Integer, Integer, Long> localDbSizeResult = (Triple<Integer, Integer, Long>)paramObject;
        super.onPostExecute(localDbSizeResult);
        Activity localActivity = this.controller.activity;
        if (!localActivity.isFinishing())
        {
            // Example: 2048KB before, 1536KB after and 340ms give "dbFileSize : 2048KB > 1536KB",
            // a line break, then "elapsedTime=340ms".
            DialogUtil.createConfirmDialog(localActivity, "Results",
                    "dbFileSize : " + localDbSizeResult.getFirst() + "KB > " + localDbSizeResult.getSecond() + "KB" + System.getProperty("line.separator")
                    + "elapsedTime=" + localDbSizeResult.getThird() + "ms", null);
        }
    }
}
