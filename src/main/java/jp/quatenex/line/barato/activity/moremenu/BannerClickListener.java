/*
 * Reports a tap on a category-list banner as an analytics event, then hands the banner item to the
 * activity's handleItemAction. The event carries the banner id and, when a tab is selected, a tab
 * index. BannerImageCallback installs this listener only after the banner image has loaded.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.view.View;

import unnamed.AnalyticsEvent;
import unnamed.EventBuilder;
import unnamed.EventParam;
import unnamed.EventReporter;

final class BannerClickListener implements View.OnClickListener
{
    final BannerImageCallback parent;

    BannerClickListener(BannerImageCallback paramBannerImageCallback)
    {
        this.parent = paramBannerImageCallback;
    }

    @Override
    public final void onClick(View paramView)
    {
        EventBuilder localEventBuilder = EventReporter.newBuilder(AnalyticsEvent.MORE_CLICK_BANNER_IN_MORE_CATEGORY);
        // The id comes from the BadgeInfo held by the shared BannerImageCallback, so it always
        // matches the item passed to handleItemAction below.
        localEventBuilder.putParam(EventParam.MORE_CATEGORY_BANNER_ID, String.valueOf(parent.item.getId()));
        if (parent.activity.currentTab != null)
        {
            // The index is chosen by comparing view ids, not from the enum's index field: NEW
            // reports 0 and any other tab, such as POPULAR, reports 1.
            int i = MoreCategoryTab.NEW.viewId == parent.activity.currentTab.viewId ? 0 : 1;
            localEventBuilder.putParam(EventParam.MORE_CATEGORY_TAB_INDEX, String.valueOf(i));
        }
        localEventBuilder.send();
        parent.activity.handleItemAction(parent.item);
    }
}
