/*
 * Sticker option of PostWriteMenu: opens a sticker dialog whose selection goes to
 * StickerSelectListener, closes the menu and records a POST_STICKER tracking event.
 */
package jp.quatenex.myhome.android.view;

import android.view.View;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.StickerDialog;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

final class StickerClickListener implements View.OnClickListener {

   final PostWriteMenu menu;

   StickerClickListener(final PostWriteMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void onClick(final View v) {
      // overlayView is non-null here, since show attaches this listener only to a view inside it.
      final StickerDialog dialog = AccessManager.getService().createStickerDialog(menu.overlayView.getContext());

      dialog.setOnStickerClickListener(new StickerSelectListener(menu));

      dialog.show();

      menu.hide();

      AnalyticsTracker.getInstance().track(TrackingEvent.POST_STICKER);
   }
}
