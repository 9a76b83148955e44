/*
 * Computes or resets one tab badge off the main thread and reports the result back to the owning
 * MainTabManager. The constructor fixes the badge type and the reset mode. run branches on the
 * type: it either clears the stored "new" state or reads a count, then passes any non-negative
 * result to handleBadgeResult. The manager is held only weakly, so a task that outlives its screen
 * drops its result.
 */
package jp.quatenex.line.barato.activity.main;

import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.WeakReference;

import unnamed.ChatBo;
import unnamed.ContactDao;
import unnamed.DbType;
import unnamed.DatabaseManager;
import unnamed.GroupDatabase;
import unnamed.MoreMenuManager;
import unnamed.NotificationCenterHelper;
import unnamed.RegistrationStore;
import unnamed.TimelineStatusBo;

final class BadgeCountTask
    implements Runnable
{

    private static final ChatBo sharedHelper = new ChatBo();
    /**
     * Weak so that a queued task does not keep the manager, and through it the activity, alive.
     * Once the reference is cleared, run skips delivery.
     */
    private final WeakReference managerRef;
    /**
     * True asks run to clear the badge's stored state instead of counting. TALK and NOTICENTER
     * ignore it. Reset runs of the other types report 0, except TIMELINE_HAS_NEW_POST, which
     * reports 2.
     */
    final boolean resetMode;
    final BadgeType type;

    BadgeCountTask(MainTabManager maintabmanager, BadgeType badgetype, boolean flag)
    {
        managerRef = new WeakReference(maintabmanager);
        type = badgetype;
        resetMode = flag;
    }

    @Override
    public final void run()
    {
        // Starts at 0 so that reset branches which set nothing still report a cleared badge.
        int i = 0;
        switch (type)
        {
        case FRIEND:
            if (resetMode)
            {
                // Resetting writes to the main database, so it takes the writable handle; the
                // count branch below only reads.
                ContactDao.clearFirstFlagOfFriends(DatabaseManager.getWritable(DbType.MAIN));
                GroupDatabase.countHighlightedNewGroups();
                ContactDao.expireNewOrRecent(DatabaseManager.getWritable(DbType.MAIN), false);
            } else
            {
                SQLiteDatabase sqlitedatabase = DatabaseManager.getReadable(DbType.MAIN);
                // The friend badge is the sum of recommended groups, visible normal groups and
                // first contacts. For example, 2 + 3 groups and 4 first contacts give 9.
                int j = GroupDatabase.countRecommendedGroups() + GroupDatabase.countNormalVisibleGroups();
                i = ContactDao.countFirstContacts(sqlitedatabase) + j;
            }
            break;

        case TALK:
            i = ChatBo.getUnreadCount();
            break;

        case TIMELINE_BADGE:
            if (resetMode)
            {
                RegistrationStore.setTimelineBadgeCount(0);
            } else
            {
                i = RegistrationStore.getTimelineBadgeCount();
            }
            break;

        case TIMELINE_HAS_NEW_POST:
            // 1 marks a new post, 2 marks none
            if (resetMode)
            {
                i = 2;
            } else
            if (TimelineStatusBo.hasNewPostOnTimelineTab())
            {
                i = 1;
            } else
            {
                i = 2;
            }
            break;

        case NOTICENTER:
            i = NotificationCenterHelper.getUnreadCount();
            break;

        case ADD_FRIEND:
            if (resetMode)
            {
                ContactDao.clearFirstFlagOfRecommended(DatabaseManager.getWritable(DbType.MAIN));
            } else
            {
                i = ContactDao.countRecommended(DatabaseManager.getReadable(DbType.MAIN));
            }
            break;

        case MORE:
            if (resetMode)
            {
                MoreMenuManager.getInstance();
                MoreMenuManager.clearTabBadges();
            } else
            {
                MoreMenuManager.getInstance();
                i = MoreMenuManager.getTabBadgeCount(0L);
            }
            break;

        default:
            // A type without a case gets -1, which the check below treats as nothing to report.
            i = -1;
            break;
        }
        // A count of 0 is still delivered, so a badge can be cleared on screen.
        if (i >= 0)
        {
            // The manager may already have been collected, in which case the result is dropped.
            MainTabManager maintabmanager = (MainTabManager)managerRef.get();
            if (maintabmanager != null)
            {
                maintabmanager.handleBadgeResult(type, i);
            }
        }
    }

}
