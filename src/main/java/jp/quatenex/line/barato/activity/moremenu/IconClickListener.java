/*
 * Handles taps on the menu icon grid, using the fragment's shared lastUpdateTime as a 500 ms
 * debounce. For an accepted tap it reports the item's id to both analytics paths and opens the
 * item through the fragment. It redraws the adapter only when clearing the item's new-badge
 * changed something.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.model.BadgeInfo;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.MoreMenuManager;
import unnamed.TrackingEvent;

final class IconClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final MoreMenuFragment owner;

    IconClickListener(MoreMenuFragment moremenufragment)
    {
        owner = moremenufragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        long now = System.currentTimeMillis();
        // Taps under 500 ms after the last accepted one are dropped; with lastUpdateTime 10000, a
        // tap at 10400 is ignored and one at 10500 goes through. The timestamp is written before
        // the item is opened, so a rapid second tap is rejected.
        if (now - owner.lastUpdateTime >= 500L)
        {
            owner.lastUpdateTime = now;
            BadgeInfo badgeinfo = owner.adapter.getModelAt(i);
            EventReporter.newBuilder(AnalyticsEvent.MORE_CLICK_ICON_IN_MORE).putParam(EventParam.MORE_ICON, String.valueOf(badgeinfo.getId())).send();
            owner.openItem(badgeinfo);
            // clearNewBadge reports whether a badge was actually removed, and the list is redrawn
            // only in that case.
            if (MoreMenuManager.getInstance().clearNewBadge(badgeinfo.getId()))
                owner.adapter.notifyDataSetChanged();
            AnalyticsTracker.getInstance().track(TrackingEvent.MENU_MENUCLICK.setAction(String.valueOf(badgeinfo.getId())), null);
        }
    }
}
