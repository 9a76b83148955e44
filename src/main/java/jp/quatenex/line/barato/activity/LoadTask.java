package jp.quatenex.line.barato.activity;

import android.os.AsyncTask;
import android.os.SystemClock;

/**
 * Keeps the splash up while the main database is upgrading or start-up is still pending (a
 * progress dialog shows when there is such a wait), then opens the next screen.
 */
final class LoadTask extends AsyncTask<Void, Void, Void> {
    final SplashActivity activity;

    LoadTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        boolean waiting = false;
        while (!isCancelled() && ActivityGate.isSplashRequired()) {
            if (!waiting) {
                publishProgress();
                waiting = true;
            }
            SystemClock.sleep(100L);
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(Void... values) {
        activity.showProgress();
    }

    @Override
    protected final void onPostExecute(Void result) {
        activity.dismissProgress();
        if (!activity.isFinishing()) {
            activity.launchNextScreen();
        }
    }
}
