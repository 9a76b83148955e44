/*
 * Builds the friends settings screen. It has two privacy toggles, a contact-sync row, and entries
 * for hidden and blocked users with count badges. refreshState copies the stored privacy flags,
 * the last sync time and database counts into these views, and onResume calls it each time the
 * screen returns. Toggle presses go to onAddFriendsClick and onAllowOthersClick. These either show
 * one of the numbered dialogs from onCreateDialog or send an UpdateSettingsTask whose callback
 * posts back through the shared handler. A ContactOperationListener built with that handler is
 * registered only between onResume and onPause.
 */
package unnamed;


import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.BaseSettingCategoryTitleView;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import android.app.ProgressDialog;
import jp.quatenex.line.barato.common.view.DialogUtil;


public final class FriendsSettingsFragment extends BaseFragment
{
    /**
     * Like the other button fields, this is null unless onCreateView finds the settings list.
     * refreshState dereferences it, so the layout must contain that list.
     */
    SettingButton addFriendsButton;
    SettingButton allowOthersButton;
    
    final Handler handler;
    /**
     * Set to 0 by the constructor and not read by the methods here.
     */
    long lastSyncTime;
    Context context;
    SettingsBaseFragmentActivity settingsActivity;
    /**
     * Created lazily by requestPrivacyUpdate and then reused for every privacy update.
     */
    private ResultCallback4 privacyUpdateCallback;
    private View syncLayout;
    private ImageButton syncButton;
    private TextView syncStatusText;
    private TextView syncDateView;
    private SettingButton hiddenUsersButton;
    private SettingButton blockedUsersButton;

    /**
     * The handler binds to the constructing thread, and API callbacks post results through it.
     * contactChangeListener is built once so the same instance is added in onResume() and removed in onPause().
     */
    public FriendsSettingsFragment()
    {
        handler = new Handler();
        lastSyncTime = 0L;
        syncContactsDialogListener = new SyncContactsDialogListener(this);
        searchByPhoneDialogListener = new SearchByPhoneDialogListener(this);
        allowOthersDialogListener = new AllowOthersDialogListener(this);
        syncErrorDialogListener = new PhoneRequiredDialogListener(this);
        contactChangeListener = new ContactOperationListener(this, handler);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        super.onCreateView(inflater, container, bundle);
        context = getActivity();
        settingsActivity = (SettingsBaseFragmentActivity)getActivity();
        View view = inflater.inflate(2130903598, container, false);
        Header header = (Header)view.findViewById(2131623953);
        header.setTitle(getString(2131167649));
        ProfileStore.isChinaRegion();
        ViewGroup settingsList = (ViewGroup)view.findViewById(2131624910);
        if(settingsList != null)
        {
            // The category title goes in at index 0 and the add-friends toggle at index 1, ahead
            // of whatever the layout already holds. The later buttons are appended at the end.
            settingsList.addView(new BaseSettingCategoryTitleView(context, 2131167555), 0);
            addFriendsButton = (new SettingButton(context, 2131167559)).setOnToggleListener(new AddFriendsToggleListener(this));
            addFriendsButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_FRIENDS_ADDFRIENDS);
            settingsList.addView(addFriendsButton, 1);
            syncLayout = view.findViewById(2131626155);
            allowOthersButton = ((new SettingButton(context, 2131167562)).setOnToggleListener(new AllowOthersToggleListener(this))).setSubTextRes(2131167563);
            allowOthersButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_FRIENDS_ALLOWOTHERS);
            settingsList.addView(allowOthersButton);
            syncButton = (ImageButton)view.findViewById(2131626156);
            syncButton.setOnClickListener(new SyncButtonClickListener(this));
            syncStatusText = (TextView)view.findViewById(2131626157);
            syncDateView = (TextView)view.findViewById(2131626158);
            settingsList.addView(new BaseSettingCategoryTitleView(context, 2131166457));
            // The trailing int argument is passed straight to SettingButton, and its meaning is
            // defined there.
            hiddenUsersButton = new SettingButton(context, 2131167659, 7);
            hiddenUsersButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_FRIENDS_HIDDENUSERS);
            settingsList.addView(hiddenUsersButton);
            blockedUsersButton = new SettingButton(context, 2131167596, 6);
            blockedUsersButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_FRIENDS_BLOCKEDUSERS);
            settingsList.addView(blockedUsersButton);
        }
        return view;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        refreshState();
        // Listens only for block, unblock and settings updates, the events that change counts or
        // toggles. onPause() removes the listener.
        OperationType[] operationTypes = new OperationType[3];
        operationTypes[0] = OperationType.BLOCK_CONTACT;
        operationTypes[1] = OperationType.UNBLOCK_CONTACT;
        operationTypes[2] = OperationType.UPDATE_SETTINGS;
        ObserverRegistry.getInstance().register(contactChangeListener, operationTypes);
        AnalyticsTracker.getInstance().trackScreen("settings_friends");
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        ObserverRegistry.getInstance().unregister(contactChangeListener);
    }

    final void refreshState()
    {
        // Sending contacts also controls whether the sync row is visible at all.
        boolean enabled = AppPrivacySettings.isAllowSendContact();
        if(enabled)
        {
            addFriendsButton.setToggleChecked(true);
            syncLayout.setVisibility(View.VISIBLE);
        } else
        {
            addFriendsButton.setToggleChecked(false);
            syncLayout.setVisibility(View.GONE);
        }
        allowOthersButton.setToggleChecked(AppPrivacySettings.isAllowAddMe());
        long lastSync = AppPrivacySettings.getLastSyncedTime();
        // A stored time of 0 is treated as never synced. The date view becomes INVISIBLE rather
        // than GONE, so it keeps its space in the layout.
        if(lastSync == 0L)
        {
            syncButton.setBackgroundResource(2130840237);
            syncStatusText.setText(2131167561);
            syncDateView.setVisibility(View.INVISIBLE);
        } 
        else
        {
            syncButton.setBackgroundResource(2130839476);
            syncStatusText.setText(2131167558);
            // The Long is read as epoch milliseconds. It prints as four-digit year, month and day
            // separated by slashes, then the 24-hour time as hours:minutes.
            syncDateView.setText(String.format("%1$tY/%1$tm/%1$td %1$tR", new Object[] {
                Long.valueOf(lastSync)
            }));
            syncDateView.setVisibility(View.VISIBLE);
        }
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        // Both BLOCKED and BLOCKED_RECOMMENDED contacts count toward the blocked badge.
        blockedUsersButton.setBadgeCount(ContactDao.countContactsByStatus(database, BuddyStatus.BLOCKED, BuddyStatus.BLOCKED_RECOMMENDED));
        hiddenUsersButton.setBadgeCount(ContactDao.countHiddenFriends(database));
    }

    final void onAddFriendsClick()
    {
        // Checks run in priority order. With no phone on the profile, dialog 103 is shown. A
        // checked toggle is switched off on the server. Without prior confirmation, dialog 100
        // asks first. Only a confirmed user goes straight to syncContacts.
        if(!ProfileStore.hasPhone())
        {
            settingsActivity.showDialog(103);
        } else
        if(addFriendsButton.isToggleChecked())
        {
            requestPrivacyUpdate(SettingFlag.PRIVACY_SYNC_CONTACTS, false);
        } else
        if(AppPrivacySettings.isConfirmedSendContact())
        {
            syncContacts();
        } else
        {
            settingsActivity.showDialog(100);
        }
    }

    /**
     * Uses the same priority order as onAddFriendsClick. Here confirmation is tracked separately
     * through isConfirmedAddMe, and dialog 102 asks for it.
     */
    final void onAllowOthersClick()
    {
        if(!ProfileStore.hasPhone())
        {
            settingsActivity.showDialog(103);
        } else
        if(allowOthersButton.isToggleChecked())
        {
            setSearchByPhone(false);
        } else
        if(AppPrivacySettings.isConfirmedAddMe())
        {
            setSearchByPhone(true);
        } else
        {
            settingsActivity.showDialog(102);
        }
    }

    final void syncContacts()
    {
        // Always sends "true" and creates a new SyncContactsCallback for each call, unlike
        // requestPrivacyUpdate.
        settingsActivity.helper.showProgress();
        ApiClient apiClient = ApiClient.getInstance();
        UpdateSettingsTask task = new UpdateSettingsTask(SettingFlag.PRIVACY_SYNC_CONTACTS, "true", new SyncContactsCallback(this, handler));
        apiClient.execute(task);
    }

    final void setSearchByPhone(boolean enabled)
    {
        requestPrivacyUpdate(SettingFlag.PRIVACY_SEARCH_BY_PHONE_NUMBER, enabled);
    }

    private void requestPrivacyUpdate(SettingFlag flag, boolean value)
    {
        settingsActivity.helper.showProgress();
        ApiClient apiClient = ApiClient.getInstance();
        // The boolean is sent as the text "true" or "false".
        String settingValue = String.valueOf(value);
        if(privacyUpdateCallback == null)
        {
            privacyUpdateCallback = new PrivacyUpdateCallback(this, handler);
        }
        UpdateSettingsTask task = new UpdateSettingsTask(flag, settingValue, privacyUpdateCallback);
        apiClient.execute(task);
    }

    final void showSyncProgress(boolean flag)
    {
    	// The sync is started before the dialog is configured. If start throws
    	// AlreadySynchronizingException, no progress dialog is shown and an error dialog is built
    	// from the exception instead.
    	try
    	{
            final ProgressDialog progress = new ProgressDialog(context);
            BuddySyncManager.getInstance().start(flag, new FriendsSyncCallback(progress, this), true);
            progress.setMessage(getResources().getString(2131167472));
            // Style 1 is the platform's horizontal bar style. With max 100, progress is shown as a
            // percentage.
            progress.setProgressStyle(1);
            progress.setMax(100);
            progress.setCancelable(true);
            // The back key can cancel and triggers SyncCancelListener, but a touch outside the
            // dialog cannot.
            progress.setCanceledOnTouchOutside(false);
            progress.setOnCancelListener(new SyncCancelListener(this));
            progress.show();
        } catch(AlreadySynchronizingException exception)
        {
            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(context, exception, null);
        }
    }

    @Override
    public final Dialog onCreateDialog(int id)
    {
    	Dialog dialog = null;
        // Ids 100 to 103 each get a dialog whose positive button runs the matching listener. Ids
        // 100 and 101 share a message but use different listeners. Any other id returns null.
        switch(id)
        {
        case 100: 
            dialog = DialogUtil.create(context, null, getString(2131167557), Integer.valueOf(2131166292), syncContactsDialogListener, Integer.valueOf(2131166313), null);
            break;

        case 101: 
            dialog = DialogUtil.create(context, null, getString(2131167557), Integer.valueOf(2131166292), searchByPhoneDialogListener, Integer.valueOf(2131166313), null);
            break;

        case 102:
            dialog = DialogUtil.create(context, null, getString(2131167556), Integer.valueOf(2131166292), allowOthersDialogListener, Integer.valueOf(2131166313), null);
            break;

        case 103: 
            dialog = DialogUtil.create(context, null, getString(2131167565), Integer.valueOf(2131167564), syncErrorDialogListener, Integer.valueOf(2131166003), null);
            break;
        }
        
        return dialog;
    }

    private DialogInterface.OnClickListener syncContactsDialogListener;
    private DialogInterface.OnClickListener searchByPhoneDialogListener;
    private DialogInterface.OnClickListener allowOthersDialogListener;
    private DialogInterface.OnClickListener syncErrorDialogListener;
    /**
     * Kept final and reused so that unregister in onPause removes the same object that onResume
     * registered.
     */
    private final SettingsObserver contactChangeListener;

}
