/*
 * On click, opens the image viewer for the dialog contact's picture status, passing the user mid
 * and the friend and favorite flags; a null picture status makes the click do nothing.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.activity.imageviewer.ImageViewerActivity;

final class ImageViewClickListener
  implements View.OnClickListener
{
  final ProfileDialog dialog;

  ImageViewClickListener(ProfileDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onClick(View view) {
    if (this.dialog.contact.getPictureStatus() != null) {
      ImageViewerActivity.startViewerWithOptions(this.dialog.context, this.dialog.userMid, this.dialog.contact.getPictureStatus(), this.dialog.isFriend, this.dialog.isFavorite, false);
    }
  }
}
