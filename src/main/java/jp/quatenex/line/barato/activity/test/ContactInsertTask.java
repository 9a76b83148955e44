package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.activity.localcontactlist.LocalContactAccessor;
import jp.quatenex.line.barato.util.ProgressDialogTask;

/**
 * Adds test contacts to the device's address book, named "localcontact0", "localcontact1" and so
 * on, the progress shown as a bar. The menu's delete row removes them by that name.
 */
final class ContactInsertTask extends ProgressDialogTask<Void, Integer, Void> {

    static final int COUNT = 100;

    final TestMenuListener listener;

    ContactInsertTask(TestMenuListener listener, ProgressDialog progressDialog) {
        super(progressDialog);
        this.listener = listener;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        for (int i = 0; i < COUNT; i++) {
            LocalContactAccessor.addContact("localcontact" + i, String.format("090%08d", i));
            publishProgress(i + 1);
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        if (progressDialog != null) {
            progressDialog.setMax(COUNT);
            progressDialog.setProgress(values[0]);
        }
    }
}
