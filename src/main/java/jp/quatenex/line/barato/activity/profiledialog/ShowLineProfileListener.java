/*
 * Click handler that asks the dialog to open its feed with the LINE_PROFILE source type; the
 * dialog is not dismissed here.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.myhome.android.model.GroupSourceType;

final class ShowLineProfileListener implements View.OnClickListener
{
    final ProfileDialog dialog;

    ShowLineProfileListener(ProfileDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.openFeed(GroupSourceType.LINE_PROFILE);
    }
}
