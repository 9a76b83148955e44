/*
 * Runs privacy group work for CreatePrivacyGroupActivity off the UI thread. Each public method
 * wraps its arguments in a task and queues it on the shared legacy executor, and the tasks call
 * back into this controller for the activity, the column list, row parsing and cursor closing.
 * Saving, updating and deleting show a progress message before queueing, while loading and member
 * updates do not. getMemberColumns and readMember must stay in step, since one builds the
 * projection the other reads.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.myhome.android.activity.privacygroup.CreatePrivacyGroupActivity;
import jp.quatenex.myhome.android.model.PrivacyGroup;

import unnamed.Buddy;
import unnamed.AccountKind;
import unnamed.CursorUtils;
import unnamed.MidsDatabaseHelper;
import unnamed.StringUtils;
import unnamed.ListUtils;

public final class CreatePrivacyGroupController
{

    /**
     * Static, so one provider instance is shared by every controller.
     */
    public static final RowDataProvider friendRowProvider = new PrivacyFriendInfoProvider();
    CreatePrivacyGroupActivity activity;

    public CreatePrivacyGroupController(CreatePrivacyGroupActivity createprivacygroupactivity)
    {
        activity = createprivacygroupactivity;
    }

    public final void loadGroup(long groupId)
    {
        ExecutorType type = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new LoadGroupRunnable(this, groupId));
    }

    public final void updateGroupMembers(MidsDatabaseHelper dlg, List newMembers)
    {
        ExecutorType type = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new AddMembersTask(this, dlg, newMembers));
    }

    public final void createGroup(String groupName, List newMembers)
    {
        activity.helper.showProgressWithMessage(activity.getString(2131166999));
        ExecutorType type = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new SaveGroupTask(this, groupName, newMembers));
    }

    public final void updateGroup(PrivacyGroup group, List finalSet, List kickedOutSet)
    {
        activity.helper.showProgressWithMessage(activity.getString(2131166999));
        ExecutorType type = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new SaveGroupWithMembersTask(this, group, finalSet, kickedOutSet));
    }

    /**
     * Falls back to a default string resource when the name is empty or only whitespace; otherwise
     * the name is returned untrimmed. For example "  " gives the default and " Home " stays " Home
     * ". A null name throws at trim.
     */
    final String normalizeGroupName(String name)
    {
        return (StringUtils.isBlank(name.trim())) ? activity.getString(2131167106) : name;
    }

    public final void deleteGroup(long groupId)
    {
        activity.helper.showProgressWithMessage(activity.getString(2131166999));
        ExecutorType type = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new DeleteGroupTask(this, groupId));
    }

    /**
     * Projection for member queries. m_id, picture_status, picture_path and name must stay listed,
     * because readMember looks them up by getColumnIndex with no fallback.
     */
    static List getMemberColumns()
    {
        ArrayList list = new ArrayList();
        list.add("m_id");
        list.add("picture_status");
        list.add("picture_path");
        list.add("name");
        list.add("capable_flags");
        list.add("buddy_category");
        list.add("buddy_icon_type");
        return list;
    }

    /**
     * Builds one Buddy from the cursor's current row without moving the cursor. The three integer
     * columns fall back to 0, -1 and 0 through CursorUtils. A buddy_category of 0 leaves the
     * service type unset, and any other code is mapped by AccountKind.fromCode.
     */
    static Buddy readMember(Cursor cursor)
    {
        Buddy buddy = new Buddy();
        buddy.setProfileId(cursor.getString(cursor.getColumnIndex("m_id")));
        buddy.setPictureStatus(cursor.getString(cursor.getColumnIndex("picture_status")));
        buddy.setPicturePath(cursor.getString(cursor.getColumnIndex("picture_path")));
        buddy.setName(cursor.getString(cursor.getColumnIndex("name")));
        buddy.setFlags(CursorUtils.getIntOrDefault(cursor, "capable_flags", 0));
        buddy.setBuddyIconType(CursorUtils.getIntOrDefault(cursor, "buddy_icon_type", -1));
        int buddyCategory = CursorUtils.getIntOrDefault(cursor, "buddy_category", 0);
        if (buddyCategory != 0)
        {
            buddy.setServiceType(AccountKind.fromCode(buddyCategory));
        }
        return buddy;
    }

    /**
     * Null or empty input gives an empty list. Every element must be a Buddy or the
     * cast throws.
     */
    public static ArrayList toIdList(List ids)
    {
        // Input order is kept, and duplicate buddies give duplicate ids.
        ArrayList idlist = new ArrayList();
        if (ListUtils.isNotEmpty(ids))
        {
            Iterator iterator = ids.iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                Buddy buddy = (Buddy)iterator.next();
                idlist.add(buddy.getProfileId());
            } while (true);
        }
        return idlist;
    }

    /**
     * Null cursors are ignored and any exception from close is swallowed, so callers can end a
     * read with it without extra checks.
     */
    static void closeQuietly(Cursor cursor)
    {
        if (cursor != null)
        {
            try
            {
                cursor.close();
            }
            catch (Exception e) { }
        }
    }
}
