/*
 * Receives the banner request result and asks the activity to load its image, unless no banner
 * came back or its link type is hidden.
 */
package jp.quatenex.line.barato.activity.addfriend;

import unnamed.BannerLinkType;
import unnamed.BuddyBanner;

final class BannerCallback extends RequestCallback {
   final BuddyListActivity activity;

   BannerCallback(BuddyListActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final void onResult(BuddyBanner banner) {
      if(banner != null && banner.linkType != BannerLinkType.BUDDY_BANNER_LINK_HIDDEN) {
         this.activity.loadIcon(banner);
      }

   }
}
