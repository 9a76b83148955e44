package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ProgressDialogTask;

import unnamed.ServerConfig;

/**
 * Reloads the server settings after the test menu changed the debug connection settings; a
 * failure is shown in an alert.
 */
final class LoadTask extends ProgressDialogTask {
    final TestMenuActivity activity;

    LoadTask(TestMenuActivity activity, ProgressDialog dialog) {
        super(dialog);
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            ServerConfig.load();
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (result instanceof Exception && !activity.isFinishing()) {
            DialogUtil.showAlert(activity, null, ((Exception) result).getMessage(), null);
        }
    }
}
