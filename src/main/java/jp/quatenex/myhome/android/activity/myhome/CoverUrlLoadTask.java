/*
 * Fetches, in the background, the value AppHelper.getDisplayName returns for the current home's
 * mid and keeps it in coverUrl. Back on the UI thread it writes that value into the author of
 * every post in the adapter's pending feed and redraws the activity.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.os.AsyncTask;

import jp.quatenex.myhome.android.model2.EntryList;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.AppHelper;
import unnamed.AsyncTaskUtils;
import unnamed.Validators;

final class CoverUrlLoadTask extends AsyncTask
{
    private String coverUrl;
    final MyHomeActivity activity;

    CoverUrlLoadTask(MyHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        // Stored in a field rather than returned, because onPostExecute reads it from there.
        coverUrl = AppHelper.getDisplayName(activity.state.mid, false, true);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        super.onPostExecute((Void) result);
        // A null value leaves the feed untouched and skips even the redraw.
        if (coverUrl == null)
        {
            return;
        }

        // While the activity's load task is running the feed is left alone, but the views are
        // still refreshed below.
        if (!(AsyncTaskUtils.isRunning(activity.loadTask)))
        {
            EntryList adapterData = activity.adapter.getPendingFeed();

            if (Validators.isValidValue((Object) adapterData))
            {
                int count = adapterData.size();
                for (int i = 0; i < count; ++i)
                {
                    Post post = (Post) adapterData.get(i);
                    post.author.displayName = coverUrl;
                }
            }
        }
        activity.refreshViews();
    }
}
