/*
 * Text option of PostWriteMenu: opens the timeline write screen when the menu is writable,
 * otherwise the MyHome write screen for the current mid with request code 1312, whose result
 * PostWriteMenu.onActivityResult passes to its callback; then closes the menu and records
 * POST_WRITE.
 */
package jp.quatenex.myhome.android.view;

import android.view.View;

import jp.quatenex.myhome.android.activity.write.PostWriteActivity;

import unnamed.AnalyticsTracker;
import unnamed.AppHelper;
import unnamed.TrackingEvent;

final class WriteClickListener implements View.OnClickListener {

   final PostWriteMenu menu;

   WriteClickListener(final PostWriteMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void onClick(final View v) {
      if (menu.writable) {
         PostWriteActivity.startTimelineWrite(menu.activity, null);
      } else {
         final String mid = AppHelper.getCurrentMid();
         PostWriteActivity.startMyHomeWrite(menu.activity, 1312, mid, null);
      }

      menu.hide();

      AnalyticsTracker.getInstance().track(TrackingEvent.POST_WRITE);
   }
}
