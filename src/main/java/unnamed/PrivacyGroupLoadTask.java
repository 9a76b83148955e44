/*
 * Loads privacy groups for PrivacyGroupDialog off the main thread, then rebuilds the dialog's
 * adapter on the main thread. Results travel in the fields groups, members and error rather than
 * through the AsyncTask result. onPostExecute reads them together with the dialog's saved
 * selection.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;
import android.view.View;

final class PrivacyGroupLoadTask extends AsyncTask
{

    private List groups;
    private List members;
    private Exception error;
    final PrivacyGroupDialog owner;

    PrivacyGroupLoadTask(PrivacyGroupDialog dialog)
    {
        owner = dialog;
    }

    private Void loadGroups()
    {
        groups = new ArrayList();
        Cursor cursor = null;
        try
        {
            owner.getContext();
            cursor = PrivacyGroupDao.queryGroups((List)null);
            // An empty cursor leaves groups empty. The cursor is closed in finally on every path,
            // including the early return on error.
            if (cursor.moveToFirst())
            {
                do
                {
                    groups.add(PrivacyGroupDao.toGroup(cursor));
                }
                while (cursor.moveToNext());
            }
        }
        catch (Exception exception)
        {
            // Any exception from the query or the row conversion ends the load here. members is
            // then never assigned, and onPostExecute only reports the error.
            error = exception;
            return null;
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        if (!owner.showAllGroups)
        {
            members = Collections.emptyList();
        } else
        {
            // A null or empty result leaves members unassigned. Entries whose groupId is empty are
            // dropped.
            List list = PostSyncHelper.fetchGroups(true, false, null);
            if (CollectionUtils.isNotEmpty(list))
            {
                members = new ArrayList(list.size());
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) 
                {
                    GroupListItem groupListItem = (GroupListItem)iterator.next();
                    if (StringUtils.isNotEmpty(groupListItem.groupId))
                    {
                        members.add(new PrivacyGroupMember().copyFrom(groupListItem));
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPreExecute()
    {
        ViewFinder.setVisibility(owner.loadingView, View.VISIBLE);
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return loadGroups();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        if (error != null)
        {
            WriteBaseActivity.logger.logTaggedError("[Dialog]", error);
            // activity is null once the dialog has been closed with back, and a finishing activity
            // gets no message either.
            if (owner.activity != null && !owner.activity.isFinishing())
            {
                owner.activity.showErrorMessage(0x7f0704c9);
            }
        } else
        {
            owner.adapter.rebuildItems(groups, members, owner.selectedMembers, owner.selectedGroup, owner.postSettings);
            owner.adapter.notifyDataSetChanged();
        }
        // This runs on both the error and success paths. Clearing loadTask lets
        // PrivacyGroupReceiver start the next reload.
        owner.loadTask = null;
        ViewFinder.setVisibility(owner.loadingView, View.GONE);
    }
}
