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
import unnamed.NotificationType2;
import unnamed.SyncManager;
import unnamed.ViewFinder;

/**
 * Lists the user's group homes. Tapping a row is handled by GroupListItemClickListener.
 */
public class SettingsGroupHomeListActivity extends BaseActivity
{
    /**
     * Sync events that can change which groups exist or how they look. They are subscribed only
     * while the screen is resumed.
     */
    static final NotificationType2[] NOTIFY_TYPES = {
            NotificationType2.BLOCK_CONTACT,
            NotificationType2.UNBLOCK_CONTACT,
            NotificationType2.ADD_CONTACT,
            NotificationType2.UPDATE_CONTACT,
            NotificationType2.NOTIFIED_UPDATE_PROFILE,
            NotificationType2.NOTIFIED_UNREGISTER_USER,
            NotificationType2.LEAVE_GROUP,
            NotificationType2.UPDATE_GROUP,
            NotificationType2.ACCEPT_GROUP_INVITATION,
            NotificationType2.CREATE_GROUP,
            NotificationType2.NOTIFIED_UPDATE_GROUP,
            NotificationType2.NOTIFIED_KICKOUT_FROM_GROUP,
            NotificationType2.NOTIFIED_ACCEPT_GROUP_INVITATION,
            NotificationType2.NOTIFIED_LEAVE_GROUP,
    };

    Header header;
    ListView listView;
    GroupListAdapter adapter;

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
        adapter = new GroupListAdapter(this, activityContext);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new GroupListItemClickListener(this));
        listView.setAdapter(adapter);

        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
    }

    /**
     * Loads the list on the shared background executor so the UI thread is not blocked.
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
        // The list is loaded here rather than in onCreate, so it is rebuilt every time the screen
        // returns.
        refreshGroups();

        BroadcastHelper.registerReceiver(this, receiver, new IntentFilter("jp.quatenex.line.barato.common.GROUPHOME_DASHBOARD_UPDATED"));
        SyncManager.getInstance().subscribe(listener, NOTIFY_TYPES);

        AnalyticsTracker.getInstance().trackScreen("settings_groups");
    }

    @Override
    protected void onPause()
    {
        // Pairs with the registration in onResume, so no broadcasts or sync events reach a paused
        // screen.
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
