package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.ArrayList;

import unnamed.AppSettings;
import unnamed.ContactApi;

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
            // The cast needs mids to be an ArrayList. getMyMid's id is appended so it appears in
            // the list. Any failure, the cast included, goes to the error path on the UI thread.
            ArrayList friendList =  (ArrayList)ContactApi.getFriends(AppSettings.getInstance().getMyMid()).mids;
            friendList.add(AppSettings.getInstance().getMyMid());
            loader.activity.runOnUiThread(new DeliverLoadedMembersRunnable(this, friendList));
        }
        catch(Exception e)
        {
            loader.activity.runOnUiThread(new DeliverLoadErrorRunnable(this, e));
        }
    }
}
