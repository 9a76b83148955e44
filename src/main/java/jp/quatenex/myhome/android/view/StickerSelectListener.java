/*
 * Handles a sticker chosen in the dialog by opening the timeline write screen with that sticker as
 * its only parameter, then dismissing the dialog.
 */
package jp.quatenex.myhome.android.view;

import android.app.Dialog;

import jp.quatenex.line.barato.common.access.OnStickerClickListener;
import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.myhome.android.activity.write.PostWriteActivity;
import jp.quatenex.myhome.android.activity.write.WriteParams;

final class StickerSelectListener implements OnStickerClickListener {

   final PostWriteMenu menu;

   StickerSelectListener(final PostWriteMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void onClickSticker(final Dialog dialog, final StickerInfo stickerInfo) {
      final WriteParams param = new WriteParams();
      param.sticker = stickerInfo;
      PostWriteActivity.startTimelineWrite(menu.activity, param);

      dialog.dismiss();
   }
}
