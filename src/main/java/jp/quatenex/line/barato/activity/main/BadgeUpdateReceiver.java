/*
 * Turns app-wide badge broadcasts into badge tasks on MainTabManager and flushes them as one
 * background batch. Each known action maps to one queue call, and unknown actions queue nothing.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BadgeUpdateReceiver extends BroadcastReceiver
{

    final MainTabManager tabManager;

    BadgeUpdateReceiver(MainTabManager maintabmanager)
    {
        super();
        tabManager = maintabmanager;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // A missing intent or action returns before any flush.
        if (intent == null || intent.getAction() == null)
        {
            return;
        }
        String action = intent.getAction();
        if ("jp.quatenex.line.barato.common.UPDATE_BADGE_OF_ADD_FRIEND".equals(action))
        {
            // true asks the task to reset the add-friend badge rather than count it.
            tabManager.queueAddFriendBadge(true);
        } else
        if ("jp.quatenex.line.barato.common.UPDATE_BADGE_OF_TIMELINE".equals(action))
        {
            MainTabManager maintabmanager = tabManager;
            boolean flag;
            // The timeline badge is reset only while the timeline page is current; on any other
            // page it is recounted.
            if (tabManager.currentPosition == MainTab.TIMELINE.index)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            maintabmanager.queueTimelineBadge(flag);
        } else
        if ("jp.quatenex.line.barato.common.UPDATE_NEWPOST_ICON_OF_TIMELINE".equals(action))
        {
            MainTabManager maintabmanager1 = tabManager;
            boolean flag1;
            if (tabManager.currentPosition == MainTab.TIMELINE.index)
            {
                flag1 = true;
            } else
            {
                flag1 = false;
            }
            // Same rule: with the timeline current the new-post marker is reset, otherwise it is
            // rechecked.
            maintabmanager1.queueTimelineNewPost(flag1);
        } else
        if ("jp.quatenex.line.barato.common.UPDATE_BADGE_OF_MOREMENU".equals(action))
        {
            tabManager.queueMoreBadge(false);
        }
        // Runs for every handled action, and also flushes anything other callers left queued.
        tabManager.flushPendingUpdates();
    }
}
