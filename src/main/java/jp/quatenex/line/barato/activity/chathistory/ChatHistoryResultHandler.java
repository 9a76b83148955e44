/*
 * Dispatches the results of activities started from the chat history screen and turns them into
 * sends, invites and screen updates. Static start methods launch the member chooser, the camera, a
 * gallery picker, the group form and the spam report with fixed request codes. dispatchResult maps
 * those codes back to the abstract send and refresh hooks that a subclass implements. Some results
 * start further activities whose results come back through dispatchResult again: a pick on 16
 * opens photo detail on 15, and a cancel there reopens the picker. Video results can first pass a
 * network confirmation dialog that delivers them later through ImageSourceDialogListener.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.gallery.android.activity.LineGalleryActivity;
import jp.quatenex.gallery.android.activity.PhotoDetailActivity;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberType;
import jp.quatenex.line.barato.activity.choosemember.MemberCountText;
import jp.quatenex.line.barato.activity.group.GroupFormActivity;
import jp.quatenex.line.barato.activity.location.LocationPicker;
import jp.quatenex.line.barato.activity.pushdialog.PushDialogState;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

import unnamed.AccountManager;
import unnamed.AlertDialogBuilder;
import unnamed.Buddy;
import unnamed.ChatType;
import unnamed.ImageFileManager;
import unnamed.MovieException;
import unnamed.PluginManager;
import unnamed.PluginResult;
import unnamed.RegistrationStore;
import unnamed.StorageDirs2;

public abstract class ChatHistoryResultHandler {

    /**
     * Used for dialogs and system services, and cast to Activity or ChatHistoryActivity by the
     * gallery and photo detail paths, so those paths need an Activity context of that kind.
     */
    private final Context context;

    protected ChatHistoryResultHandler(Context context) {
        this.context = context;
    }

    protected final Context getContext() {
        return context;
    }

    /**
     * Same as dispatchResult without a reload flag, so the canceled case 15 cannot report that the
     * picker was reopened.
     */
    protected final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return dispatchResult(requestCode, resultCode, data, null);
    }

    /**
     * Returns false for codes 15 and 17 and for unknown codes, so the caller can handle them too,
     * and true for every other listed code, even when the result was canceled or empty.
     * reloadResult, if given, is set to true only when photo detail on code 15 is canceled and the
     * picker is reopened.
     */
    protected final boolean dispatchResult(int requestCode, int resultCode, Intent data, AtomicBoolean reloadResult) {
        boolean handled = true;
        // uri stays null unless a case assigns it; cases 8, 9 and 18 pass this null on when data
        // is null.
        Uri uri = null;

        switch (requestCode) {
        case 1: // chooseMember
            // Invites only when at least one member was chosen.
            if (resultCode == Activity.RESULT_OK) {
                String[] mids = ChooseMemberActivity.getSelectedMids(data);
                if (mids != null && mids.length > 0) {
                    inviteMembers(mids, ChatHistoryManager.getState());
                }
            }
            break;

        case 2: // location
            if (resultCode == Activity.RESULT_OK) {
                final Location pickedLocation = LocationPicker.getPickedLocation(data);
                if (pickedLocation != null) {
                    sendLocation(pickedLocation);
                }
            }
            break;

        case 3: // startCamera
            // With no Uri in the result, this falls back to the capture file for
            // getLastTimestamp(). A MovieException leaves uri null, and startPhotoDetail then
            // catches the failure, so nothing opens.
            PushDialogState.clearForeground();

            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    uri = data.getData();
                }
                if (uri == null) {
                    try {
                        uri = Uri.fromFile(ChatDirectoryUtils.getCaptureFile(getLastTimestamp()));
                    } catch (MovieException h) {
                    }
                }
                startPhotoDetail(uri, false);
            }

            break;

        case 4: // LineGalleryActivity
            // Code 4 serves both the gallery and the photo detail opened after a camera shot. An
            // apps launch reopens the system picker, a camera launch closes the chat options, and
            // otherwise a single pick arrives in getData and several picks in the stream extras.
            if (resultCode == Activity.RESULT_OK) {
                final boolean doLaunchApps = LineGalleryActivity.isLaunchApps(data);
                if (doLaunchApps) {
                    startGalleryPick((Activity)context);
                    break;
                }
                else if (LineGalleryActivity.isLaunchCamera(data)) {
                    ChatHistoryActivity activity = (ChatHistoryActivity)context;
                    ChatHistoryOptionsHolder optionHolder = activity.chatOptions;
                    optionHolder.closeOptions();
                    break;
                }
                else {
                    if (data != null) {
                        uri = data.getData();
                    }
                    if (uri != null) {
                        // 複数選択されなかった場合は getData にセットされる
                        sendVideo(uri);
                    }
                    else {
                        // 複数選択された場合
                        final ArrayList<Uri> extraUris = LineGalleryActivity.getStreamExtras(data);
                        if (extraUris != null && extraUris.size() > 0) {
                            // A multiple selection goes to sendImages as a list of Uris.
                            sendImages(extraUris);
                        }
                    }
                }
            }
            break;

        case 5: // addMember
            if (resultCode == Activity.RESULT_OK) {
                // Unlike code 1 there is no empty check; a null id array reaches inviteMembers,
                // which then counts only the current members.
                String[] memberAttributes = ChatMemberListActivity.getSelectedMemberIds(data);
                ChatHistoryState state = ChatHistoryManager.getState();
                inviteMembers(memberAttributes, state);
            }
            break;

        case 7: // ChatRoomSettings2 Settings
            // hideList runs first when the user left the chat, setRefreshing always receives the
            // changed flag, and resetPreview runs last when settings were turned off.
            if (resultCode == Activity.RESULT_OK) {
                boolean isLeave = ChatSettingsActivity.isLeave(data);
                boolean isSettingsOff = ChatSettingsActivity.isSettingsOff(data);
                boolean isChanged = ChatSettingsActivity.isChanged(data);
                if (isLeave) {
                    hideList();
                }
                setRefreshing(isChanged);
                if (isSettingsOff) {
                    resetPreview();
                }
            }
            break;

        case 8:
            // Codes 8 and 18 share the same path with the confirmation flag false, so a confirmed
            // send goes to sendValidatedVideo; only code 8 clears the push dialog foreground
            // first.
            PushDialogState.clearForeground();
            if (resultCode == Activity.RESULT_OK && checkNetworkAndConfirm(false, data)) {
                if (data != null) {
                    sendValidatedVideo(data.getData());
                }
                else {
                    sendValidatedVideo(uri);
                }
            }
            break;

        case 9:
            // Passes true to the network check, so both the direct path and the dialog's OK
            // deliver through sendVideoFromGallery.
            if (resultCode == Activity.RESULT_OK && checkNetworkAndConfirm(true, data)) {
                if (data != null) {
                    sendVideoFromGallery(data.getData());
                }
                else {
                    sendVideoFromGallery(uri);
                }
            }
            break;

        case 10:
            // Accepted with no action and reported as handled.
            break;

        case 11:
            // Looks for the media in order: getData, then a Uri or Bitmap in EXTRA_OUTPUT, then a
            // Bitmap under "data". Any exception from the last lookup is swallowed and nothing is
            // sent.
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getData() != null) {
                    sendVideo(data.getData());
                }
                else {
                    Parcelable extra = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    if (extra instanceof Uri) {
                        sendVideo((Uri)extra);
                    }
                    else if (extra instanceof Bitmap) {
                        sendBitmap((Bitmap)extra);
                    }
                    else {
                        try {
                            final Bitmap bitmap = (Bitmap)data.getParcelableExtra("data");
                            if (bitmap != null) {
                                sendBitmap(bitmap);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
            break;

        case 12:
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                sendVideo(data.getData());
            }
            break;

        case 13:
            if (resultCode == Activity.RESULT_OK) {
                final String[] mids = ChooseMemberActivity.getSelectedMids(data);
                if (mids != null && mids.length > 0) {
                    // Only the first selected member is used, passed with a null user name.
                    sendFileNamed(mids[0], null);
                }
            }
            break;

        case 15:
            // Result of photo detail started from a gallery pick. OK sends the returned Uri, which
            // may be null; cancel reopens the picker and sets the reload flag. The code is always
            // reported unhandled.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    uri = data.getData();
                }
                sendVideo(uri);
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                startGalleryPick((Activity)context);
                if (reloadResult != null) {
                    reloadResult.set(true);
                }
            }
            handled = false;
            break;

        case 16:
            // Picker result from startGalleryPick, shown in photo detail, whose result returns on
            // code 15.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    uri = data.getData();
                }
                startPhotoDetail(uri, true);
            }
            break;

        case 17: // SpamReport
            // Result of startReportSpammer, left for the caller.
            handled = false;
            break;

        case 18:
            if (resultCode == Activity.RESULT_OK && checkNetworkAndConfirm(false, data)) {
                if (data != null) {
                    sendValidatedVideo(data.getData());
                }
                else {
                    sendValidatedVideo(uri);
                }
            }
            break;

        case 19: // Plugin Result
            // Initialize runs before handleResult. scrollToLatest is called only when the plugin
            // marks the result as handled.
            PluginManager.initialize();
            PluginResult result = PluginManager.handleResult(requestCode, resultCode, data);
            if ((result != null) && result.handled) {
                scrollToLatest();
            }
            break;

        default:
            handled = false;
            break;
        }
        return handled;
    }

    /**
     * Launches photo detail for imageUri with a temp directory, on code 15 for gallery picks and
     * code 4 otherwise, then suspends the pass lock and notifies typing. Any exception, including
     * one from a null imageUri, is swallowed and nothing starts.
     */
    private void startPhotoDetail(Uri imageUri, boolean gallery) {
        try {
            File tempDir = ChatDirectoryUtils.getTempDirectory(true);
            String imageUrl = imageUri.toString();

            ((Activity)context).startActivityForResult(PhotoDetailActivity.createIntent(context, imageUrl, tempDir
                    .getAbsolutePath()), gallery ? 15 : 4);

            PassLockManager.getInstance().suspendLock();
            TypingStateManager.getInstance().notifyTyping();
        } catch (Exception e) {
        }
    }

    /**
     * Returns true to deliver the result now, including when there is no active network. With the
     * check enabled and an available non-Wi-Fi network, it shows a dialog whose OK delivers later,
     * records that the warning was shown, and returns false. f set to true routes to sendVideoFromGallery,
     * false to sendValidatedVideo.
     */
    private boolean checkNetworkAndConfirm(boolean f, Intent data) {
        if (RegistrationStore.isMovie3gSendPending()) {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo active = manager.getActiveNetworkInfo();
            if (active == null) {
                return true;
            }
            int type = active.getType();
            if (active.isAvailable() && type != ConnectivityManager.TYPE_WIFI) {
                new AlertDialogBuilder(context).setMessage(R.string.gallery_img_noti_migration)
                        .setPositiveButton(R.string.dialog_ok, new ImageSourceDialogListener(this, f, data)).create()
                        .show();
                // Marked done as soon as the dialog appears, before the user answers it.
                RegistrationStore.markMovie3gSendDone();
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the selected count to the current member set, which includes the own profile id. With 3
     * other members and 2 selected, the total is 2 + 4 = 6. Above the limit from MemberCountText a
     * confirm dialog with the count text is built; otherwise the ids go to shareToChats. Selected
     * ids already in the chat are counted twice, and a null state or chat type does nothing.
     */
    private void inviteMembers(String[] mids, ChatHistoryState state) {
        if (state != null) {
            int memberCount;
            final Set members = collectMemberIds(state);
            if (mids != null) {
                memberCount = mids.length + members.size();
            }
            else {
                memberCount = members.size();
            }

            final ChatType chatType = state.getChatType();
            if (chatType != null) {
                // Group chats take the GROUP limit, and every other chat type the CHAT limit.
                ChooseMemberType chooseMemberType =
                        (chatType == ChatType.GROUP) ? ChooseMemberType.GROUP : ChooseMemberType.CHAT;
                MemberCountText memberCountText = MemberCountText.create(chooseMemberType);
                if (memberCount > memberCountText.getMemberCount()) {
                    DialogUtil.createConfirmDialog(context, null, memberCountText.getCountText(context.getResources()),
                            null);
                }
                else {
                    shareToChats(mids);
                }
            }
        }
    }

    /**
     * Returns the profile ids of the current members plus the own id. The set collapses
     * duplicates, and the own id is always present, even with no members.
     */
    private static final Set collectMemberIds(ChatHistoryState state) {
        final Set set = new HashSet();
        final List members = state.getMembers();
        if (members != null && members.size() > 0) {
            for (Iterator i = members.iterator(); i.hasNext();) {
                Buddy user = (Buddy)i.next();
                set.add(user.getProfileId());
            }
        }
        set.add(AccountManager.getInstance().getProfileId());
        return set;
    }

    /**
     * The chooser receives the current ids, and its result comes back on code 1.
     */
    protected static final void startChooseMember(ChatHistoryActivity activity, ChatHistoryState state) {
        if (state != null) {
            final Set set = collectMemberIds(state);
            activity.startActivityForResult(ChooseMemberActivity.createChatIntent(activity, new ArrayList(set)), 1);
        }
    }

    /**
     * The camera is told to write to the capture file for roomId and reports on code 3. With
     * storage unmounted it throws MovieException and starts nothing.
     */
    public static final void startCamera(Activity activity, long roomId) throws MovieException {
        if (StorageDirs2.isMounted()) {
            final File capturePath = ChatDirectoryUtils.getCaptureFile(roomId);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capturePath));
            activity.startActivityForResult(camera, 3);
            PassLockManager.getInstance().suspendLock();
        }
        else {
            throw new MovieException();
        }
    }

    /**
     * Opens any image picker on request 16 and sets returningFromGallery. activity must be a
     * ChatHistoryActivity. With no picker installed, a dialog is shown instead.
     */
    private static void startGalleryPick(Activity activity) {
        try {
            final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*"); //$NON-NLS-1$
            activity.startActivityForResult(intent, 16);

            PassLockManager.getInstance().suspendLock();
            ((ChatHistoryActivity)activity).returningFromGallery = true;
        } catch (ActivityNotFoundException e) {
            DialogUtil.createActivityNotFoundDialog(activity, activity.getString(R.string.mms_dummy_for_file_selection),
                    null);
        }
    }

    /**
     * collectMemberIds always adds the own id, so it is removed here and the form gets only the
     * other members' ids; it is started without a request code.
     */
    protected static final void startGroupForm(ChatHistoryActivity activity, ChatHistoryState state) {
        if (state != null) {
            final Set set = collectMemberIds(state);
            set.remove(AccountManager.getInstance().getProfileId());
            activity.startActivity(GroupFormActivity.newIntentWithMembers(activity, (String[])set
                    .toArray(new String[set.size()])));
        }
    }

    /**
     * Its result on code 17 is reported unhandled by dispatchResult.
     */
    public static final void startReportSpammer(Activity activity, String name, String mid) {
        activity.startActivityForResult(ReportSpammerActivity.createSpammerIntent(activity, name, mid), 17);
    }

    /**
     * Receives single picked or captured media from codes 4, 11, 12 and 15; from code 15 the Uri
     * may be null.
     */
    protected abstract void sendVideo(Uri imageUri);

    protected abstract void sendBitmap(Bitmap bitmap);

    protected abstract void sendLocation(Location location);

    protected abstract void shareToChats(String[] ids);

    protected abstract void hideList();

    protected abstract void resetPreview();

    /**
     * Receives the changed flag from the settings result on code 7.
     */
    protected abstract void setRefreshing(boolean roomNameChanged);

    protected abstract void sendFileNamed(String mid, String userName);

    /**
     * Receives the stream Uris of a multiple selection on code 4, and only when the list is
     * non-empty.
     */
    protected abstract void sendImages(ArrayList uris);

    /**
     * Called for codes 8 and 18, either directly or later from the network dialog.
     */
    protected abstract void sendValidatedVideo(Uri data);

    /**
     * Called for code 9, either directly or later from the network dialog.
     */
    protected abstract void sendVideoFromGallery(Uri data);

    protected abstract void sendFile(Uri data);

    protected abstract void scrollToLatest();

    /**
     * Used by code 3 to find the capture file when the camera result has no Uri.
     */
    protected abstract long getLastTimestamp();
}
