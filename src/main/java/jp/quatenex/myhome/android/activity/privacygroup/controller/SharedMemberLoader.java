/*
 * Starts loading the shared list activity's privacy groups on the shared legacy executor. The call
 * returns at once, and LoadMembersRunnable delivers the groups to showGroups on the UI thread.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.myhome.android.activity.privacygroup.SharedPrivacyGroupListActivity;

public final class SharedMemberLoader
{

    SharedPrivacyGroupListActivity activity;

    public SharedMemberLoader(SharedPrivacyGroupListActivity sharedprivacygrouplistactivity)
    {
        activity = sharedprivacygrouplistactivity;
    }

    public final void loadMembers()
    {
        ExecutorType type = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new LoadMembersRunnable(this));
    }
}
