/*
 * Starts member loading for SelectPrivacyGroupMemberActivity on the shared legacy executor. Both
 * methods return at once, and results arrive on the UI thread: for loadMembers they go to the
 * activity, and for loadMembersWithCallback to the given callback, which is skipped when null.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.List;

import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.myhome.android.activity.privacygroup.SelectPrivacyGroupMemberActivity;

public final class MemberLoader
{

    SelectPrivacyGroupMemberActivity activity;

    public MemberLoader(SelectPrivacyGroupMemberActivity activity1)
    {
        activity = activity1;
    }

    public final void loadMembers()
    {
        ExecutorType type = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new MemberLoadRunnable(this));
    }

    public final void loadMembersWithCallback(List includedIds, List excludedIds, MembersCallback membersCallback)
    {
        ExecutorType type = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new QueryMembersTask(this, includedIds, excludedIds, membersCallback));
    }
}
