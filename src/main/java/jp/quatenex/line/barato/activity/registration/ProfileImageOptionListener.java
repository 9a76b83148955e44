/*
 * Handles the choice made in the profile image action sheet by index: 0 takes a picture, 1 picks
 * one, 2 removes the current image, and any other index does nothing.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;
import android.graphics.Bitmap;

final class ProfileImageOptionListener
    implements android.content.DialogInterface.OnClickListener
{

    ProfileImageOptionListener(ProfileImagePickClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        switch (i)
        {
        case 0:
            parent.activity.takePicture();
            break;

        case 1:
            parent.activity.pickPicture();
            break;

        case 2:
            // Removal clears the displayed bitmap first and then resets the stored profile image
            // through the static helper.
            parent.activity.setProfileImage((Bitmap)null);
            InputProfileActivity.resetProfileImage(parent.activity);
            break;

        default:
            break;
        }
    }

    final ProfileImagePickClickListener parent;
}
