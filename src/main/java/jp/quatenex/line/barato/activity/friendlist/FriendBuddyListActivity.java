/*
 * Runs a buddy list screen with a search box and a header button, and ties its loading to the
 * activity lifecycle. onCreate finds the views and attaches the adapter and list listeners.
 * onStart and onStop take and release buddy connection 4. onResume registers the badge receiver,
 * starts two loads and refreshes the adapter, and onPause unregisters the receiver and dismisses
 * any open loadTask dialog. The handler created with the activity is shared with dataListener.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.SearchBoxView;
import jp.quatenex.line.barato.service.LocalServiceConnectionManager;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AnalyticsTracker;
import unnamed.BroadcastHelper;
import unnamed.ResultCallback4;

public class FriendBuddyListActivity extends BaseActivity
{
	/**
	 * Bound to the looper of the thread that constructs the activity; dataListener receives this
	 * same instance.
	 */
	final Handler handler = new Handler();
	private SearchBoxView searchBox;
	private ListView listView;
	/**
	 * Registered in onResume and unregistered in onPause, so it only receives badge broadcasts
	 * while the screen is resumed.
	 */
	private final BroadcastReceiver badgeReceiver = new BadgeReceiver(this);
	BuddyAdapter buddyAdapter;
	Header header;
	final ProfileDialogCallback profileCallback = new ProfileCallback(this);
	ProfileDialog profileDialog;
	/**
	 * May stay null; onPause dismisses its dialog only once one has been assigned.
	 */
	FriendActionDialog loadTask;
	final ResultCallback4 dataListener = new DataCallback(this, handler);

	// Sets the header's right button description, extended while searching
	static void updateRightButtonDescription(FriendBuddyListActivity activity, boolean searching)
	{
		String title = activity.getString(2131165256);
		String action = activity.getString(2131165323);
		// While searching, the first two strings are format arguments to a third string; otherwise
		// the first string is used alone.
		String description = searching ? activity.getString(2131165355, title, action) : title;
		activity.header.setRightButtonContentDescription(description);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.friendbuddylist);

		listView = (ListView) findViewById(R.id.buddylist_view);

		header = ((Header) findViewById(R.id.header_main));
		header.setRightButtonOnClickListener(new HeaderRightButtonListener(this));

		searchBox = (SearchBoxView) findViewById(R.id.search_box);
		searchBox.setOnSearchListener(new SearchListener(this));
		// buddyAdapter is only assigned here, so the adapter and the list listeners are set up
		// once per activity instance.
		if (buddyAdapter == null)
		{
			buddyAdapter = new BuddyAdapter(this);
			listView.setAdapter(buddyAdapter);
			listView.setEmptyView(findViewById(R.id.empty_box));
			listView.setOnItemLongClickListener(new ItemLongClickListener(this));
			listView.setOnItemClickListener(new ItemClickListener(this));
		}
		// Runs after setContentView, so the inflated views already exist when the theme is
		// applied.
		ThemeManager.applyThemeToActivity(this, ThemeKey.VIEW_COMMON, ThemeKey.FRIENDLIST_COMMON);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction("jp.quatenex.line.barato.common.UPDATE_BADGE_OF_BUDDY");
		// A fresh filter is built on each resume; pairing with the unregister in onPause keeps
		// registrations from stacking.
		BroadcastHelper.registerReceiver(this, badgeReceiver, intentfilter);
		// Two independent loads start on every resume, one on the shared executor and one as an
		// AsyncTask; neither waits for the other.
		loadFriendsInBackground();
		loadBuddyListTask();
		if (buddyAdapter != null)
		{
			// Refreshes with what the adapter holds now, without waiting for the loads above.
			buddyAdapter.refresh();
		}
		AnalyticsTracker.getInstance().trackScreen("friends_oalist");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The same id, 4, must be passed to unbindBuddyConnection in onStop to release what is
		// taken here.
		LocalServiceConnectionManager.getBuddyConnection(4);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		LocalServiceConnectionManager.unbindBuddyConnection(4);
	}

	final void loadFriendsInBackground()
	{
		ExecutorType executorType = ExecutorType.BASEACTIVITY;
		ThreadPoolManager.getSharedExecutorLegacy().execute(new LoadFriendsRunnable(this));
	}

	final void loadBuddyListTask()
	{
		// An AsyncTask instance can run only once, so each call creates a new task.
		new LoadBuddyListTask(this).execute(new Void[] {});
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		BroadcastHelper.unregisterReceiver(this, badgeReceiver);
		if (loadTask != null)
		{
			loadTask.dismissDialog();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (buddyAdapter != null)
		{
			// Cleared before release, and only when onCreate created an adapter.
			buddyAdapter.clear();
			buddyAdapter.release();
		}
	}
}
