package jp.quatenex.line.barato.activity.main;

import java.util.Iterator;
import java.util.List;

import unnamed.BufferedEventDispatcher;
import unnamed.Operation;
import unnamed.OperationType;

final class BadgeEventListener extends BufferedEventDispatcher
{

    final MainTabManager tabManager;

    BadgeEventListener(MainTabManager maintabmanager, OperationType... anotificationtype2)
    {
        super(anotificationtype2);
        tabManager = maintabmanager;
    }

    @Override
    public final void dispatch(List list)
    {
        boolean moreChanged = false;
        boolean addFriendChanged = false;
        boolean talkChanged = false;
        boolean friendChanged = false;
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            Operation messageitem = (Operation)iterator.next();
            OperationType notificationtype2;
            if (messageitem != null)
            {
                notificationtype2 = messageitem.type;
            } else
            {
                notificationtype2 = null;
            }
            if (notificationtype2 == null)
            {
                continue;
            }
            if (!friendChanged && MainTabManager.friendEvents.contains(notificationtype2))
            {
                friendChanged = true;
            }
            if (!talkChanged && MainTabManager.talkEvents.contains(notificationtype2))
            {
                talkChanged = true;
            }
            if (!addFriendChanged && MainTabManager.addFriendEvents.contains(notificationtype2))
            {
                addFriendChanged = true;
            }
            if (!moreChanged && MainTabManager.moreMenuEvents.contains(notificationtype2))
            {
                moreChanged = true;
            }
            if (friendChanged && talkChanged && addFriendChanged && moreChanged)
            {
                break;
            }
        }
        if (friendChanged)
        {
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
        tabManager.flushPendingUpdates();
    }
}
