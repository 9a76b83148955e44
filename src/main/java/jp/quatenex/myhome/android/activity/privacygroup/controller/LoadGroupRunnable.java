/*
 * Reads the members of one privacy group on a worker thread and passes them to the UI thread. Rows
 * become Buddy objects through the controller's shared column list and row reader.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.myhome.android.activity.privacygroup.CreatePrivacyGroupActivity;

import unnamed.PrivacyGroupDao;

final class LoadGroupRunnable
    implements Runnable
{

    final CreatePrivacyGroupController controller;
    final long groupId;

    LoadGroupRunnable(CreatePrivacyGroupController createprivacygroupcontroller, long groupidentifier)
    {
        controller = createprivacygroupcontroller;
        groupId = groupidentifier;
    }

    @Override
    public final void run()
    {
        Cursor cursor = PrivacyGroupDao.queryGroupMembers(controller.activity, CreatePrivacyGroupController.getMemberColumns(), groupId);
        List list = new ArrayList();
        // A null cursor or one with no rows gives an empty list, which is still delivered.
        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                list.add(CreatePrivacyGroupController.readMember(cursor));
            } while (cursor.moveToNext());
        }
        // Closed before the database detach and before posting, so the cursor is not held past
        // this run.
        CreatePrivacyGroupController.closeQuietly(cursor);
        CreatePrivacyGroupActivity activity = controller.activity;
        PrivacyGroupDao.detachLineDb();
        controller.activity.runOnUiThread(new MemberListRunnable(this, list));
    }
}
