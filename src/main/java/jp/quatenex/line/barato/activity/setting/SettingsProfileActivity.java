/*
 * Runs the user's own profile settings screen, which covers the photo, the phone-based display
 * name, the passcode lock, the status message, the user ID and the search-by-ID toggle. onCreate
 * builds the rows into the toolArea container and registers a broadcast receiver and an
 * UPDATE_PROFILE observer; onDestroy unregisters both, so the two must stay paired. Every onResume
 * calls refresh, which rereads ProfileStore and rebinds each row. Edits go out as ApiClient
 * requests whose callbacks mostly receive the shared Handler, a cropped photo arrives through
 * onImageCropped, and passcode screens report back through onActivityResult with request codes 2
 * and 3.
 */
package jp.quatenex.line.barato.activity.setting;


import unnamed.TrackingEvent;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import java.io.IOException;
import java.io.InputStream;
import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.PhotoActivity;
import jp.quatenex.line.barato.activity.qrcode.MyQRCodeActivity;
import jp.quatenex.line.barato.activity.setting.view.AllowSearchByIdCheckboxView;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.passlock.RegistPassActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import unnamed.ScreenSizeUtils;
import unnamed.AgeCheckUtil;
import unnamed.AnalyticsTracker;
import unnamed.BroadcastHelper;
import unnamed.ResultCallback4;
import unnamed.ApiClient;
import unnamed.Logger;
import unnamed.ObserverRegistry;
import unnamed.OperationType;
import unnamed.PassCodeManager;
import unnamed.ProfileAttribute;
import unnamed.ProfileField;
import unnamed.ProfileFieldFragment;
import unnamed.ProfileStore;
import unnamed.SettingFlag;
import unnamed.SettingsObserver;
import unnamed.UpdateProfileRequest;
import unnamed.UpdateSettingsTask;
import unnamed.StringUtils;
import jp.quatenex.line.barato.model.UserProfile;




/**
 * 設定＞プロフィール
 *
 */
public class SettingsProfileActivity extends PhotoActivity {

    static final Logger logger = AppConfig.logger;

    /**
     * Created when the activity is constructed, so it posts to that thread's Looper; the listener
     * and callback objects below, and those built later for requests, receive this same instance.
     */
    private final Handler handler = new Handler();

    /**
     * These codes are passed to startPasscodeScreen and matched in onActivityResult, which stores
     * or clears the lock code for each.
     */
    static final int REQUEST_PASSCODE_SET = 2;
    static final int REQUEST_PASSCODE_REMOVE = 3;

    /**
     * Stays null when the layout has no toolArea container; refreshPasscodeButton checks for that
     * before touching it.
     */
    SettingButton passcodeButton;

    private SettingButton displayNameButton, statusButton, userIdButton;

    private AllowSearchByIdCheckboxView allowSearchCheckbox;

    ThumbImageView profileImage;

    // 必要な時のみ作成
    private volatile String[] menuItems, shortMenuItems;

    /**
     * These are kept as fields so that onDestroy can unregister the exact instances that onCreate
     * registered.
     */
    private final BroadcastReceiver profileImageReceiver = new ProfileActivityReceiver(this);
    private final SettingsObserver profileUpdateListener = new ProfileUpdateListener(this, handler);
    private final ResultCallback4 requestCallback = new ProfileRefreshCallback(this, handler);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_profile_main);
        ((Header) findViewById(R.id.header)).setTitle(getString(R.string.title_settings_profile));
        // This snapshot is used only for the initial binding; refresh rereads the store on every
        // resume.
        UserProfile profile = ProfileStore.getProfile();

        profileImage = (ThumbImageView) findViewById(R.id.settings_profile_photo_image);

        // One listener instance serves both the photo itself and its edit icon, so both open the
        // same photo-change flow.
        PhotoChangeClickListener profileImageClickListener = new PhotoChangeClickListener(this);
        profileImage.setOnClickListener(profileImageClickListener);
        findViewById(R.id.settings_profile_photo_edit).setOnClickListener(profileImageClickListener);

        findViewById(R.id.settings_profile_displayname).setOnClickListener(
                new PhoneNumberClickListener(this));

        bindDisplayName(profile);

        // Every row below is built only when the layout provides this container.
        ViewGroup container = (ViewGroup) findViewById(R.id.toolArea);
        if (container != null) {
            passcodeButton = new SettingButton(this, R.string.title_settings_passcode_lock);
            passcodeButton.setOnButtonClickListener(new PasscodeClickListener(this));
            passcodeButton.setDescription(R.string.description_settings_passcode_lock);
            container.addView(passcodeButton);

            // This row opens the field editor for NAME; its value text is filled in later by
            // refresh.
            displayNameButton = new SettingButton(this, R.string.title_settings_displayname, ProfileFieldFragment
                    .createIntent(this, ProfileField.NAME));
            displayNameButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PROFILE_DISPLAYNAME);
            container.addView(displayNameButton);

            ((Button) findViewById(R.id.settings_profile_name_button)).setOnClickListener(new ProfileClickListener(this));

            // The status row gets -1 as its title resource, shows the current status message, and
            // uses the status label as its value text.
            statusButton = new SettingButton(this, -1, profile.getStatusMessage()).setValueText(R.string.title_settings_status);
            statusButton.setOnClickListener(new SettingButton.StartIntentListener(ProfileFieldFragment.createIntent(this, ProfileField.STATUS_MSG)));
            statusButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PROFILE_WHATSUP);
            container.addView(statusButton);

            // No click target is set here, because refresh attaches or removes one depending on
            // whether a user ID exists.
            userIdButton = new SettingButton(this, R.string.title_settings_user_id);
            userIdButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PROFILE_USERID);
            container.addView(userIdButton);

            allowSearchCheckbox = new AllowSearchByIdCheckboxView(this,null);
            allowSearchCheckbox.setLabel(R.string.msg_allow_search_by_id);
            allowSearchCheckbox.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PROFILE_ALLOWOTHERS);
            allowSearchCheckbox.setEventListener(new AllowSearchListener(this));
            container.addView(allowSearchCheckbox);
            container.addView(new SettingButton(this, R.string.title_qrcode, MyQRCodeActivity.class)
                .setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PROFILE_QRCODE));

        }

        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);

        // Listens for the profile-image update action; the matching unregister is in onDestroy.
        BroadcastHelper.registerReceiver(this, profileImageReceiver, new IntentFilter("jp.quatenex.line.barato.common.UpdatedProfileImage"));
        ObserverRegistry.getInstance().register(profileUpdateListener, OperationType.UPDATE_PROFILE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding on every resume picks up changes made in the field editors and other screens.
        refresh();
        // When the lock manager is not locked, a disabled lock checks the button and asks through
        // a confirm dialog, while an enabled lock is locked again.
        if (!PassLockManager.getInstance().isLocked()) {
            if (!PassLockManager.getInstance().isEnabled()) {
                passcodeButton.setChecked(true);
                jp.quatenex.line.barato.common.view.DialogUtil.showConfirmDialog(context, -1, R.string.message_settings_passcode_set, new PasscodeDialogListener(this));
            } else {
                PassLockManager.getInstance().lock();
            }
        }
        // Records one screen view on each resume.
        AnalyticsTracker.getInstance().track("settings_profile");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = super.onCreateDialog(id);
        // Both branches yield the dialog from super unchanged, including null for unknown IDs.
        return dialog == null ? null : dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1 turns search-by-ID on, sent as the string "true". This happens only on
            // RESULT_OK and only while the age check does not block it.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (!AgeCheckUtil.isAgeVerificationRequired()) {
                        updateSetting(ProfileAttribute.ALLOW_SEARCH_BY_USERID, Boolean.toString(true));
                    }
                }
                break;
            // A passcode was registered: its code is stored, which turns the lock on.
            case REQUEST_PASSCODE_SET:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    PassCodeManager.setLockCode(data.getStringExtra("CODE"));
                }
                // This runs for every result, including a cancel, so the switch always matches the
                // lock manager's real state.
                refreshPasscodeButton();
                break;
            case REQUEST_PASSCODE_REMOVE:
                if (resultCode == Activity.RESULT_OK) {
                    // The lock is cleared only when the passcode screen returns RESULT_OK; any
                    // other result leaves it in place.
                    PassCodeManager.clearLock();
                }
                refreshPasscodeButton();
                break;
            // Request 114 only rebinds the phone-based display name from the current stored
            // profile.
            case 114: {
                bindDisplayName(ProfileStore.getProfile());
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the temporary crop file through the PhotoActivity helper, then unregisters what
        // onCreate registered.
        deleteTmpCropFile();
        BroadcastHelper.unregisterReceiver(this, profileImageReceiver);
        ObserverRegistry.getInstance().unregister(profileUpdateListener);
    }

    @Override
    protected final int getCropWidth() {
        // Width and height are both 480, which matches the square crop required by
        // shouldCropSquare.
        return 480;
    }

    @Override
    protected final int getCropHeight() {
        return 480;
    }

    protected final int getThumbSize() {
        // The thumbnail edge is 70 on small screens and 90 otherwise, and it is handed to
        // PhotoUploadTask with the bitmap.
        return ScreenSizeUtils.isSmallScreen() ? 70
                : 90;
    }

    protected final boolean shouldCropSquare() {
        return true;
    }

    /**
     * A bitmap that fails to decode is thrown as an exception, so it shows dialog 910 like an I/O
     * failure. OutOfMemoryError is an Error, not an Exception, so it needs its own catch, which
     * shows the same dialog. The stream is closed in finally on every path, and a failing close is ignored.
     */
    @Override
    protected final void onImageCropped(Uri uri) {
        InputStream is = null;
        try {
            ContentResolver cr = getContentResolver();
            is = cr.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap == null) {
                throw new IllegalStateException("cropped bitmap is null");
            }
            // A non-null bitmap always reaches here, so uploadProfileImage takes the
            // PhotoUploadTask branch.
            uploadProfileImage(bitmap);
        } catch (Exception e) {
            showDialog(910);
        } catch (OutOfMemoryError e) {
            // Asks for a collection after the memory failure before the error dialog is shown.
            System.gc();
            showDialog(910);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    //相手にしない。
                }
            }
        }
    }

    /**
     * Shows progress first, then sends one attribute/value pair; the shared ProfileRefreshCallback
     * handles the reply.
     */
    final void updateSetting(ProfileAttribute attribute, String value) {
        helper.showProgress();
        ApiClient.getInstance().execute(new UpdateProfileRequest(attribute, value, requestCallback));
    }

    /**
     * Two menus are cached lazily, one for each outcome of StringUtils.isBlank(email). The short one leaves out
     * the removedata entry. The strings are read once, and later calls return the same array.
     */
    final String[] getMenuItems() {
        String[] items = null;
        UserProfile profile = ProfileStore.getProfile();
        // A blank email selects the three-item menu and any other email selects the four-item one.
        if (StringUtils.isBlank(profile.getEmail())) {
            if (shortMenuItems == null) {
                shortMenuItems = new String[] { getString(R.string.label_profile_select_camera),
                        getString(R.string.label_profile_select_gallery), getString(R.string.label_profile_select_delete_image) };
            }
            items = shortMenuItems;
        } else {
            if (menuItems == null) {
                menuItems = new String[] { getString(R.string.label_profile_select_camera),
                        getString(R.string.label_profile_select_gallery), getString(R.string.label_profile_select_delete_image),
                        getString(R.string.menu_removedata) };
            }
            items = menuItems;
        }
        return items;
    }

    /**
     * Rebinds every row from a fresh store read: photo, display name, passcode switch, name,
     * status, user ID and the search checkbox.
     */
    final void refresh() {
        UserProfile profile = ProfileStore.getProfile();
        bindProfileImage(profile);
        bindDisplayName(profile);

        refreshPasscodeButton();

        displayNameButton.setValue(profile.getName());

        // A status that is not blank goes into the sub text with no value resource; a blank one
        // clears the sub text and shows a disabled "unset" value.
        if (!StringUtils.isBlank(profile.getStatusMessage())) {
            statusButton.setSubText(profile.getStatusMessage());
            statusButton.setValueResource(-1);
        } else {
            statusButton.setSubText(null);
            statusButton.setValue(getString(R.string.msg_settings_unset));
            statusButton.setValueEnabled(false);
        }

        String userId = profile.getId();
        // While StringUtils.isBlank(userId) holds, the row shows "unset" and opens UserIdClickListener. Once an
        // ID exists, it shows as plain text and the click listener is removed.
        if (StringUtils.isBlank(userId)) {
            userIdButton.setValueResource(R.string.msg_settings_unset);
            userIdButton.setValueEnabled(false);
            userIdButton.setOnClickListener(new OpenSettingsFragmentClickListener(this));
        } else {
            userIdButton.setValue(userId);
            userIdButton.setValueEnabled(true);
            userIdButton.setOnClickListener(null);
        }
        // The checkbox rereads its own state, since nothing from the profile is passed to it.
        allowSearchCheckbox.refresh();
    }

    /**
     * Picks the display text in order: formatted number first, else "+" with the region code, a
     * space and the raw phone (region "44" and phone "7700" give "+44 7700"), else the raw phone.
     * A blank result shows the enter-name prompt with an arrow and makes the row clickable, and
     * any other result is plain text on a row that cannot be clicked.
     */
    private void bindDisplayName(UserProfile profile) {
        String displayName = null;
        if (!StringUtils.isBlank(profile.getFormattedPhoneNumber())) {
            displayName = profile.getFormattedPhoneNumber();
        } else if(!StringUtils.isBlank(profile.getRegionCode())) {
            displayName = "+" + profile.getRegionCode() + " " + profile.getPhone();
        } else {
            displayName = profile.getPhone();
        }
        View nameRow = findViewById(R.id.settings_profile_displayname);
        TextView displayNameView = (TextView) findViewById(R.id.settings_profile_displayname_value);
        if (StringUtils.isBlank(displayName)) {
            Drawable img = getResources().getDrawable(R.drawable.setting_arrow_item);
            displayNameView.setText(R.string.label_enter_name);
            displayNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
            nameRow.setClickable(true);
        } else {
            displayNameView.setText(displayName);
            displayNameView.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
            nameRow.setClickable(false);
        }
    }


    /**
     * Lets code outside this class re-sync the checkbox without a full refresh.
     */
    final void refreshAllowSearch() {
        allowSearchCheckbox.refresh();
    }

    final void bindProfileImage(UserProfile profile) {
        profileImage.setMyProfileImage(profile, ThumbType.DEFAULT_LARGE);
    }

    /**
     * プロフィール画像の投稿先
     */
    final void postProfileImageToMyHome(boolean postToTimelineStory, boolean postToTimeLine) {
        helper.showProgress();
        ApiClient.getInstance().execute(new UpdateSettingsTask(SettingFlag.PRIVACY_PROFILE_IMAGE_POST_TO_MYHOME,
                String.valueOf(postToTimelineStory),
                new ProfileUpdateCallback(this, handler, postToTimeLine)));
    }

    /** Opens the passcode screen in the given mode (10 registers, 18 removes) for a result. */
    final void startPasscodeScreen(int mode, int requestCode) {
        // requestCode should be REQUEST_PASSCODE_SET or REQUEST_PASSCODE_REMOVE so that
        // onActivityResult stores or clears the lock afterwards.
        startActivityForResult(new Intent(this, RegistPassActivity.class).putExtra("MODE", mode), requestCode);
    }

    final void refreshPasscodeButton() {
        if (passcodeButton != null) {
            // The checked state mirrors whether the lock manager reports the lock as enabled.
            passcodeButton.setChecked(PassLockManager.getInstance().isEnabled());
        }
    }

    final void uploadProfileImage(Bitmap bitmap) {
        // A non-null bitmap is uploaded by PhotoUploadTask at getThumbSize. A null bitmap skips
        // the upload and instead sends a PICTURE update whose value is null, under a progress
        // indicator, with ProfileSaveCallback.
        if (bitmap != null) {
            new PhotoUploadTask(this, bitmap, getThumbSize()).createUploadTask();
        } else {
            helper.showProgress();
            ApiClient.getInstance().execute(new UpdateProfileRequest(
                    ProfileAttribute.PICTURE, null, new ProfileSaveCallback(this, handler)));
        }
    }
}
