/*
 * Shows privacy groups in a list and lets the user pick members, a group and a selection mode
 * through FriendSelectAdapter. On back, the pick is returned to
 * WriteBaseActivity.applyPrivacyGroup. PrivacyGroupLoadTask fills the adapter in the background,
 * and PrivacyGroupReceiver starts a reload on a sync or group-database broadcast; both read and
 * write this dialog's fields directly. selectedMembers, selectedGroup and postSettings are the
 * selection handed to each rebuild. A null loadTask tells the receiver that no load is running.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import jp.quatenex.myhome.android.activity.privacygroup.PrivacyGroupSettingsActivity;
import jp.quatenex.myhome.android.activity.privacygroup.SelectPrivacyGroupMemberActivity;
import jp.quatenex.myhome.android.activity.privacygroup.controller.PrivacyGroupHelper;
import jp.quatenex.myhome.android.activity.write.WriteBaseActivity;
import jp.quatenex.myhome.android.model2.Visibility;

public final class PrivacyGroupDialog extends Dialog implements View.OnClickListener
{

    /**
     * Set to null by onBackPressed once the selection has been handed back; onStart and
     * PrivacyGroupLoadTask check it for null before use.
     */
    WriteBaseActivity activity;
    ListView listView;
    View loadingView;
    FriendSelectAdapter adapter;
    /**
     * Non-null only while a load runs. The task clears it in onPostExecute, and onStop and
     * onBackPressed clear it when they cancel. It is written by the dialog, the task and the
     * receiver.
     */
    volatile PrivacyGroupLoadTask loadTask;
    /**
     * selectedMembers, selectedGroup and postSettings are the inputs of the next adapter rebuild.
     * They are refreshed from the adapter before every reload, so a reload keeps the user's
     * current choice.
     */
    List selectedMembers;
    PrivacyGroupMember selectedGroup;
    /**
     * When false, the load task skips fetching groups and uses an empty member list.
     */
    final boolean showAllGroups;
    Visibility postSettings;
    PrivacyGroupReceiver receiver;

    public PrivacyGroupDialog(WriteBaseActivity activity, List selectedMember, PrivacyGroupMember selectedGroup, boolean showAllGroups, boolean showAllRow, Visibility visibility)
    {
        // Theme_Translucent_NoTitleBar gives a dialog with no title bar over a translucent
        // background.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;
        adapter = new FriendSelectAdapter(activity, this, showAllRow);
        selectedMembers = selectedMember;
        this.selectedGroup = selectedGroup;
        this.showAllGroups = showAllGroups;
        postSettings = visibility;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(0x7f030166);
        DisplayUtils.setNavigationBarColor(getContext(), getWindow());
        findViewById(0x7f0e00d0).setOnClickListener(this);
        listView = (ListView)findViewById(0x7f0e05d1);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setRecyclerListener(adapter);
        loadingView = findViewById(0x7f0e0215);
        // The load and the receiver start together here. onBackPressed and onStop stop both, and
        // onStart starts them again if the dialog is shown again.
        loadTask = new PrivacyGroupLoadTask(this);
        loadTask.execute(new Void[0]);
        IntentFilter filter = new IntentFilter();
        filter.addAction("privacygroup.sync.BROADCAST");
        filter.addAction("privacygroup.groupdb.update.BROADCAST");
        receiver = new PrivacyGroupReceiver(this);
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
    }

    @Override
    protected final void onStart()
    {
        super.onStart();
        // On the first show, onCreate has already registered the receiver, so this branch runs
        // only after onStop or onBackPressed has cleared it. After onBackPressed, activity is null
        // as well, so nothing restarts.
        if (activity != null && receiver == null)
        {
            // Shown again: the reload keeps the selection made before, as PrivacyGroupReceiver's does.
            Pair selection = adapter.getSelection();
            selectedMembers = (List)selection.first;
            selectedGroup = (PrivacyGroupMember)selection.second;
            postSettings = adapter.getSelectionMode();
            loadTask = new PrivacyGroupLoadTask(this);
            loadTask.execute(new Void[0]);
            IntentFilter filter = new IntentFilter();
            filter.addAction("privacygroup.sync.BROADCAST");
            filter.addAction("privacygroup.groupdb.update.BROADCAST");
            receiver = new PrivacyGroupReceiver(this);
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        }
    }

    @Override
    protected final void onStop()
    {
        if (receiver != null)
        {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        if (loadTask != null)
        {
            // cancel(true) may interrupt the background load. A cancelled AsyncTask skips
            // onPostExecute, so loadTask is cleared here rather than by the task.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onStop();
    }

    @Override
    public final void onBackPressed()
    {
        if (receiver != null)
        {
            // The receiver is unregistered through activity, so this must happen before activity
            // is set to null below.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
            receiver = null;
        }
        if (loadTask != null)
        {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (activity != null)
        {
            Pair selection = adapter.getSelection();
            // adapter.dirty is passed along with the selection and mode. Setting activity to null
            // afterwards makes a second back press skip this hand-back and stops onStart from
            // reloading.
            activity.applyPrivacyGroup((List)selection.first, (PrivacyGroupMember)selection.second, adapter.dirty, adapter.getSelectionMode());
            activity = null;
        }
        super.onBackPressed();
    }

    @Override
    public final void onClick(View view)
    {
label0:
        {
            // Ids are compared in decimal. 2131624144 is 0x7f0e00d0, the view given this listener
            // in onCreate, so tapping it closes the dialog the same way back does.
            switch (view.getId())
            {
            default:
                return;

            case 2131624144:
                onBackPressed();
                break;

            case 2131625439:
                adapter.onRowClicked(view);
                break;

            case 2131625467:
                activity.startActivity(new Intent(activity, PrivacyGroupSettingsActivity.class));
                break;

            case 2131625468:
                // The member picker opens only when showLimitDialogIfFull returns false; on true
                // the method returns without starting it. The labelled break is the path that
                // reaches the startActivity after the switch.
                if (!PrivacyGroupHelper.showLimitDialogIfFull(activity, adapter.countGroupItems()))
                {
                    break label0;
                }
                break;

            case 2131625474:
                adapter.handleActionClick();
                break;
            }
            return;
        }
        activity.startActivity(new Intent(activity, SelectPrivacyGroupMemberActivity.class));
    }
}
