/*
 * Shows the list of group homes through GroupListAdapter, with row clicks handled by
 * GroupListItemClickListener. onCreate only sets up views, and the data is loaded by
 * LoadGroupListTask on a shared executor each time the screen resumes. While resumed, a receiver
 * for the dashboard-updated broadcast and a SyncManager observer for NOTIFY_TYPES are registered.
 * onPause removes both, so updates only arrive while the list is visible.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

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
import unnamed.OperationType;
import unnamed.SyncManager;
import unnamed.ViewFinder;

public class SettingsGroupHomeListActivity extends BaseActivity
{
    /**
     * Package-visible. Unlike the other group-home screens, this set also covers added contacts,
     * group creation and invitation acceptance, events that can add rows to this list.
     */
    static final OperationType[] NOTIFY_TYPES = {
            OperationType.BLOCK_CONTACT,
            OperationType.UNBLOCK_CONTACT,
            OperationType.ADD_CONTACT,
            OperationType.UPDATE_CONTACT,
            OperationType.NOTIFIED_UPDATE_PROFILE,
            OperationType.NOTIFIED_UNREGISTER_USER,
            OperationType.LEAVE_GROUP,
            OperationType.UPDATE_GROUP,
            OperationType.ACCEPT_GROUP_INVITATION,
            OperationType.CREATE_GROUP,
            OperationType.NOTIFIED_UPDATE_GROUP,
            OperationType.NOTIFIED_KICKOUT_FROM_GROUP,
            OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION,
            OperationType.NOTIFIED_LEAVE_GROUP,
    };

    Header header;
    ListView listView;
    GroupListAdapter adapter;

    /**
     * Created while the activity is constructed, so it posts to the main thread's looper; the data
     * observer receives it.
     */
    Handler handler = new Handler();
    BroadcastReceiver receiver = new GroupListDashboardReceiver(this);
    final EventListener listener = new GroupListDataObserver(this, handler);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_group_home_list_activity);
        header = (Header) ViewFinder.find(this, R.id.header_layout);
        header.setTitle(getString(R.string.setting_group_home_groups));

        listView = (ListView) findViewById(R.id.setting_group_list_listview);
        adapter = new GroupListAdapter(this, context);
        // A zero divider height removes the separator lines between rows.
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new GroupListItemClickListener(this));
        listView.setAdapter(adapter);

        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
    }

    /**
     * Each call submits a new LoadGroupListTask, even if an earlier one is still running. The
     * first load happens in onResume, not in onCreate.
     */
    final void refreshGroups()
    {
    	ExecutorType executorType = ExecutorType.BASEACTIVITY;
    	ThreadPoolManager.getSharedExecutorLegacy().execute(new LoadGroupListTask(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        refreshGroups();

        // Uses the same dashboard-updated broadcast action as the hidden-groups screen.
        BroadcastHelper.registerReceiver(this, receiver, new IntentFilter("jp.quatenex.line.barato.common.GROUPHOME_DASHBOARD_UPDATED"));
        SyncManager.getInstance().subscribe(listener, NOTIFY_TYPES);

        AnalyticsTracker.getInstance().trackScreen("settings_groups");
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
        super.onDestroy();
        applyWindowStyle();
    }
}
