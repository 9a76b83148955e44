/*
 * Loads the privacy groups for the settings activity and saves the order they are left in.
 * loadMembersAsync runs LoadListTask on a shared executor, which reads the groups and hands them
 * back on the activity's UI thread. saveOrder writes each group's current adapter position through
 * PrivacyGroupDao and shows a toast if the write throws.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.myhome.android.activity.privacygroup.PrivacyGroupSettingsActivity;
import jp.quatenex.myhome.android.model.PrivacyGroup;

import unnamed.ErrorMessages;
import unnamed.PrivacyGroupDao;
import unnamed.ThrottledToast;

public final class GroupOrderSaver
{

    PrivacyGroupSettingsActivity activity;

    public GroupOrderSaver(PrivacyGroupSettingsActivity privacygroupsettingsactivity)
    {
        activity = privacygroupsettingsactivity;
    }

    public final void loadMembersAsync()
    {
        ExecutorType executortype = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(
            new LoadListTask(this));
    }

    public final void saveOrder()
    {
        Map map = new HashMap();
        for(int i = 0; i < activity.settingsAdapter.getCount(); i++)
        {
            PrivacyGroup privacygroup = activity.settingsAdapter.getRow(i).model;
            // Each group id maps to its row position; for example, rows with ids 7, 3 and 9 give
            // {7=0, 3=1, 9=2}.
            map.put(Long.valueOf(privacygroup.id), Integer.valueOf(i));
        }

        try
        {
            PrivacyGroupDao.updateGroupOrder(map);
        }
        catch(Exception exception)
        {
            (new ThrottledToast()).show(ErrorMessages.getMessage(exception), true);
        }
    }
}
