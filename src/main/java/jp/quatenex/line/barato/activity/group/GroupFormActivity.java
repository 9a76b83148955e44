/*
 * A form that creates a new group or edits an existing one, covering name, picture and members.
 * refreshForm picks the mode on each resume from whether a groupId extra was given. Members are
 * tracked as id sets: originalMids (accepted members loaded in edit mode), addedMids and
 * excludedMids. contactsById is the display list derived from them and refreshed by
 * updateSelectedMembers, the chooser result and removeMember. submitForm sends a
 * CreateGroupRequest for a new group or calls EditTask.updateGroup for an existing one. The
 * GroupTaskListener callbacks move the result to the UI thread, and onSaveEnded closes the form on
 * success. The sets and image fields survive recreation through onSaveInstanceState.
 */
package jp.quatenex.line.barato.activity.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import jp.quatenex.grouphome.android.view.member.MemberAdapter;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.util.ErrorDialogs;
import jp.quatenex.line.barato.util.SoftKeyboardUtil;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.AnalyticsTracker;
import unnamed.ImageManager;
import unnamed.BuddyEntry;
import unnamed.Buddy;
import unnamed.ContactDao;
import unnamed.CreateGroupRequest;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.EventListener;
import unnamed.GroupDatabase;
import unnamed.HomeRecord;
import unnamed.MembershipQuery;
import unnamed.NeloReporter;
import unnamed.OperationType;
import unnamed.ProfileImageList;
import unnamed.ProfileImageLoader2;
import unnamed.ProfileImageSaver;
import unnamed.SharedExecutor;
import unnamed.SyncManager;
import android.app.Activity;

/**
 * The scroll listener is used only to hide the soft keyboard when a touch scroll starts.
 */
public class GroupFormActivity extends BaseActivity implements AbsListView.OnScrollListener, GroupTaskListener
{
    String groupId;
    /**
     * Assigned by refreshForm before updateSelectedMembers and submitForm read it.
     */
    GroupFormMode mode;
    /**
     * These three describe the chosen picture. They are set with the bundled icon or the picker
     * result and copied into the create callback's title, subtitle and tag.
     */
    String serviceCode;
    String serviceId;
    String objectId;
    /**
     * Defaults to true when the intent does not carry the extra.
     */
    boolean openFriendListOnSuccess;
    Header header;
    EditText nameField;
    View clearNameButton;
    DImageView groupImage;
    TextView countText;
    TextView memberCountText;
    ListView memberList;
    MemberListAdapter memberAdapter;
    MemberAdapter memberPanelAdapter;
    GroupFormBottomView bottomView;
    ImageManager imageLoader;
    Handler handler;
    private GroupCallback saveTask;
    private EditTask editTask;
    private BuddyEntry group;
    /**
     * Set true by setProfileImage for every image, including the random starting icon and a
     * restored one.
     */
    boolean profileImageChanged;
    Uri profileImageUri;
    /**
     * Accepted member ids in edit mode and empty in new mode. Rebuilt on every refreshForm.
     */
    Set originalMids;
    Set originalFriendMids;
    /**
     * After updateSelectedMembers, excludedMids holds only ids from originalMids, and addedMids
     * holds none of them.
     */
    Set excludedMids;
    Set addedMids;
    /**
     * A LinkedHashMap keeps the order returned by ContactDao, which drives the member panel order.
     */
    Map contactsById;
    /**
     * True until the first refreshForm fills the name, image and header, so later resumes do not
     * overwrite a name the user has typed.
     */
    private boolean needsFormRefresh;
    /**
     * Becomes true at the first window focus. Until then refreshForm skips updateMemberCount and
     * onWindowFocusChanged performs it.
     */
    private boolean focusHandled;
    private final EventListener eventListener;

    public GroupFormActivity()
    {
        handler = new Handler();
        profileImageChanged = false;
        profileImageUri = null;
        contactsById = new LinkedHashMap();
        excludedMids = new HashSet();
        addedMids = new HashSet();
        needsFormRefresh = true;
        focusHandled = false;
        eventListener = new FormEventListener(this, handler);
    }

    /**
     * The extra key must match the one read in onCreate.
     */
    public static final Intent newIntentWithFriendList(Context context, boolean openFriendListOnSuccess)
    {
        Intent intent = new Intent(context, GroupFormActivity.class);
        intent.putExtra("onsuccess_goto_firendlist", openFriendListOnSuccess);
        return intent;
    }

    /**
     * Each id becomes an entry of addedMids in onCreate, unless saved state replaces that set.
     */
    public static final Intent newIntentWithMembers(Context context, String... mids)
    {
        Intent intent = new Intent(context, GroupFormActivity.class);
        intent.putExtra("mids", mids);
        return intent;
    }

    /** Opens the form on an existing group, to change its name, picture or members. */
    public static final Intent newIntentForGroup(Context context, String groupId)
    {
        Intent intent = new Intent(context, GroupFormActivity.class);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2130903359);
        header = (Header)super.findViewById(2131623953);
        header.setRightButtonLabel(getString(2131165532));
        header.setRightButtonOnClickListener(new RightButtonClickListener(this));
        super.findViewById(2131625335).setOnClickListener(new ImageClickListener(this));
        clearNameButton = super.findViewById(2131625338);
        clearNameButton.setVisibility(View.INVISIBLE);
        clearNameButton.setOnClickListener(new ClearNameClickListener(this));
        groupImage = (DImageView)super.findViewById(2131625336);
        countText = (TextView)super.findViewById(2131625339);
        countText.setText("0/20");
        nameField = (EditText)super.findViewById(2131625337);
        memberCountText = (TextView)super.findViewById(2131625312);
        // getInputExtras(true) creates the bundle when needed. The allowEmoji flag in it is passed
        // to the input method.
        Bundle inputExtras = nameField.getInputExtras(true);
        if (inputExtras != null)
        {
            inputExtras.putBoolean("allowEmoji", true);
        }
        nameField.addTextChangedListener(new NameTextWatcher(this));
        memberPanelAdapter = new MemberAdapter(new MemberPanelCallback(this));
        memberAdapter = new MemberListAdapter(this);
        memberList = (ListView)findViewById(2131625340);
        memberList.setCacheColorHint(0);
        memberList.setSelector(new ColorDrawable(0));
        memberList.setDivider(null);
        memberList.setDividerHeight(0);
        memberList.setAdapter(memberAdapter);
        memberList.setOnScrollListener(this);
        imageLoader = new ImageManager(context, GroupFormActivity.class.getSimpleName());
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        openFriendListOnSuccess = intent.getBooleanExtra("onsuccess_goto_firendlist", true);
        // Ids from the intent go into addedMids first. When saved state exists, the restored set
        // replaces them.
        String mids[] = intent.getStringArrayExtra("mids");
        if (mids != null)
        {
            String arr[] = mids;
            int i = arr.length;
            for (int j = 0; j < i; j++)
            {
                String mid = arr[j];
                addedMids.add(mid);
            }

        }
        if (savedInstanceState != null)
        {
            // The bundle is expected to hold the parcelable written by onSaveInstanceState, and
            // each restored set becomes a fresh HashSet.
            GroupFormParcelable parcelable = (GroupFormParcelable)savedInstanceState.getParcelable("groupFormParcelable");
            originalMids = new HashSet(Arrays.asList(parcelable.getOriginalMids()));
            originalFriendMids = new HashSet(Arrays.asList(parcelable.getOriginalFriendMids()));
            excludedMids = new HashSet(Arrays.asList(parcelable.getExcludedMids()));
            addedMids = new HashSet(Arrays.asList(parcelable.getAddedMids()));
            setProfileImage(parcelable.getProfileImageUri());
            serviceCode = savedInstanceState.getString("serviceCode");
            serviceId = savedInstanceState.getString("sid");
            objectId = savedInstanceState.getString("oid");
        }
        // A new group starts with a random bundled icon written to a private file, unless the
        // state restored above holds its image. The service fields are set only if that file was
        // actually written.
        if (groupId == null && savedInstanceState == null)
        {
            Random random = new Random();
            // nextInt returns 0 to imageCount - 1, and the same index selects both the icon
            // resource and its key, so both arrays need at least imageCount entries. For example,
            // imageCount 5 gives an index from 0 to 4. The file name embeds the resource id, so
            // each icon gets its own file.
            int whichImage = random.nextInt(ProfileImageList.imageCount);
            int imageId = ProfileImageList.iconResIds[whichImage];
            File imageFile = getApplicationContext().getFileStreamPath(String.format("temp_group_profile_%d.png", new Object[] {Integer.valueOf(imageId)}));
            ProfileImageSaver.saveIconTo(getApplicationContext(), imageId, imageFile);
            if (imageFile.exists())
            {
                setProfileImage(Uri.parse(imageFile.getPath()));
                serviceCode = "public";
                serviceId = "group";
                objectId = ProfileImageList.imageKeys[whichImage];
            }
        }
        bottomView = new GroupFormBottomView(this);
        groupImage.setContentDescription(getString(2131165304));
        ThemeManager.applyToActivity(this, ThemeKey.MAIN_TAB_BAR);
    }

    /**
     * The image loads asynchronously into groupImage. Every path that sets an image also marks it
     * as changed.
     */
    private void setProfileImage(Uri src)
    {
        profileImageUri = src;
        GroupImageRequest profileImageSource = new GroupImageRequest(profileImageUri);
        imageLoader.loadSticker(groupImage, profileImageSource, null);
        profileImageChanged = true;
    }

    /**
     * Example: original {a,b,c}, excluded {b}, added {c,d}. The loop keeps a and c and drops c
     * from added, so the result is [a,c,d] and added becomes {d}. Excluded ids absent from
     * original are dropped. Ids with no contact row do not appear in contactsById.
     */
    final void updateSelectedMembers()
    {
        switch (mode)
        {
        case EDIT:
        case NEW:
            List updatedMids = new ArrayList();
            for (String mid : (Set<String>) originalMids)
            {
                if (!excludedMids.contains(mid))
                {
                    updatedMids.add(mid);
                }
                if (addedMids.contains(mid))
                {
                    addedMids.remove(mid);
                }
            }
            
            updatedMids.addAll(addedMids);
            contactsById.clear();
            for (Buddy contact : (List<Buddy>) ContactDao.getContactsByIdsOrdered(DatabaseManager.getReadable(DbType.MAIN), updatedMids))
            {
                contactsById.put(contact.getProfileId(), contact);
            }

            // Ids are collected first and removed afterwards, so excludedMids is not changed while
            // it is being iterated.
            List removingMids = new ArrayList();
            for (String mid : (Set<String>) excludedMids)
            {
                if (!originalMids.contains(mid))
                {
                    removingMids.add(mid);
                }
            }

            for (String mid : (List<String>) removingMids)
            {
                excludedMids.remove(mid);
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        SyncManager.getInstance().subscribe(eventListener, new OperationType[] {
            OperationType.NOTIFIED_UPDATE_PROFILE, OperationType.LEAVE_GROUP, OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION, OperationType.NOTIFIED_LEAVE_GROUP, OperationType.NOTIFIED_KICKOUT_FROM_GROUP, OperationType.NOTIFIED_UNREGISTER_USER
        });
        // Runs on every resume, so the member sets reload from the database and reflect changes
        // made while paused.
        refreshForm();
        // When the name field is not visible, the focus runnable is posted 500 ms later.
        if (nameField.getVisibility() != View.VISIBLE)
        {
            handler.postDelayed(new FocusNameRunnable(this), 500L);
        }
        AnalyticsTracker.getInstance().trackScreen("addfriends_creategroup");
    }

    final void refreshForm()
    {
    	// Mode depends only on whether a group id was supplied, so a new group's form stays in NEW
    	// mode.
    	String groupId = this.groupId; mode = (groupId == null) ? GroupFormMode.NEW : GroupFormMode.EDIT;
        switch (mode) {
		case EDIT: 
	        group = GroupDatabase.getGroup(groupId);
	        originalMids = new LinkedHashSet(MembershipQuery.getAcceptedMemberIds(groupId, Integer.valueOf(-1)));
	        originalFriendMids = new LinkedHashSet(MembershipQuery.getPendingMemberIds(groupId));
			// 8 and 0 are View.GONE and View.VISIBLE, so the bottom rows appear only when creating
			// a group.
			bottomView.setVisibilityDescription(8); break;
		default: 
			group = null;
			originalMids = new HashSet();
			originalFriendMids = new HashSet();
			bottomView.setVisibilityDescription(0);
		}

        updateSelectedMembers();
        // Before the first window focus, the count update is left to onWindowFocusChanged.
        if (focusHandled)
        {
            updateMemberCount();
        }
        // An edited group missing from GroupDatabase closes the form before any fields are filled.
        if (mode == GroupFormMode.EDIT && group == null)
        {
            finish();
        } 
        else if (needsFormRefresh)
        {
            switch (mode)
            {
            case EDIT:
                if (group != null)
                {
                    // The field is filled from the group's getThumbnailUrl value with the cursor
                    // at the end. Any Throwable from setting the selection is logged with the text
                    // and not rethrown.
                    String name = group.getThumbnailUrl();
                    nameField.setText(name);
                    try
                    {
                        nameField.setSelection(name.length());
                    }
                    catch (Throwable t)
                    {
                        NeloReporter.logError(t, "TextView.setSelection", (new StringBuilder("text=")).append(name).toString(), "jp.quatenex.line.barato.activity.group.GroupFormActivity.refreshMemberFieldAndDisplay()");
                    }
                } else
                {
                    nameField.setText("");
                }
                // This is the unnamed GroupImageRequest keyed by group id, not the same-named
                // class in this package that setProfileImage builds from a URI.
                unnamed.GroupImageRequest profileImageSource = new unnamed.GroupImageRequest(groupId, false);
                ProfileImageLoader2.displayProfileImage(groupImage, profileImageSource, null);
                header.setTitle(getString(2131166575));
                header.setRightButtonHighLight(true);
                break;
            default:
                header.setTitle(getString(2131165380));
                header.setRightButtonHighLight(false);
                break;
            }
            // Cleared once, so later resumes keep the user's edits to the name.
            needsFormRefresh = false;
        }
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (!focusHandled)
        {
            updateMemberCount();
            focusHandled = true;
        }
    }

    final void updateMemberCount()
    {
        // Null contacts are skipped, so the count is the number of records shown. For a label L
        // and three contacts the text reads "L 3".
        ArrayList homeRecordList = new ArrayList();
        for (Buddy contact : (Collection<Buddy>) contactsById.values())
        {
            if (contact != null)
            {
                homeRecordList.add(HomeRecord.fromSource(contact));
            }
        }

        memberPanelAdapter.setMembers(homeRecordList);
        memberAdapter.notifyDataSetChanged();
        memberCountText.setText(String.format("%s %d", getString(2131166576), Integer.valueOf(homeRecordList.size())));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        SyncManager.getInstance().unsubscribe(eventListener);
        // Loads are only paused here. onDestroy cancels and flushes them.
        imageLoader.pauseAll();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        imageLoader.cancelAll();
        imageLoader.flushAll();
        // Deletes the file at the image URI's path if it exists. This removes the temporary icon
        // written in onCreate, and applies equally to a URI returned by the image picker.
        if (profileImageUri != null)
        {
            if (profileImageUri != null)
            {
                File file = new File(profileImageUri.getPath());
                if (file.exists())
                {
                    file.delete();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Saves the member sets, image URI and the image's service fields that onCreate reads back.
        bundle.putParcelable("groupFormParcelable", new GroupFormParcelable(profileImageUri, originalMids, originalFriendMids, excludedMids, addedMids));
        bundle.putString("serviceCode", serviceCode);
        bundle.putString("sid", serviceId);
        bundle.putString("oid", objectId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
        case 1:
            // Request 1 carries the ids chosen in ChooseMemberActivity. A cancelled result leaves
            // every set unchanged.
            if (resultCode != Activity.RESULT_OK)
            {
                return;
            }
            String selectedMids[] = ChooseMemberActivity.getSelectedMids(data);
            List addingMids = new ArrayList();
            // addedMids is rebuilt from this selection alone. Example: original {a,b}, excluded
            // {b}, added {c}, shown {a,c}; selecting [b,d] gives excluded {}, added {d}. a stays
            // as an original, c is dropped, and b and d are fetched, so the shown set is {a,b,d}.
            addedMids = new HashSet();
            String arr[] = selectedMids;
            int i = arr.length;
            for (int j = 0; j < i; j++)
            {
                String mid = arr[j];
                if (excludedMids.contains(mid))
                {
                    excludedMids.remove(mid);
                }
                if (!originalMids.contains(mid))
                {
                    addedMids.add(mid);
                }
                if (!contactsById.containsKey(mid))
                {
                    addingMids.add(mid);
                }
            }

            List removingMids = new ArrayList();
            for (String mid : (Set<String>) contactsById.keySet())
            {
                if (!excludedMids.contains(mid) && (originalMids.contains(mid) || addedMids.contains(mid)))
                {
                    continue;
                }
                removingMids.add(mid);
            }
            for (String mid : (List<String>) removingMids)
            {
                contactsById.remove(mid);
            }

            if (addingMids.size() > 0)
            {
                for (Buddy contact : (List<Buddy>) ContactDao.getContactsByIdsOrdered(DatabaseManager.getReadable(DbType.MAIN), addingMids))
                {
                    contactsById.put(contact.getProfileId(), contact);
                }
            }
            updateMemberCount();
            break;
        case 2:
            // Request 2 needs RESULT_OK and data. Without a "uri" extra the image and service
            // fields stay as they were.
            if (resultCode != Activity.RESULT_OK || data == null)
            {
                break;
            }
            Uri uri = (Uri)data.getParcelableExtra("uri");
            if (uri != null)
            {
                serviceCode = data.getStringExtra("serviceCode");
                serviceId = data.getStringExtra("sid");
                objectId = data.getStringExtra("oid");
                setProfileImage(uri);
            }
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuItem mi = menu.add(1, 1, 1, getString(2131167493));
        mi.setIcon(2130838936);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        case 1:
            submitForm();
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        switch (scrollState)
        {
        // A scroll state of 1 is SCROLL_STATE_TOUCH_SCROLL, so the keyboard closes when the user
        // starts dragging the list.
        case 1:
            SoftKeyboardUtil.hideKeyboard(this);
            break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    final void submitForm()
    {
        if (nameField.getText().toString().toString().replace(" ", "").replace("\u3000", "").length() == 0)
        {
            DialogUtil.createConfirmDialog(this, null, getString(2131166708), null);
            return;
        }
        boolean shouldCallProfileApi;
        switch (mode)
        {
        case NEW:
            // The callback is built once and reused. The image's service fields are copied into it
            // on every submit.
            if (saveTask == null)
            {
                saveTask = new CreateGroupCallback(this);
            }
            helper.showProgress();
            GroupCallback groupcallback = saveTask;
            groupcallback.title = serviceCode;
            groupcallback.subtitle = serviceId;
            groupcallback.tag = objectId;
            groupcallback = saveTask;
            String name = nameField.getText().toString();
            Uri imageUri = profileImageUri;
            String mids[] = null;
            // A new group's members are exactly addedMids, because originalMids is empty in NEW
            // mode.
            if (addedMids != null)
            {
                mids = (String[])addedMids.toArray(new String[0]);
            } else
            {
                mids = new String[0];
            }
            GroupCreateCallback createGroupListener = new GroupCreateCallback(groupcallback, imageUri);
            CreateGroupRequest createGroupRequest = new CreateGroupRequest(name, mids, createGroupListener);
            SharedExecutor.getInstance().execute(createGroupRequest);
            return;
        default:
            if (editTask == null)
            {
                editTask = new GroupEditTask(this);
            }
            helper.showProgress();
            EditTask edittask = editTask;
            BuddyEntry targetGroup = group;
            String newName = nameField.getText().toString();
            Uri uri = profileImageUri;
            // The flag ends true only when the image was changed and profileImageUri is null. A
            // changed image with a URI, or an unchanged one, gives false.
            shouldCallProfileApi = profileImageChanged;
            if (shouldCallProfileApi)
            {
                if (profileImageUri == null)
                {
                    shouldCallProfileApi = true;
                } else
                {
                    shouldCallProfileApi = false;
                }
            }
            // Both the ids to add and the ids to remove are sent, together with the name and
            // image.
            edittask.updateGroup(targetGroup, newName, uri, shouldCallProfileApi, addedMids, excludedMids);
            return;
        }
    }

    /** Creating the group ended; the form closes on success and may open the friend list. */
    @Override
    public final void onGroupCreated(final Throwable error)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSaveEnded(error, openFriendListOnSuccess);
            }
        });
    }

    /** Saving the edited group ended; the form closes on success. */
    @Override
    public final void onGroupUpdated(final Throwable error)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSaveEnded(error, false);
            }
        });
    }

    private void onSaveEnded(Throwable error, boolean openFriendList)
    {
        // A result arriving after the form began finishing is ignored. On error the progress is
        // hidden and the form stays open with an error dialog, so the user can retry.
        if (isFinishing())
        {
            return;
        }
        helper.hideProgress();
        if (error != null)
        {
            ErrorDialogs.showErrorDialog(this, error, null);
            return;
        }
        if (openFriendList)
        {
            startActivity(MainActivity.createFriendTabIntent(this));
        }
        finish();
    }

    /**
     * A newly added id simply disappears. Only an original member is recorded in excludedMids so
     * the save can remove it.
     */
    final void removeMember(String mid)
    {
        addedMids.remove(mid);
        contactsById.remove(mid);
        if (originalMids.contains(mid))
        {
            excludedMids.add(mid);
        }
        updateMemberCount();
    }

    final void confirmRemoveMember(String mid)
    {
        // Falls back to the friend table when the form has no contact for the id. If neither has
        // one, no dialog is shown. The contact's getFamilyName value is formatted into the
        // message, and the listener receives the id.
        Buddy contact = (Buddy)contactsById.get(mid);
        if (contact == null)
        {
            contact = ContactDao.getFriendById(DatabaseManager.getReadable(DbType.MAIN), mid);
        }
        if (contact != null)
        {
            String name = contact.getFamilyName();
            DialogUtil.createYesOnlyDialog(this, null, getResources().getString(2131168040, new Object[] {
                name
            }), new ConfirmRemoveListener(this, mid));
        }
    }

}
