/*
 * Background part of GroupOrderSaver.loadMembersAsync. It reads all privacy groups and hands them
 * to the activity's UI thread through UiUpdateTask.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.List;

import unnamed.PrivacyGroupDao;

final class LoadListTask
    implements Runnable
{

    final GroupOrderSaver owner;

    LoadListTask(GroupOrderSaver groupordersaver)
    {
        owner = groupordersaver;
    }

    @Override
    public final void run()
    {
        List list = PrivacyGroupDao.getGroups(null);
        owner.activity.runOnUiThread(new UiUpdateTask(this, list));
    }
}
