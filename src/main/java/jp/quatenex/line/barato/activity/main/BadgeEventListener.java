/*
 * Turns a batch of sync operations into badge recount requests on MainTabManager. dispatch scans
 * the list once and sets a flag for each badge whose event set in MainTabManager holds an
 * operation's type. It then queues one count task per flagged badge and flushes, so all of them
 * run as one background batch. Many operations of the same kind therefore lead to a single
 * recount.
 */
package jp.quatenex.line.barato.activity.main;

import java.util.Iterator;
import java.util.List;

import unnamed.BufferedEventDispatcher;
import unnamed.Operation;
import unnamed.OperationType;

final class BadgeEventListener extends BufferedEventDispatcher
{

    final MainTabManager tabManager;

    BadgeEventListener(MainTabManager maintabmanager, OperationType... types)
    {
        super(types);
        tabManager = maintabmanager;
    }

    @Override
    public final void dispatch(List list)
    {
        // One flag per badge; each is set at most once, however many matching operations arrive.
        boolean moreChanged = false;
        boolean addFriendChanged = false;
        boolean talkChanged = false;
        boolean friendChanged = false;
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            Operation operation = (Operation)iterator.next();
            OperationType operationType;
            // Null operations and operations without a type are skipped.
            if (operation != null)
            {
                operationType = operation.type;
            } else
            {
                operationType = null;
            }
            if (operationType == null)
            {
                continue;
            }
            if (!friendChanged && MainTabManager.friendEvents.contains(operationType))
            {
                friendChanged = true;
            }
            if (!talkChanged && MainTabManager.talkEvents.contains(operationType))
            {
                talkChanged = true;
            }
            if (!addFriendChanged && MainTabManager.addFriendEvents.contains(operationType))
            {
                addFriendChanged = true;
            }
            if (!moreChanged && MainTabManager.moreMenuEvents.contains(operationType))
            {
                moreChanged = true;
            }
            // Once all four flags are set, the rest of the list cannot change the outcome, so
            // scanning stops early.
            if (friendChanged && talkChanged && addFriendChanged && moreChanged)
            {
                break;
            }
        }
        if (friendChanged)
        {
            // false means count, not reset: incoming operations never clear a badge.
            tabManager.queueFriendBadge(false);
        }
        if (talkChanged)
        {
            tabManager.queueTalkBadge();
        }
        if (addFriendChanged)
        {
            tabManager.queueAddFriendBadge(false);
        }
        if (moreChanged)
        {
            tabManager.queueMoreBadge(false);
        }
        // Runs even when no flag was set; with an empty queue the flush submits nothing.
        tabManager.flushPendingUpdates();
    }
}
