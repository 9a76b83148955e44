package com.linecorp.linekeep.ui.common;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.quatenex.line.barato.R;

import unnamed.KeepContext;

/**
 * Deletes contents on the server and on this device off the main thread; then runs onDeleted, or
 * tells the user that the server could not be reached.
 */
public class KeepDeleteTask extends AsyncTask<Void, Void, Exception> {

    private final Activity activity;

    private final List<String> clientIds;

    private final Runnable onDeleted;

    public KeepDeleteTask(Activity activity, Collection<String> clientIds, Runnable onDeleted) {
        this.activity = activity;
        this.clientIds = new ArrayList<String>(clientIds);
        this.onDeleted = onDeleted;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        try {
            KeepContext.getKeepService().deleteContents(clientIds);
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception error) {
        if (error == null) {
            if (onDeleted != null) {
                onDeleted.run();
            }
        } else if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.keep_error_server_error, Toast.LENGTH_SHORT).show();
        }
    }
}
