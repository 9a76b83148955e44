/*
 * Shows the settings screen for one group home, identified by the "homeId" intent extra. It has a
 * timeline visibility switch and a reloadable comment-like setting. For groups it adds an editable
 * name and icon header, an optional feed toggle and a leave button. onCreate builds these buttons
 * from the locally cached post context and starts an asynchronous settings load. onResume
 * re-checks that the group or contact still exists and subscribes dashboardListener to sync
 * operations, which onPause unsubscribes. Images that come back through onActivityResult are
 * either uploaded on a shared executor or decoded locally and posted to the handler.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.group.EditTask;
import jp.quatenex.line.barato.activity.group.GroupImageRequest;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.LoadingStatus;
import jp.quatenex.line.barato.customview.settings.ReloadSettingButton;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.AccountManager;
import unnamed.AnalyticsTracker;
import unnamed.ImageManager;
import unnamed.BuddyEntry;
import unnamed.ChatMembershipCache;
import unnamed.ContactDao;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.DialogClickFinisher;
import unnamed.EventListener;
import unnamed.GroupDatabase;
import unnamed.GroupHomeApi;
import unnamed.OperationType;
import unnamed.PostContext;
import unnamed.PostSyncHelper;
import unnamed.ProfileImageLoader2;
import unnamed.ProfileImageRequest;
import unnamed.ShareTarget;
import unnamed.SyncManager;
import unnamed.ViewFinder;

public class SettingsGroupHomeActivity extends BaseActivity
{
    /**
     * Operation types that dashboardListener receives between onResume and onPause; all are
     * contact or group changes that can alter or remove what this screen shows.
     */
    private static final OperationType[] SUBSCRIBED_TYPES = {
            OperationType.BLOCK_CONTACT,
            OperationType.UPDATE_CONTACT,
            OperationType.NOTIFIED_UNREGISTER_USER,
            OperationType.LEAVE_GROUP,
            OperationType.UPDATE_GROUP,
            OperationType.NOTIFIED_UPDATE_GROUP,
            OperationType.NOTIFIED_KICKOUT_FROM_GROUP,
    };

    private Header header;

    /**
     * Its checked state is the value that updateNoteLikeSetting sends to the server.
     */
    ReloadSettingButton reloadSettingButton;
    /**
     * Created only when showToggleButton is true in onCreate, so refreshView must check it for
     * null before use.
     */
    private ProgressSettingButton toggleButton;
    DImageView iconView;
    TextView nameView;

    Handler handler = new Handler();
    /**
     * While non-null, refreshView loads the header icon from this URI instead of the server
     * profile image, and deleteTempImage removes its file on destroy.
     */
    Uri tempImageUri = null;
    EditTask listener = new GroupChangeHandler(this);
    /**
     * Built with the handler field, so the handler must be initialised before this field, which
     * declaration order ensures.
     */
    private final EventListener dashboardListener = new ProfileEventListener(this, handler);

    boolean isGroup;
    String groupName;
    String groupHomeId;
    BuddyEntry groupInfo;
    ImageManager tracker;
    /**
     * Set only through markProfileUpdated; nothing in this class reads it back.
     */
    boolean profileUpdated;
    Uri cropUri;

    /**
     * Shows progress, then sends a one-entry list pairing NOTE_CMTLIKE with the reload button's
     * checked state as a Boolean. GroupHomeSettingsUpdateCallback receives the result. The method
     * is static and takes the activity explicitly, so helper classes can call it with the instance
     * they hold.
     */
    static void updateNoteLikeSetting(SettingsGroupHomeActivity activity)
    {
        activity.helper.showProgress();
        List list = new ArrayList<>();
        list.add(new Pair(ShareTarget.NOTE_CMTLIKE, Boolean.valueOf(activity.reloadSettingButton.isChecked())));
        GroupHomeApi.updateSettings(activity, activity.groupHomeId, list, new GroupHomeSettingsUpdateCallback(activity));
    }

    /**
     * Sets the profileUpdated flag and always returns true.
     */
    static boolean markProfileUpdated(SettingsGroupHomeActivity activity)
    {
        activity.profileUpdated = true;
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both extras are written by createIntent; if isGroup is missing it defaults to false,
        // which selects the non-group layout path.
        groupHomeId = getIntent().getStringExtra("homeId");
        isGroup = getIntent().getBooleanExtra("isGroup", false);

        setContentView(R.layout.setting_group_home_activity);

        // Image loads go through this manager, which is paused in onPause and cancelled and
        // flushed in onDestroy.
        tracker = new ImageManager(this, SettingsGroupHomeActivity.class.getSimpleName());

        header = (Header) ViewFinder.find(this, R.id.header_layout);
        header.setTitle(getString(R.string.smart_setting_groups));

        // Only groups get the clickable icon frame and name; for other homes the report button is
        // hidden instead.
        if (isGroup)
        {
            iconView = (DImageView) findViewById(R.id.setting_group_home_header_icon);
            nameView = (TextView) findViewById(R.id.setting_group_home_header_name);
            findViewById(R.id.profile_frame).setOnClickListener(new ProfileImageClickListener(this));

            final ChangeNameClickListener nameClickListener = new ChangeNameClickListener(this);
            findViewById(R.id.setting_group_home_header_name).setOnClickListener(nameClickListener);
        }
        else
        {
            View reportButton = ViewFinder.find(this, R.id.setting_group_home_report);
            reportButton.setVisibility(View.GONE);
        }

        ViewGroup contentView = (ViewGroup) findViewById(R.id.setting_group_home_content);
        // Without the content container the screen keeps only its header, and no settings are
        // built or loaded.
        if (contentView == null)
        {
            return;
        }

        PostContext context = PostSyncHelper.findLocalContext(groupHomeId);
        // An unknown group home shows an error dialog with DialogClickFinisher as its click
        // handler and stops building the screen, leaving groupName null.
        if (context == null)
        {
        	DialogUtil.showMessage(this, R.string.setting_invalid_sns_error, new DialogClickFinisher(this));
            // No such group
            return;
        }
        // The context's mid is kept as groupName; in the non-group case refreshView uses it to
        // look up a registered contact.
        groupName = context.mid;

        SettingButton timelineButton = new SettingButton(this, R.string.setting_group_home_timeline);
        // The timeline switch is checked when the local context is not hidden.
        timelineButton.setChecked(!context.hidden);
        timelineButton.setSettingListener(new SettingsClickListener(this));
        contentView.addView(timelineButton);

        // Example: a group with AccountManager.isActive() false gets the feed toggle, while an
        // active account or a non-group gets none.
        boolean showToggleButton = !AccountManager.isActive() && isGroup;

        reloadSettingButton = new ReloadSettingButton(this, R.string.setting_group_home_others);
        reloadSettingButton.setDescription(R.string.setting_group_home_reload);
        contentView.addView(reloadSettingButton);
        reloadSettingButton.setSettingListener(new ReloadClickListener(this));
        // Must follow the assignment above, because loadGroupSettings dereferences
        // reloadSettingButton to set its LOADING status.
        loadGroupSettings();

        if (showToggleButton)
        {
        	toggleButton = new ProgressSettingButton(this, this);
            toggleButton.setSummary(R.string.sns_disable_feeds);
            toggleButton.setSettingListener(new ToggleClickListener(this));
            contentView.addView(toggleButton);
        }
        if (isGroup)
        {
            SettingButton leaveButton = new SettingButton(this, R.string.setting_group_home_leave);
            // The leave listener receives the same post context that the timeline switch was built
            // from.
            leaveButton.setOnClickListener(new GroupNameClickListener(this,context));
            contentView.addView(leaveButton);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so a group or contact that disappeared while the screen was paused
        // closes it on return.
        refreshView();
        SyncManager.getInstance().subscribe(dashboardListener, SUBSCRIBED_TYPES);
        AnalyticsTracker.getInstance().trackScreen("grouphome_settings");

    }

    @Override
    protected void onPause()
    {
        // Pairs with the subscribe call in onResume, so sync events are not delivered to a paused
        // screen.
        SyncManager.getInstance().unsubscribe(dashboardListener);
        tracker.pauseAll();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        tracker.cancelAll();
        tracker.flushAll();
        applyWindowStyle();
        // The temporary image file is removed last, after pending image work has been cancelled
        // and flushed.
        deleteTempImage();
    }

    /**
     * For groups, reloads the group from GroupDatabase and finishes if it is gone. Otherwise it
     * updates the name, the icon and the toggle, each only if that view exists; the toggle is
     * checked while the group is not deleted. For other homes it finishes when groupName is set
     * but no registered contact has that mid. When onCreate returned early, groupName is null and
     * nothing happens.
     */
    protected final void refreshView()
    {
        if (isGroup)
        {
            groupInfo = GroupDatabase.getGroup(groupHomeId);
            if (groupInfo == null)
            {
                finish();
            }
            else
            {
                if (nameView != null)
                {
                    nameView.setText(groupInfo.getThumbnailUrl());
                }
                if (iconView != null)
                {
                	if (tempImageUri != null)
                    {
                        GroupImageRequest imageRequest = new GroupImageRequest(tempImageUri);
                        tracker.loadSticker(iconView, imageRequest, null);
                    }
                    else
                    {
                        ProfileImageRequest profileRequest = new ProfileImageRequest(groupHomeId, false);
                        ProfileImageLoader2.displayProfileImage(iconView, profileRequest, null);
                    }
                }
                if (toggleButton != null)
                {
                    boolean alive = !groupInfo.isDeleted();
                    toggleButton.setChecked(alive);
                }

            }
        }
        else
        {
            if (groupName != null)
            {
                if (ContactDao.findRegisteredByMid(groupName) == null)
                {
                    finish();
                }
            }
        }
    }

    protected final void deleteTempImage()
    {
        if (tempImageUri != null)
        {
            // The URI's path is treated as a local file path, so only URIs whose path is a real
            // file have anything to delete.
            File tempFile = new File(tempImageUri.getPath());
            if (tempFile.exists())
            {
                tempFile.delete();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only request code 3 with RESULT_OK and non-null data is handled; every other result is
        // ignored without feedback.
        if (requestCode == 3 && resultCode == RESULT_OK && data != null)
        {
            // 获取返回数据
            Uri uri = data.getParcelableExtra("uri");
            if (uri != null)
            {
                String serviceCode = data.getStringExtra("serviceCode");
                String sid = data.getStringExtra("sid");
                String oid = data.getStringExtra("oid");

                // All three identifiers plus a loaded groupInfo select the upload path. If any is
                // missing the image is only decoded locally. groupInfo is set only by refreshView
                // for groups, so non-group homes always take the local path.
                if (serviceCode != null && sid != null && oid != null && groupInfo != null)
                {
                    final String buddyId = groupInfo.getBuddyId();
                    helper.showProgress();

                    // The membership cache entry for this buddy is dropped before the upload task
                    // starts.
                    ChatMembershipCache.getInstance().remove(buddyId);

                    ExecutorType executorType = ExecutorType.BASEACTIVITY;
                    // The upload runs off the UI thread on the shared legacy executor.
                    GroupImageUploadTask task = new GroupImageUploadTask(this, buddyId, serviceCode, sid, oid, uri);
                    ThreadPoolManager.getSharedExecutorLegacy().execute(task);
                }
                else
                {
                    ContentResolver contentResolver = getContentResolver();
                    InputStream inputStream = null;
                    try
                    {
                        inputStream = contentResolver.openInputStream(uri);
                        // Decoding only verifies that the URI yields an image. A null bitmap is
                        // thrown so that the same catch shows dialog 910, and only the URI is
                        // passed on.
                        Bitmap resultBitmap = BitmapFactory.decodeStream(inputStream);
                        if (resultBitmap == null)
                        {
                            throw new IllegalStateException("cropped bitmap is null");
                        }

                        // 刷新图片
                        if (uri != null)
                        {
                            handler.post(new ProfileImageUpdater(this, uri));
                        }
                    }
                    catch (Exception e)
                    {
                        
                        // Any failure to open or decode the stream ends in dialog 910.
                        showDialog(910);
                    }
                    catch (OutOfMemoryError e)
                    {
                        
                        // OutOfMemoryError is an Error, not an Exception, so it needs its own
                        // catch; a garbage collection is requested before the same dialog.
                        System.gc();
                        showDialog(910);
                    }
                    finally
                    {
                        // The stream is closed on every path, and errors while closing are
                        // ignored.
                        if (inputStream != null)
                        {
                            try
                            {
                                inputStream.close();
                            }
                            catch (IOException e)
                            {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the reload button into LOADING status before the request, and GroupHomeCallback
     * receives the loaded settings. Called once from onCreate, after reloadSettingButton exists.
     */
    final void loadGroupSettings()
    {
        reloadSettingButton.setLoadingStatus(LoadingStatus.LOADING, false);
        GroupHomeApi.load(this, groupHomeId, new GroupHomeCallback(this));
    }

    /**
     * Writes the two extras onCreate reads. Example: createIntent(ctx, id, false) opens the
     * non-group variant, with the report button hidden and no leave button or toggle.
     */
    public static Intent createIntent(Context context, String groupHomeId, boolean isGroup)
    {
        Intent intent = new Intent(context, SettingsGroupHomeActivity.class);
        intent.putExtra("homeId", groupHomeId);
        intent.putExtra("isGroup", isGroup);
        return intent;
    }
}
