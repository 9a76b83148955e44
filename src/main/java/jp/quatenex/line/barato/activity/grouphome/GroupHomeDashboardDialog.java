/*
 * Shows the user's groups in a full-screen translucent dialog with a two-column grid, and keeps at
 * most one such dialog in a static field that showDashboard replaces and dismissDashboard clears.
 * register starts a background load and subscribes an update receiver to a dashboard-update
 * broadcast and a listener to the sync operations in notificationTypes. It then marks the dialog
 * active; unregister pauses image loading, undoes both subscriptions and marks it inactive. The
 * host calls pauseDashboard and resumeDashboard around its own lifecycle, and onStop unregisters
 * and drops the static reference. Grid taps open a home or the group form, long presses open a
 * per-group action sheet, and the title opens a manage sheet.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.group.GroupFormActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.main.MainHeaderController;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.MainMenu;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.GroupListItem;
import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;
import unnamed.AccountManager;
import unnamed.BroadcastHelper;
import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;
import unnamed.DisplayUtils;
import unnamed.EventListener;
import unnamed.SyncManager;
import unnamed.OperationType;

public class GroupHomeDashboardDialog extends Dialog implements
		View.OnClickListener
{
	/**
	 * The dialog currently shown; the static entry points read and replace it while holding the
	 * class lock, and onStop also sets it to null.
	 */
	private static GroupHomeDashboardDialog instance = null;

	private GridView gridView;
	private View emptyView;

	/**
	 * Sync operation types passed to SyncManager in register: contact block, unblock, add and
	 * update, profile and unregistration notices, and group create, update, leave, invitation and
	 * kickout events.
	 */
	private final static OperationType[] notificationTypes = {
			OperationType.BLOCK_CONTACT, OperationType.UNBLOCK_CONTACT,
			OperationType.ADD_CONTACT, OperationType.UPDATE_CONTACT,
			OperationType.NOTIFIED_UPDATE_PROFILE,
			OperationType.NOTIFIED_UNREGISTER_USER,
			OperationType.LEAVE_GROUP, OperationType.UPDATE_GROUP,
			OperationType.ACCEPT_GROUP_INVITATION,
			OperationType.CREATE_GROUP,
			OperationType.NOTIFIED_UPDATE_GROUP,
			OperationType.NOTIFIED_KICKOUT_FROM_GROUP,
			OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION,
			OperationType.NOTIFIED_LEAVE_GROUP };

	TextView titleView;
	GroupHomeListAdapter adapter;

	Activity activity;

	Context context;

	ActionSheetDialog dialog;

	/**
	 * Group id of the item whose action sheet was last opened, stored together with dialog in
	 * onGroupItemLongClick.
	 */
	String pendingUserId;

	final Handler handler = new Handler();

	boolean loading = false;

	/**
	 * Set by register and cleared by unregister and by both static teardown paths before they
	 * dismiss.
	 */
	private boolean active = true;

	/**
	 * True while the host activity is finishing or the dialog is unregistered, which also covers
	 * the time between pauseDashboard and resumeDashboard.
	 */
	protected final boolean isFinishingOrInactive()
	{
		return this.activity.isFinishing() || !this.active;
	}

	private GroupHomeDashboardDialog(Activity activity)
	{
		// Theme_Translucent_NoTitleBar gives a window without a title bar through whose
		// transparent areas the activity stays visible.
		super(activity, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = activity;
		this.activity = activity;
		// Only a MainActivity host supplies a main menu; with any other host mainMenu stays null
		// and runGroupTask skips hiding it.
		if (activity instanceof MainActivity)
		{
			this.mainMenu = ((MainActivity) activity).mainMenu;
		}
	}

	/**
	 * Hides the main menu when there is one, then hands the group id and grid position to a
	 * GroupTaskRunnable on the shared legacy executor so the work runs off the calling thread.
	 */
	final void runGroupTask(String groupId, int position)
	{
		if (this.mainMenu != null)
		{
			this.mainMenu.hide();
		}
		ExecutorType executorType = ExecutorType.BASEACTIVITY;
		ThreadPoolManager.getSharedExecutorLegacy().execute(
				new GroupTaskRunnable(this, groupId, position));
	}

	/**
	 * Chooses the action by the adapter item's kind: the my-home cell opens the current account's
	 * home, the add cell opens the group form with the friend-list flag false, and a group cell
	 * opens GroupHomeActivity for the holder's mid; an item of none of these kinds is ignored.
	 */
	final void onGroupItemClick(GroupGridViewHolder holder, int position)
	{
		GroupListItem item = (GroupListItem) this.adapter.getItem(position);
		if (item.isMyHome())
		{
			String mid = AccountManager.getInstance().getMid();
			ActivityLauncher.startMyHome(this.context, mid,
					GroupSourceType.GROUPS);
		}
		else if (item.isAddButton())
		{
			this.context.startActivity(GroupFormActivity.newIntentWithFriendList(
					this.context, false));
		}
		else if (item.isGroupItem())
		{
			Intent intent = GroupHomeActivity.createIntent(this.context,
					holder.item.mid, holder.item.isGroup, null,
					GroupSourceType.GROUPS);
			this.activity.startActivity(intent);
		}
	}

	// Long press on a group outside edit mode opens its action menu.
	final void onGroupItemLongClick(GroupGridViewHolder holder, int position)
	{
		// The edit-mode check and the kind check use the adapter item, while the menu contents
		// below come from the holder's item.
		if (!this.adapter.editMode
				&& ((GroupListItem) this.adapter.getItem(position)).isGroupItem())
		{
			AlertDialogBuilder builder = new AlertDialogBuilder(context);
			// The sheet has three entries, or four when the holder's item has isGroup set, with
			// the extra entry second; the click listener gets the same flag because entry indexes
			// differ between the two lists.
			CharSequence[] items = { context.getString(2131166955),
					context.getString(2131166953),
					context.getString(R.string.common_leave_group) };
			CharSequence[] favoriteItems = { context.getString(2131166955),
					context.getString(2131166956),
					context.getString(2131166953),
					context.getString(R.string.common_leave_group) };
			String groupId = holder.item.mid;
			String groupName = holder.item.title;
			boolean favorite = holder.item.isGroup;
			builder.setItems(favorite ? favoriteItems : items,
					new GroupMenuClickListener(this, groupId, favorite,
							groupName, position));
			builder.setCancelable(true);
			builder.setOnDismissListener(new GroupMenuDismissListener(this));
			ActionSheetDialog menu = builder.create();
			menu.show();
			// Stored after the sheet is shown, so both refer to the menu that is currently open.
			this.pendingUserId = groupId;
			this.dialog = menu;
		}
	}

	/**
	 * Builds and themes the layout and wires every listener before calling register last, so the
	 * load and subscriptions start only once the grid and adapter exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_home_dashboard_dialog_fragment);
		ThemeManager.applyViewTheme(
				findViewById(R.id.group_home_dashboard_root_view),
				ThemeKey.GROUP_DASHBOARD);

		DisplayUtils.setNavigationBarColor(getContext(), getWindow());
		findViewById(R.id.group_home_dashboard_title_dashboard).setOnClickListener(
				this);

		View backButton = findViewById(R.id.group_home_dashboard_back_button);
		ViewGroup.LayoutParams layoutParams = backButton.getLayoutParams();
		layoutParams.height = context.getResources().getDimensionPixelSize(
				R.dimen.GlobalMargin3x);
		backButton.setLayoutParams(layoutParams);
		backButton.setOnClickListener(this);
		final ImageView buttonView = (ImageView) findViewById(R.id.group_home_dashboard_divide_output);

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) buttonView
				.getLayoutParams();
		// A 48 dp right margin, converted to pixels for the current density.
		params.rightMargin = DisplayUtils.dpToPx(48.0F);
		buttonView.setLayoutParams(params);

		this.titleView = ((TextView) findViewById(R.id.dashboard_title));

		this.emptyView = findViewById(R.id.group_home_dashboard_nodata_textview);

		this.gridView = ((GridView) findViewById(R.id.group_home_dashboard_gridview));
		// Half the screen width per column, e.g. a 1080 px wide screen gives 540 px columns, which
		// yields the two-column grid.
		this.gridView.setColumnWidth(DisplayUtils.getScreenWidth() / 2);

		// Starts empty; items arrive through the load that register starts.
		this.adapter = new GroupHomeListAdapter(context,
				new ArrayList<GroupListItem>());
		this.gridView.setAdapter(this.adapter);

		this.gridView.setOnItemClickListener(new ItemClickListener(this));

		this.gridView.setOnItemLongClickListener(new ItemLongClickListener(this));

		setOnDismissListener(new DismissListener(this));

		setCanceledOnTouchOutside(true);

		register();
	}

	/**
	 * Under the class lock, marks any existing dialog inactive, unregisters and dismisses it,
	 * swallowing exceptions so a stale dialog cannot block the new one, then creates and shows a
	 * dialog for the given activity; show runs onCreate, which registers.
	 */
	public static void showDashboard(Activity activity)
	{
		synchronized (GroupHomeDashboardDialog.class)
		{
			if (instance != null)
			{
				try
				{
					instance.active = false;
					instance.unregister();
					instance.dismiss();
				}
				catch (Exception e)
				{
				}
			}
			instance = new GroupHomeDashboardDialog(activity);
			instance.show();
		}
	}

	/**
	 * Same teardown as showDashboard with no replacement; clearing instance makes later pause and
	 * resume calls do nothing.
	 */
	public static void dismissDashboard()
	{
		synchronized (GroupHomeDashboardDialog.class)
		{
			if (instance != null)
			{
				try
				{
					instance.active = false;
					instance.unregister();
					instance.dismiss();
				}
				catch (Exception e)
				{
				}
				instance = null;
			}
		}
	}

	/**
	 * Re-registers only a dialog that is still showing, which reloads data and restores
	 * subscriptions after pauseDashboard.
	 */
	public static void resumeDashboard()
	{
		synchronized (GroupHomeDashboardDialog.class)
		{
			if (instance != null && instance.isShowing())
			{
				instance.register();
			}
		}
	}

	public static void pauseDashboard()
	{
		synchronized (GroupHomeDashboardDialog.class)
		{
			if (instance != null && instance.isShowing())
			{
				instance.unregister();
			}
		}
	}

	/**
	 * Runs however the dialog was closed: deselects the header's group button, unregisters, lets
	 * the adapter resume the image loading that unregister paused, and drops the static reference.
	 */
	@Override
	public void onStop()
	{
		Header header = MainHeaderController.getInstance().header;
		if (header != null)
		{
			header.getGroupButton().setSelected(false);
		}
		unregister();
		this.adapter.resumeImageLoading();
		instance = null;
		super.onStop();
	}

	/**
	 * Each call starts a fresh load before subscribing, so resuming also refreshes the grid, and
	 * each call records a screen view.
	 */
	private void register()
	{
		loadData();
		BroadcastHelper.registerReceiver(
				context,
				this.updateReceiver,
				new IntentFilter(
						"jp.quatenex.line.barato.common.GROUPHOME_DASHBOARD_UPDATED"));

		SyncManager.getInstance().subscribe(
				this.groupUpdateListener,
				notificationTypes);
		active = true;
		AnalyticsTracker.getInstance().trackScreen("timeline_groups");
	}

	private void unregister()
	{
		this.adapter.imageLoader.pauseLoading();
		BroadcastHelper.unregisterReceiver(context, this.updateReceiver);
		SyncManager.getInstance().unsubscribe(this.groupUpdateListener);
		active = false;
	}

	/**
	 * Field initializers run before the constructor body, so this receiver and the listener below
	 * exist before onCreate calls register.
	 */
	private BroadcastReceiver updateReceiver = new UpdateReceiver(this);

	private final EventListener groupUpdateListener = new GroupUpdateListener(
			this, this.handler);

	MainMenu mainMenu;

	final void loadData()
	{
		ExecutorType executorType = ExecutorType.BASEACTIVITY;
		ThreadPoolManager.getSharedExecutorLegacy().execute(new LoadDataRunnable(this));
	}

	/**
	 * Shows the no-data text when the adapter holds two or fewer items, e.g. a count of 2 shows it
	 * and a count of 3 hides it.
	 */
	public final void updateEmptyView()
	{
		this.emptyView
				.setVisibility(adapter.getCount() <= 2 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.group_home_dashboard_title_dashboard:
		{
			// Records the manage event, then opens a three-entry sheet whose clicks
			// ManageMenuClickListener handles by index.
			AnalyticsTracker.getInstance().trackEvent(TrackingEvent.GROUPS_GROUPS_MANAGE, null);
			AlertDialogBuilder dialog = new AlertDialogBuilder(context);
			dialog.setItems(new CharSequence[] {
					context.getString(R.string.common_create_chatroom),
					context.getString(R.string.common_edit_groups),
					context.getString(R.string.common_leave_group) },
					new ManageMenuClickListener(this));
			dialog.setCancelable(true);
			ActionSheetDialog d = dialog.create();
			d.show();
			break;
		}
		case R.id.group_home_dashboard_back_button:
		{
			// The back button behaves like the system back key.
			onBackPressed();
			break;
		}
		default:
			break;
		}
	}
}
