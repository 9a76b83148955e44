/*
 * Reloads only the home info for the current mid in the background, then redraws the views and
 * leaves the adapter's feed as it is.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.os.AsyncTask;

final class HomeReloadTask extends AsyncTask
{
    final MyHomeActivity activity;

    HomeReloadTask(MyHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        this.activity.loadHomeInfo();
        return null;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        super.onPostExecute((Void) result);
        this.activity.refreshViews();
    }
}
