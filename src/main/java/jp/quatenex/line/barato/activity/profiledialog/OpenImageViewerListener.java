/*
 * Click handler that opens the image viewer with the id and picture path of the UserProfile
 * captured when the listener was built. The profile dialog stays open.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.activity.imageviewer.ImageViewerActivity;
import jp.quatenex.line.barato.model.UserProfile;

final class OpenImageViewerListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final UserProfile userInfo;

    OpenImageViewerListener(ProfileDialog dialog, UserProfile userInfo)
    {
        this.dialog = dialog;
        this.userInfo = userInfo;
    }

    @Override
    public final void onClick(View v)
    {
        ImageViewerActivity.startViewer(dialog.context, userInfo.getId(), userInfo.getPicturePath());
    }
}
