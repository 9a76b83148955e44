/*
 * Fetches the latest home activities for the current mid and homeData from MyHomeService, caches
 * them and passes the list's entry to the activity's updateCover. It then resets the new-post
 * flags for this mid in the my_home_status table. Any exception from the fetch, cache or cover
 * step is stored in updateError rather than thrown, and onPostExecute checks it on the UI thread.
 * On the UI thread the list's refresh indicator is always stopped; then either the error goes to
 * ErrorHandler or the fetched feed replaces the adapter's feed.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import jp.quatenex.myhome.android.model2.EntryList;

import unnamed.ErrorHandler;
import unnamed.LogHolder;
import unnamed.MyHomeDatabaseHelper;
import unnamed.MyHomeService;
import unnamed.StringUtils;
import unnamed.TimelineCache;

final class HomeStatusUpdateTask extends AsyncTask
{
    private EntryList updatedHome;
    private Exception updateError;

    final MyHomeActivity activity;

    HomeStatusUpdateTask(MyHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return updateStatus();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        super.onPostExecute((Void) result);
        // Stops the refresh indicator before branching, so it ends on both the success path and
        // the failure path.
        this.activity.listView.onRefreshComplete();
        this.activity.listView.setRefreshing(false);
        if ((updateError != null))
        {
            // On failure the existing feed stays. The load callback gets all flags false and a
            // dialog callback with no mid or text, so no post-specific error is reported.
            ErrorHandler.handle(updateError, new MyHomeLoadCallback(activity, false, false, false, new MyHomeDialogCallback(activity, null, null)));
            activity.refreshViews();
            activity.needsRefresh = true;

            return;
        }

        activity.needsRefresh = true;
        activity.adapter.setFeed(updatedHome);
        activity.refreshViews();
    }

    private Void updateStatus()
    {
        try
        {
            updatedHome = MyHomeService.toEntries(MyHomeService.getHomeActivities(activity.state.mid, activity.state.homeData));
            // The cache is written before the null check below, so it receives whatever toEntries
            // returned.
            TimelineCache.saveHomeTimeline(activity.state.mid, updatedHome);
            if (updatedHome != null)
            {
                activity.updateCover(updatedHome.entry);
            }
            // Resets new_post and expire_time to 0 only on this mid's rows where new_post is 1, so
            // rows already cleared are not rewritten. An error from the update is logged rather
            // than stored, so it does not fail the task.
            if(!StringUtils.isEmpty(this.activity.state.mid)) {
                ContentValues values = new ContentValues();
                values.put("new_post", 0);
                values.put("expire_time", 0);
            
                String[] whereValues = { this.activity.state.mid, "1" };

                SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getWritableDatabase();
                try
                {
                    db.update("my_home_status", values, "mid=? AND new_post=?", whereValues);
                }
                catch(Exception e)
                {
                    LogHolder.logger.error(e);
                }
            }
            // Does the same reset for the talk-room columns. It is a separate update with its own
            // catch, so a failed first update does not skip this one.
            if(!StringUtils.isEmpty(this.activity.state.mid)) {
                ContentValues values = new ContentValues();
                values.put("new_post_for_talk_room", 0);
                values.put("expire_time_for_talk_room", 0);
            
                String[] whereValues = { this.activity.state.mid, "1" };

                SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getWritableDatabase();
                try
                {
                    db.update("my_home_status", values, "mid=? AND new_post_for_talk_room=?", whereValues);
                }
                catch(Exception e)
                {
                    LogHolder.logger.error(e);
                }
            }
        }
        catch (Exception e)
        {
            // The update calls catch their own errors, but an exception from getWritableDatabase
            // or from the steps above lands here.
            updateError = e;
        }
        return null;
    }

}
