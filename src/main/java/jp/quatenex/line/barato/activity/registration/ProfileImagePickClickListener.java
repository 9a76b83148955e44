/*
 * Shows an action sheet of the activity's image menu items when the profile image is tapped, and
 * routes the chosen index to ProfileImageOptionListener.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.View;

import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;

final class ProfileImagePickClickListener
    implements android.view.View.OnClickListener
{

    ProfileImagePickClickListener(InputProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        AlertDialogBuilder alertdialogbuilder = new AlertDialogBuilder(activity);
        // The item order from getImageMenuItems must match the indexes 0, 1 and 2 that the option
        // listener handles.
        alertdialogbuilder.setItems(activity.getImageMenuItems(), new ProfileImageOptionListener(this));
        ActionSheetDialog actionsheetdialog = alertdialogbuilder.create();
        // Tapping outside the sheet dismisses it without making a choice.
        actionsheetdialog.setCanceledOnTouchOutside(true);
        actionsheetdialog.show();
    }

    final InputProfileActivity activity;
}
