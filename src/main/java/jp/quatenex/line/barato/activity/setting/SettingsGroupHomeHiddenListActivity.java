/*
 * Lists hidden group homes, with an empty-state text when there are none. It fills the adapter
 * from PostSyncHelper's cached groups and starts one server load of hidden groups. refreshList
 * runs in onCreate and on every resume. While resumed, a dashboard-updated broadcast receiver and
 * a SyncManager observer for HIDDEN_TYPES are registered, and both are removed in onPause. A tap
 * on a row's show control runs UnhideGroupRunnable on a shared executor, and onDestroy cancels any
 * running task.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AnalyticsTracker;
import unnamed.BroadcastHelper;
import unnamed.EventListener;
import unnamed.GroupHomeApi;
import unnamed.GroupListItem;
import unnamed.NotificationResult;
import unnamed.OperationType;
import unnamed.PostSyncHelper;
import unnamed.SyncManager;
import unnamed.ViewFinder;

public class SettingsGroupHomeHiddenListActivity extends BaseActivity
{

    /**
     * Compared with the group-home settings screen, this set adds unblocking, profile updates and
     * member-leave notifications.
     */
    private static final OperationType[] HIDDEN_TYPES = {
            OperationType.BLOCK_CONTACT,
            OperationType.UNBLOCK_CONTACT,
            OperationType.UPDATE_CONTACT,
            OperationType.NOTIFIED_UPDATE_PROFILE,
            OperationType.NOTIFIED_UNREGISTER_USER,
            OperationType.LEAVE_GROUP,
            OperationType.UPDATE_GROUP,
            OperationType.NOTIFIED_UPDATE_GROUP,
            OperationType.NOTIFIED_KICKOUT_FROM_GROUP,
            OperationType.NOTIFIED_LEAVE_GROUP,
    };

	/**
	 * Handle of the hidden-groups server load; once set, refreshList starts no further load, and
	 * onDestroy cancels it if it is still running.
	 */
	NotificationResult showGroupTask;
    /**
     * While this task is running, onClickShowGroup ignores further taps.
     */
    NotificationResult clickTask;
    View emptyView;
    ListView listView;
    Header header;

    HiddenGroupsAdapter adapter;
    Handler handler = new Handler();
    private BroadcastReceiver receiver = new HiddenListDashboardReceiver(this);
    private final EventListener listener = new HiddenListDataObserver(this, handler);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_group_home_hidden_list_activity);
        header = (Header) ViewFinder.find(this, R.id.header_layout);
        header.setTitle(getString(R.string.setting_group_home_hide_group_list));

        emptyView = ViewFinder.find(this, R.id.sm_in_setting_group_hidden_empty_text);

        listView = (ListView) ViewFinder.find(this, R.id.sm_in_setting_group_hidden_group_list);
        adapter = new HiddenGroupsAdapter(this, context);
        listView.setAdapter(adapter);

        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);

        refreshList();
    }

    /**
     * Shows the cached groups at once and updates the empty state. Example: onCreate and the first
     * onResume both call this method, but only the first call starts the server load, because
     * showGroupTask is then non-null.
     */
    final void refreshList()
    {
        List groups = PostSyncHelper.getCachedGroups();
        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
        updateEmptyState(adapter);

        if (showGroupTask == null)
        {
            showGroupTask = GroupHomeApi.loadHiddenGroups(this,new HiddenGroupsLoadListener(this));
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        refreshList();
        BroadcastHelper.registerReceiver(this, receiver, new IntentFilter("jp.quatenex.line.barato.common.GROUPHOME_DASHBOARD_UPDATED"));
        SyncManager.getInstance().subscribe(listener, HIDDEN_TYPES);

        AnalyticsTracker.getInstance().trackScreen("timeline_groups_hiddengroups");
    }

    @Override
    protected void onPause()
    {
        BroadcastHelper.unregisterReceiver(this, receiver);
        SyncManager.getInstance().unsubscribe(listener);
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Tasks are cancelled with false and only if still running; finished tasks are left alone.
        if (showGroupTask != null && showGroupTask.isRunning())
        {
            showGroupTask.cancel(false);
        }

        if (clickTask != null && clickTask.isRunning())
        {
            clickTask.cancel(false);
        }
        super.onDestroy();
        applyWindowStyle();
    }

    /**
     * Public with a single View parameter, so it is reached as a click handler. The view's tag
     * must hold the row position as an Integer, because unboxing a missing tag throws.
     */
    public void onClickShowGroup(View view)
    {
        // The check comes before showProgress, so an ignored tap shows no progress indicator.
        if (clickTask != null && clickTask.isRunning())
        {
            return;
        }

        helper.showProgress();

        int idx = (Integer) view.getTag();
        GroupListItem group = adapter.getGroup(idx);

        String groupHomeId = group.homeId;
        
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new UnhideGroupRunnable(this, groupHomeId, group));
    }

    /**
     * Zero rows shows the empty text and hides the list; any other count does the reverse, so
     * exactly one of the two is visible.
     */
    final void updateEmptyState(HiddenGroupsAdapter adapter)
    {
        if (adapter.getCount() == 0)
        {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

}
