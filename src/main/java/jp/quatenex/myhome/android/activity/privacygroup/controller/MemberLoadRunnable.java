package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.ArrayList;

import unnamed.AppSettings;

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
            // The mids the panels leave out of the device's friends: the own one. Any failure goes
            // to the error path on the UI thread.
            ArrayList friendList = new ArrayList();
            friendList.add(AppSettings.getInstance().getMyMid());
            loader.activity.runOnUiThread(new DeliverLoadedMembersRunnable(this, friendList));
        }
        catch(Exception e)
        {
            loader.activity.runOnUiThread(new DeliverLoadErrorRunnable(this, e));
        }
    }
}
