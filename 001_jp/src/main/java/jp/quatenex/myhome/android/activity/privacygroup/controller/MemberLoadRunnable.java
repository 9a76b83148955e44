package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;

final class MemberLoadRunnable
    implements Runnable
{

    final MemberLoader loader;

    MemberLoadRunnable(MemberLoader memberloader)
    {
        loader = memberloader;
    }

    @Override
    public final void run()
    {
        try
        {
            // The friends kept on the device; getMyMid's id is appended so it appears in the
            // list. Any failure goes to the error path on the UI thread.
            ArrayList friendList = new ArrayList(ContactDao.getNormalMids(DatabaseManager.getReadable(DbType.MAIN)));
            friendList.add(AppSettings.getInstance().getMyMid());
            loader.activity.runOnUiThread(new DeliverLoadedMembersRunnable(this, friendList));
        }
        catch(Exception e)
        {
            loader.activity.runOnUiThread(new DeliverLoadErrorRunnable(this, e));
        }
    }
}
