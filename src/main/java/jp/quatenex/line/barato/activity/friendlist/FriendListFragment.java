/*
 * Runs the friends tab of the main screen: createView builds a FriendListFriendView and registers
 * a broadcast receiver, a main-event listener and, if allowed, a contacts observer, which
 * onDestroyView removes again. While the tab is in front, two listeners are subscribed to
 * SyncManager and a list reload is scheduled; hiding the tab unsubscribes them and closes any open
 * dialogs. Block, hide and delete each go confirm dialog, then a listener, then blockContact,
 * hideContact or deleteFriend, which show a modal progress dialog and run a request on
 * SharedExecutor. requestCallback then clears the progress and reloads the list or shows an error.
 * createView must run before the visibility hooks, because they use friendListView without a null
 * check.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.line.barato.activity.group.GroupInvitationDialog;
import jp.quatenex.line.barato.activity.main.BaseMainFragment;
import jp.quatenex.line.barato.activity.main.ListenerRegistry;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.main.MainEventListener;
import jp.quatenex.line.barato.activity.main.MainTab;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;
import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.HeaderSearchBoxView;
import jp.quatenex.line.barato.service.LocalServiceConnectionManager;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.AnalyticsTracker;
import jp.quatenex.line.barato.AppConfig;
import unnamed.AutoScroller;
import unnamed.BroadcastHelper;
import unnamed.Buddy;
import unnamed.BuddyEntry;
import unnamed.ContactSetting;
import unnamed.UpdateContactTask;
import unnamed.BlockContactRequest;
import unnamed.EventListener;
import unnamed.LeaveGroupHandler;
import unnamed.NeloReporter;
import unnamed.NotificationHelper;
import unnamed.OperationType;
import unnamed.ResultCallback4;
import unnamed.SharedExecutor;
import unnamed.SyncManager;

public final class FriendListFragment extends BaseMainFragment {
	/**
	 * Operation types delivered to blockEventListener while the tab is in front; they cover
	 * contact, profile and group changes.
	 */
	private static final OperationType[] BLOCK_EVENT_TYPES = { OperationType.BLOCK_CONTACT,
			OperationType.UNBLOCK_CONTACT, OperationType.NOTIFIED_UNREGISTER_USER,
			OperationType.NOTIFIED_REGISTER_USER, OperationType.NOTIFIED_UPDATE_PROFILE,
			OperationType.ADD_CONTACT, OperationType.UPDATE_CONTACT, OperationType.UPDATE_PROFILE,
			OperationType.LEAVE_GROUP, OperationType.UPDATE_GROUP, OperationType.ACCEPT_GROUP_INVITATION,
			OperationType.REJECT_GROUP_INVITATION, OperationType.CREATE_GROUP,
			OperationType.NOTIFIED_UPDATE_GROUP, OperationType.NOTIFIED_KICKOUT_FROM_GROUP,
			OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION, OperationType.NOTIFIED_INVITE_INTO_GROUP,
			OperationType.NOTIFIED_CANCEL_INVITATION_GROUP, OperationType.NOTIFIED_LEAVE_GROUP };;
	/** The events that change what the friends tab lists, for screens that show friends too. */
	public static final OperationType[] THEME_TARGETS = BLOCK_EVENT_TYPES.clone();
	/**
	 * Operation types delivered to inviteEventListener; three of them also appear in
	 * BLOCK_EVENT_TYPES, so both listeners are subscribed to those.
	 */
	private static final OperationType[] INVITE_EVENT_TYPES = { OperationType.INVITE_INTO_GROUP,
			OperationType.NOTIFIED_UNREGISTER_USER, OperationType.NOTIFIED_INVITE_INTO_GROUP,
			OperationType.NOTIFIED_CANCEL_INVITATION_GROUP, OperationType.NOTIFIED_RECOMMEND_CONTACT };
	/**
	 * Built in createView; several methods dereference it without a null check, so it must exist
	 * before they run.
	 */
	FriendListFriendView friendListView;
	/**
	 * Holds at most one progress dialog: showProgress creates a new one only when none is showing,
	 * and dismissProgress always clears the field.
	 */
	private ProgressDialog progressDialog;
	FriendActionDialog loader;
	/**
	 * Reset to false each time the tab comes to front; showList applies the current value to the
	 * view.
	 */
	private boolean editMode;
	/**
	 * True from coming to front until onHiddenHook clears it; showGroupDialog opens a dialog only
	 * while it is set.
	 */
	boolean active;
	private AlertDialog alertDialog;
	SearchController searchController;

	/**
	 * Bound to the looper of the thread that constructs the fragment; the sync listeners, the
	 * request callback and the delayed refresh all use it.
	 */
	final Handler handler = new Handler();
	private final EventListener blockEventListener = new FriendListRefreshObserver(this, handler);
	private final EventListener inviteEventListener = new FriendListReloadObserver(this, handler);
	private FriendListActions itemClickListener = new FriendListActionHandler(this);

	ProfileDialog profileDialog;
	final ProfileDialogCallback profileClickListener = new FriendListReloadOnDismiss(this);

	GroupInvitationDialog groupDialog;
	private InviteListener inviteListener = new FriendListLayoutHelper(this);

	AutoScroller listController;
	/**
	 * One callback shared by the block, hide and delete requests, so each completion clears the
	 * same progress dialog.
	 */
	final ResultCallback4 requestCallback = new FriendRequestCallback(this, handler);

	private BroadcastReceiver updateReceiver = new FriendListBroadcastReceiver(this);
	/**
	 * Stays null unless contact access was allowed when the view was created; onDestroyView
	 * unregisters it only when set.
	 */
	ContentObserver contactObserver;

	private MainEventListener mainEventListener = new FriendListEventHandler(this);

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.createView(inflater, container, savedInstanceState);
		setHasOptionsMenu(true);

		// The inflated root replaces container: the friend view is added to it, and it is what
		// createView returns.
		this.container = (ViewGroup) inflater.inflate(R.layout.fragment_friend_list, null);

		NeloReporter.logCallerStack();

		IntentFilter filter = new IntentFilter("jp.quatenex.line.barato.common.UpdatedNewGroupboardBadge");
		filter.addAction("jp.quatenex.line.barato.common.UpdatedLocalizationSettings");

		BroadcastHelper.registerReceiver(context, updateReceiver, filter);

		// Reads whether the launching intent asked for the friend cursor to load in the
		// background; with no activity or no intent this is false.
		boolean loadByBg = getActivity() != null && getActivity().getIntent() != null ? getActivity().getIntent()
				.getBooleanExtra("EXTRA_LOAD_FRIEND_CURSOR_BY_BG", false) : false;
		// The view refreshes on creation only if the tab is already in front and background
		// loading was not requested, e.g. frontVisible true and extra false gives true.
		boolean refresh = frontVisible && !loadByBg;

		friendListView = new FriendListFriendView(context, refresh);
		friendListView.setOnFriendListItemClickListener(itemClickListener);
		this.container.addView(friendListView);

		friendListView.measure(-1, -1);

		ThemeManager.applyViewTheme(this.container, ThemeKey.MAIN_VIEW_COMMON);

		// Drives scrolling of the inner list view; onHiddenHook stops it.
		listController = new AutoScroller(friendListView.listView);

		ListenerRegistry.getInstance().register(this, mainEventListener);

		// With contact access allowed, the observer watches the phone-number URI and its
		// descendants; each change only marks the view as needing an update.
		if (AppConfig.getInstance().isContactAccessAllowed()) {
			contactObserver = new ContactChangeObserver(this);
			ApplicationHolder.getApplication()
					.getContentResolver()
					.registerContentObserver(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, true, contactObserver);
		}

		return this.container;
	}

	@Override
	public final void onPauseHook() {
		super.onPauseHook();

		// Releases the buddy service connection with argument 1, which onResumeHook requests again
		// with the same argument.
		LocalServiceConnectionManager.unbindBuddyConnection(1);
	}

	@Override
	public final void onStopHook() {
		// Delegates to onFrontVisibilityChanged, which itself calls the base onStopHook.
		onFrontVisibilityChanged(false);
	}

	@Override
	public final void onFrontVisibilityChanged(boolean visible) {
		super.onStopHook();
		// Everything below depends on the frontVisible field, not on the visible argument; visible
		// only chooses how the reload starts.
		if (frontVisible) {
			active = true;
			editMode = false;
			// When visible, the refresh task runs 300 ms later on the handler; otherwise
			// reloadFriends(true, true) queues a background reload at once.
			if (visible) {
				handler.postDelayed(new FriendListRefreshTask(this), 300L);
			} else {
				reloadFriends(true, true);
			}
			SyncManager syncManager = SyncManager.getInstance();
			// These subscriptions pair with the unsubscribes in onHiddenHook.
			syncManager.subscribe(blockEventListener, BLOCK_EVENT_TYPES);
			syncManager.subscribe(inviteEventListener, INVITE_EVENT_TYPES);

			AccessManager.getService().setContext(context);

			friendListView.hidePromotion();
			FriendListFriendView flfv = friendListView;
			// Gives the view a handler before the background layer task runs: the view's own
			// attached handler if it has one, otherwise a new Handler on the current thread.
			if (flfv.handler == null) {
				flfv.handler = flfv.getHandler();
				if (flfv.handler == null) {
					flfv.handler = new Handler();
				}
			}
			ExecutorType executorType = ExecutorType.BASEACTIVITY;
			ThreadPoolManager.getSharedExecutor().execute(new FriendListLayerTask(flfv));

			NotificationHelper.cancelNotification(context, 15880001);
			NeloReporter.resetLaunchFailures();

			AnalyticsTracker.getInstance().trackScreen("friends_list");
		}
	}

	@Override
	public final void onHiddenHook() {
		super.onHiddenHook();
		// friendListView is null if the view was never created, so the view calls are skipped.
		if (friendListView != null) {
			friendListView.hideSearch();
			friendListView.showPromotion();
		}
		SyncManager syncManager = SyncManager.getInstance();
		syncManager.unsubscribe(inviteEventListener);
		syncManager.unsubscribe(blockEventListener);
		// Each dialog is dismissed only if showing, an IllegalArgumentException from dismiss is
		// ignored, and finally always clears the reference, so the next show builds a new dialog.
		if (alertDialog != null) {
			try {
				if (alertDialog.isShowing()) {
					alertDialog.dismiss();
				}
			} catch (IllegalArgumentException localIllegalArgumentException) {
			} finally {
				alertDialog = null;
			}
		}
		if (searchController != null) {
			searchController.reset();
		}
		if (loader != null) {
			loader.dismissDialog();
		}
		if (profileDialog != null) {
			try {
				if (profileDialog.isShowing()) {
					profileDialog.dismiss();
				}
			} catch (IllegalArgumentException localIllegalArgumentException1) {
			} finally {
				profileDialog = null;
			}
		}
		if (listController != null) {
			listController.stop();
		}
		// Queues a background task only when the host is a MainActivity whose friend tab shows a
		// badge count above zero; otherwise nothing runs.
		if (getActivity() != null) {
			if ((getActivity() instanceof MainActivity)) {
				int badgeCount = ((MainActivity) getActivity()).getTabManager().getBadgeCount(MainTab.FRIEND);
				if (badgeCount > 0) {
					ExecutorType executorType = ExecutorType.BASEACTIVITY;
					ThreadPoolManager.getSharedExecutor().execute(new FriendListClearCacheTask(this));
				}
			}
		}
		// Cleared last, so showGroupDialog refuses to open from here on.
		active = false;
	}

	@Override
	public final void onResumeHook() {
		super.onResumeHook();

		LocalServiceConnectionManager.getBuddyConnection(1);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Removes each registration made in createView: the main-event listener, the broadcast
		// receiver and, if set, the contact observer.
		ListenerRegistry.getInstance().unregister(mainEventListener);
		BroadcastHelper.unregisterReceiver(context, updateReceiver);

		if (contactObserver != null) {
			ContentResolver contentResolver = ApplicationHolder.getApplication().getContentResolver();
			contentResolver.unregisterContentObserver(contactObserver);
		}

		friendListView.adapter.release();

		FriendListFriendView flfv = friendListView;
		if (flfv.adapter != null) {
			flfv.adapter.cancelLoading();
		}

		if (flfv.listView != null) {
			// Walks the list's children from the end down to index 0; the null check skips any
			// index with no child, and exceptions from clearing a thumbnail are ignored so
			// teardown goes on.
			for (int i = flfv.listView.getChildCount(); i >= 0; i--) {
				View v = flfv.listView.getChildAt(i);
				if (v != null) {
					if ((v instanceof FriendListRowView)) {
						try {
							((FriendListRowView) v).clearThumbnail();
						} catch (Exception localException) {
						}
					}
				}
			}
		}
	}

	@Override
	public final boolean canHandleBackPress() {
		// In search mode the back press cancels the search and is consumed; otherwise the base
		// class decides.
		if (friendListView != null) {
			if (friendListView.isSearchMode()) {
				friendListView.onClickCancelButton();
				return true;
			}
		}
		return super.canHandleBackPress();
	}

	final void showList() {
		friendListView.setVisibility(View.VISIBLE);
		// Reapplies the stored editMode, which coming to front resets to false.
		friendListView.setEditMode(editMode, false);
	}

	final void openChatHistory(final String groupId) {
		startActivity(ChatHistoryActivity.createIntent(context, ChatHistoryRequest.forGroup(groupId)));
	}

	final void openChatHistoryByMid(final String mid) {
		startActivity(ChatHistoryActivity.createIntent(context, ChatHistoryRequest.forChat(mid)));
	}

	final void openGroupHome(final String groupId) {
		final Intent intent = GroupHomeActivity.createIntent(context, /* mid */groupId,
				/* needsRefresh */true,
				/* tab */GroupHomeTab.TAB_MEMBER,
				/* groupSourceType */GroupSourceType.UNDEFINED);
		startActivity(intent);
	}

	final void showGroupDialog(final String mid) {
		// Opens only while the activity is not finishing and the tab is active; a dialog already
		// showing is dismissed first, so at most one is open.
		if (!this.activity.isFinishing() && this.active) {
			if (groupDialog != null && groupDialog.isShowing()) {
				try {
					groupDialog.dismiss();
				} catch (IllegalArgumentException e) {
				}
			}
			groupDialog = new GroupInvitationDialog(this.context, /* mid */mid);
			groupDialog.show();
		}
	}

	/**
	 * Returns true only when it created and showed a new dialog; if one is already showing it
	 * returns false, and each caller then shows an error dialog instead of sending a second
	 * request.
	 */
	private final boolean showProgress() {
		boolean showed = false;
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(getString(R.string.common_loading));
			// Not cancelable, so the user cannot close it before requestCallback does.
			progressDialog.setCancelable(false);
			progressDialog.show();
			showed = true;
		}
		return showed;
	}

	/**
	 * Does nothing when no dialog exists; otherwise it dismisses the dialog if showing, ignores
	 * IllegalArgumentException, and always nulls the field.
	 */
	final void dismissProgress() {
		if (progressDialog == null) {
			return;
		}
		try {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (IllegalArgumentException localIllegalArgumentException) {
		} finally {
			progressDialog = null;
		}
	}

	final void showDeleteConfirm(final BuddyEntry item) {
		// A null item shows no dialog; the confirm button's DeleteFriendListener starts the
		// delete.
		if (item == null) {
			return;
		}
		final Resources resources = getResources();
		DialogUtil.createYesOnlyDialog(context, null, resources.getString(R.string.Alert_Delete_buddy_No1,
				item.getThumbnailUrl()), new DeleteFriendListener(this, item));
	}

	final void deleteFriend(final String mid) {
		// Sends the request with requestCallback only when showProgress made a new dialog; if a
		// progress dialog is already up, e.g. a block still running, it shows an unknown-error
		// dialog and sends nothing.
		if (showProgress()) {
			SharedExecutor.getInstance().execute(new LeaveGroupHandler(mid, requestCallback));
			return;
		}
		DialogUtil.createUnknownErrorDialog(this.context, null);
	}

	final void showBlockConfirm(final Buddy item) {
		DialogUtil.createSingleButtonDialog(context, null, context.getString(R.string.Alert_MuteChat_No1,
				item.getFamilyName()), new BlockContactListener(this, item));
	}

	final void blockContact(final String mid, final ResultCallback4 listener) {
		// Uses the same progress guard as deleteFriend, but the caller supplies the callback;
		// BlockContactListener passes requestCallback.
		if (showProgress()) {
			SharedExecutor.getInstance().execute(new BlockContactRequest(mid, listener));
			return;
		}
		DialogUtil.createUnknownErrorDialog(this.context, null);
	}

	final void showHideConfirm(final Buddy item) {
		DialogUtil.createSingleButtonDialog(context, null, context.getString(R.string.Alert_HideFromBuddies_No1,
				item.getFamilyName()), new HideContactListener(this, item));
	}

	final void hideContact(final String mid) {
		// Hides the contact by setting its hide setting to the string "true" through
		// UpdateContactTask, under the same progress guard.
		if (showProgress()) {
			SharedExecutor.getInstance().execute(
					new UpdateContactTask(/* mid */mid, ContactSetting.CONTACT_SETTING_CONTACT_HIDE,
							Boolean.TRUE.toString(), requestCallback));
			return;
		}

		DialogUtil.createUnknownErrorDialog(this.context, null);
	}

	final void reloadFriends(boolean animation, boolean checkConfirmFlag) {
		// Does nothing with no view or a finishing activity; otherwise both flags go to a
		// background task, e.g. (true, true) on coming to front and (true, false) after a
		// successful request.
		if (friendListView == null || this.activity.isFinishing()) {
			return;
		}
		ExecutorType executorType = ExecutorType.BASEACTIVITY;
		ThreadPoolManager.getSharedExecutor().execute(new FriendListBackgroundRunnable(this, animation, checkConfirmFlag));
	}

	@Override
	public final HeaderSearchBoxView getSearchBox() {
		// Null until createView has built the view.
		return friendListView == null ? null : friendListView.getSearchBox();
	}
}
