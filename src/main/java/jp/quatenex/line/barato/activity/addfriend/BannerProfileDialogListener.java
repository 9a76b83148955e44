/*
 * Profile dialog callback for contacts opened from a banner: both actions only dismiss the dialog,
 * with no tracking event, unlike ProfileDialogListener.
 */
package jp.quatenex.line.barato.activity.addfriend;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;

final class BannerProfileDialogListener extends ProfileDialogCallback {
   final BannerImageTask task;

   BannerProfileDialogListener(BannerImageTask task) {
      this.task = task;
   }

   @Override
   protected final void onMemberAction(ProfileDialog dialog, String mid) {
      dialog.dismiss();
   }

   @Override
   protected final void onUserAction(ProfileDialog dialog, String mid) {
      dialog.dismiss();
   }
}
