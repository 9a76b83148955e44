/*
 * In the background, stores the string "0" under PreferenceKey.PERMANENT_TASK_NEXT_EXECUTE_TIME
 * through SettingDao, passing null as the first argument, and returns no result.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.SettingDao;

public final class PermanentTaskResetTask
        extends ProgressDialogTask<Void, Void, Void>
{

    @Override
    protected final Void doInBackground(final Void... params)
    {
        SettingDao.getInstance().saveSetting(null,
                PreferenceKey.PERMANENT_TASK_NEXT_EXECUTE_TIME, "0");
        return null;
    }

    public PermanentTaskResetTask(final ProgressDialog progressDialog)
    {
        super(progressDialog);
    }
}
