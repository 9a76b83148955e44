/*
 * Photo option of PostWriteMenu: starts the gallery picker through the menu's mediaPicker, closes
 * the menu and records a POST_PHOTO tracking event.
 */
package jp.quatenex.myhome.android.view;

import android.view.View;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

final class PhotoClickListener implements View.OnClickListener {

   final PostWriteMenu menu;

   PhotoClickListener(final PostWriteMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void onClick(final View v) {
      menu.mediaPicker.startGallery(true, 20, 0);

      menu.hide();

      AnalyticsTracker.getInstance().track(TrackingEvent.POST_PHOTO);
   }
}
