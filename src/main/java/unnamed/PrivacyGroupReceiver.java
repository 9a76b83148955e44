/*
 * Starts a new PrivacyGroupLoadTask for its dialog when a privacy-group sync or group-database
 * broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import java.util.List;

final class PrivacyGroupReceiver extends BroadcastReceiver
{

    final PrivacyGroupDialog owner;

    PrivacyGroupReceiver(PrivacyGroupDialog dialog)
    {
        owner = dialog;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
    	String action;
        action = intent.getAction();
        // reload only when no load is already running, keeping the current selection
        if (("privacygroup.sync.BROADCAST".equals(action) || "privacygroup.groupdb.update.BROADCAST".equals(action)) && owner.loadTask == null)
        {
            // A broadcast that arrives while a load is running is dropped, not queued. The
            // selection is copied into the dialog first because the new task rebuilds the adapter
            // from those fields, which would otherwise still hold the previous load's selection.
            Pair pair = owner.adapter.getSelection();
            owner.selectedMembers = (List)pair.first;
            owner.selectedGroup = (PrivacyGroupMember)pair.second;
            owner.postSettings = owner.adapter.getSelectionMode();
            owner.loadTask = new PrivacyGroupLoadTask(owner);
            owner.loadTask.execute(new Void[0]);
        }
    }
}
