package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;


import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.CacheStore;
import unnamed.ServerManagerHolder;

/**
 * Clears the server manager cache and the CacheStore entries off the main thread, with the progress
 * dialog handled by the base task.
 */
final class CacheClearTask extends ProgressDialogTask
{
    final TestMenuActivity activity;

    CacheClearTask(TestMenuActivity activity, ProgressDialog progressdialog)
    {
        super(progressdialog);
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return clearCaches();
    }

    private static Void clearCaches()
    {
        ServerManagerHolder.getServerManager().clearCache();
        CacheStore.clearAll();
        return null;
    }
}
