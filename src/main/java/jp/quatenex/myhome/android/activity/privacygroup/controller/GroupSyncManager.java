/*
 * Runs a full privacy group sync in two steps and reports each step by local broadcast. The lazily
 * created singleton holds a group step and a member step. sync runs the member step only after the
 * group step succeeds, and stores did_last_group_sync_succeed as true only when both succeed. Each
 * step catches and logs its own exception, then broadcasts its result, which PanelSyncReceiver
 * reads.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.content.Intent;

import java.util.concurrent.Callable;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.ErrorMessages;
import unnamed.LogHolder;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.SharingPreference;

public class GroupSyncManager
{

    private GroupSyncManager()
    {
        groupSyncTask = new GroupSyncCallable(this);
        memberSyncTask = new MemberSyncCallable(this);
    }

    public static final GroupSyncManager getInstance()
    {
        // Double-checked locking. The volatile field makes the fully built instance visible to
        // other threads once it is assigned.
        if(instance == null)
            synchronized(jp.quatenex.myhome.android.activity.privacygroup.controller.GroupSyncManager.class)
            {
                if(instance == null)
                    instance = new GroupSyncManager();
            }
        return instance;
    }

    public final boolean sync()
    {
        boolean flag = syncGroups();
        boolean flag1 = false;
        // If the group step fails, the member step is skipped and flag1 stays false, so sync
        // returns false.
        if(flag)
            flag1 = syncMembers();
        if(flag && flag1)
            SharingPreference.putBoolean(PrefsRegistry.openSharedPreferences(PrefFile.MYHOME), "did_last_group_sync_succeed", true);
        return flag && flag1;
    }

    private boolean syncGroups()
    {
        boolean succeeded = false;
        Long aobj[] = null;
        String s = null;
        try
        {
            // GroupSyncCallable returns the deleted ids, hence this cast. A null result means no
            // id list is put in the broadcast.
            aobj = (Long[])groupSyncTask.call();
            succeeded = true;
        }
        catch(Exception exception)
        {
            LogHolder.logger.error(exception);
            s = ErrorMessages.getMessage(exception);
        }
        finally
        {
            // The finally block broadcasts on both success and failure. On failure, aobj stays
            // null; on success, s stays null.
            broadcastResult(SyncType.GROUP, succeeded, aobj, s);
        }
        return succeeded;
    }

    private boolean syncMembers()
    {
        boolean succeeded = false;
        String s = null;
        try
        {
            memberSyncTask.call();
            succeeded = true;
        }
        catch(Exception exception)
        {
            LogHolder.logger.error(exception);
            s = ErrorMessages.getMessage(exception);
        }
        finally
        {
            broadcastResult(SyncType.MEMBER, succeeded, null, s);
        }
        return succeeded;
    }

    private static void broadcastResult(SyncType synctype, boolean flag, Long along[], String s)
    {
        Intent intent = new Intent("privacygroup.sync.BROADCAST");
        intent.putExtra("intent_extra_sync_type", synctype.code);
        intent.putExtra("intent_extra_is_sync_succeed", flag);
        // The failure message is attached only when the step failed.
        if(!flag)
            intent.putExtra("intent_extra_sync_fail_message", s);
        if(along != null)
            intent.putExtra("intent_extra_deleted_gid_list", along);
        android.support.v4.content.LocalBroadcastManager.getInstance(ApplicationHolder.getApplication()).sendBroadcast(intent);
    }

    private static volatile GroupSyncManager instance;
    private Callable groupSyncTask;
    private Callable memberSyncTask;
}
