/*
 * Click handler bound to one banner. It logs the banner id to both analytics paths and converts
 * the banner's type to a MenuItemType. It then asks the fragment's moreMenu to launch using the
 * banner's app id, store URL and target URL.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.view.View;

import jp.quatenex.line.barato.model.Banner;
import jp.quatenex.line.barato.model.MenuItemType;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.TrackingEvent;

final class TopBannerClickListener
    implements View.OnClickListener
{

    final MoreMenuFragment owner;
    final Banner banner;

    TopBannerClickListener(MoreMenuFragment moremenufragment, Banner banner1)
    {
        owner = moremenufragment;
        banner = banner1;
    }

    @Override
    public final void onClick(View view)
    {
        EventReporter.newBuilder(AnalyticsEvent.MORE_CLICK_BANNER_IN_MORE).putParam(EventParam.MORE_BANNER_ID, String.valueOf(banner.getId())).send();
        AnalyticsTracker.getInstance().track(TrackingEvent.BANNER_MORETAB.setAction(String.valueOf(banner.getId())), null);
        MenuItemType menuitemtype;
        // LINK_APP becomes LINK_APP, LINK_CAMPAIGN becomes LINK_APP_CAMPAIGN_IF_INSTALLED and
        // LINK_WEB becomes LINK_APP_CAMPAIGN_ALWAYS. Any other type leaves menuitemtype null, and
        // launchByType is still called with that null.
        switch (banner.getBannerType())
        {
        default:
            menuitemtype = null;
            break;

        case LINK_APP:
            menuitemtype = MenuItemType.LINK_APP;
            break;

        case LINK_CAMPAIGN:
            menuitemtype = MenuItemType.LINK_APP_CAMPAIGN_IF_INSTALLED;
            break;

        case LINK_WEB:
            menuitemtype = MenuItemType.LINK_APP_CAMPAIGN_ALWAYS;
            break;
        }
        owner.moreMenu.launchByType(banner.getAppId(), banner.getStoreUrl(), banner.getTargetUrl(), menuitemtype);
    }
}
