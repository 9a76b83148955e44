/*
 * Opens the image viewer for the profile picture, passing the dialog's friend and favorite flags,
 * but only when simpleProfile has a picture path. simpleProfile must be non-null whenever this
 * listener fires.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.activity.imageviewer.ImageViewerActivity;

final class ProfileImageClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;

    ProfileImageClickListener(ProfileDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        if (this.dialog.simpleProfile.picturePath != null) {
            ImageViewerActivity.startViewerWithOptions(this.dialog.context, this.dialog.simpleProfile.mid, this.dialog.simpleProfile.picturePath, this.dialog.isFriend, this.dialog.isFavorite, true);
        }
    }
}
