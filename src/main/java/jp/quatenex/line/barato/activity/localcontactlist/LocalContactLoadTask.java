/*
 * Picks the activity's selection mode on a worker thread: MULTIPLE when PromotionConfig reports
 * server-side SMS, SINGLE otherwise. Then it refreshes the activity's views on the UI thread.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.os.AsyncTask;

import unnamed.PromotionConfig;

final class LocalContactLoadTask extends AsyncTask
{

    LocalContactLoadTask(LocalContactInviteActivity localcontactinviteactivity)
    {
        super();
        activity = localcontactinviteactivity;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        LocalContactInviteActivity localcontactinviteactivity = activity;
        SelectionMode selectionmode;
        if (PromotionConfig.isServerSideSms())
        {
            selectionmode = SelectionMode.MULTIPLE;
        } else
        {
            selectionmode = SelectionMode.SINGLE;
        }
        // Written on the worker thread; onPostExecute runs after doInBackground, so updateViews
        // sees this value.
        localcontactinviteactivity.selectionMode = selectionmode;
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        activity.updateViews();
    }

    final LocalContactInviteActivity activity;
}
