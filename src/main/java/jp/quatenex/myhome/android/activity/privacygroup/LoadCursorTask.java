/*
 * Background step of loading the group list. It queries the privacy groups and posts the cursor to
 * the group list view as an UpdateListTask, carrying the isInitial and isRefresh flags along.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.database.Cursor;

import java.util.List;

import unnamed.PrivacyGroupDao;

final class LoadCursorTask
    implements Runnable
{

    LoadCursorTask(PrivacyGroupPanel privacygrouppanel, boolean flag, boolean flag1)
    {
        panel = privacygrouppanel;
        isInitial = flag;
        isRefresh = flag1;
    }

    @Override
    public final void run()
    {
        panel.getContext();
        List list = null;
        Cursor cursor = PrivacyGroupDao.queryGroups(list);
        panel.groupListView.post(new UpdateListTask(this, cursor));
    }

    final PrivacyGroupPanel panel;
    final boolean isInitial;
    final boolean isRefresh;
}
