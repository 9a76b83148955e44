/*
 * Handles a notification action that declines a group invitation. onStartCommand reads the
 * intent's action, and for the deny action with a non-empty groupId it first tells
 * GroupInvitationManager, then queues a RejectInvitationMessage on SharedExecutor. That message
 * carries a DenyGroupInvitationCallback holding this service, its Handler and the application
 * context. Binding is not supported.
 */
package jp.quatenex.line.barato.access.remote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import unnamed.RejectInvitationMessage;
import unnamed.GroupInvitationManager;
import unnamed.SharedExecutor;

public class LineAccessServiceForNotification extends Service
{
    private final Handler handler;

    public LineAccessServiceForNotification()
    {
        handler = new Handler();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent == null || intent.getAction() == null)
        {
            // 2 is START_NOT_STICKY, so the system does not restart the service for a null intent
            // or a missing action.
            return 2;
        }
        String action = intent.getAction();
        int actionIndex = -1;
        // The hash is matched first and equals then confirms the string, so a hash collision
        // cannot pick the deny branch; any other action leaves the index at -1 and does nothing.
        switch (action.hashCode())
        {
        default:
            break;

        case -1892389371: 
            if (action.equals("jp.quatenex.line.barato.access.remote.action.DENY_GROUP_INVITATION_ACTION"))
            {
                actionIndex = 0;
            }
            break;
        }
        switch (actionIndex)
        {
        default:
            break;

        case 0: 
            String groupId = intent.getStringExtra("groupId");
            if (!TextUtils.isEmpty(groupId))
            {
                GroupInvitationManager.getInstance().onInvitationDenied(groupId);
                Context context = getApplicationContext();
                SharedExecutor.getInstance().execute(new RejectInvitationMessage(groupId, new DenyGroupInvitationCallback(this, handler, context)));
            }
            break;
        }
        return 2;
    }
}
