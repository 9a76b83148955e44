package com.linecorp.linekeep.ui.main;

import android.os.AsyncTask;

import unnamed.KeepContext;

/** Sets Keep up off the main thread (database, uploads), then builds the screen. */
final class SetupTask extends AsyncTask<Void, Void, Void> {

    final KeepMainActivity activity;

    SetupTask(KeepMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        KeepContext.setup();
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        if (!activity.isFinishing()) {
            activity.setupViews();
        }
    }
}
