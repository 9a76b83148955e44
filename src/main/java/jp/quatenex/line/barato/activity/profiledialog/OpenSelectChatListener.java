/*
 * Click handler that opens the chat picker built for a profile. It reads userMid from the dialog
 * at click time rather than at construction, so a later change to that field is picked up.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;

final class OpenSelectChatListener implements View.OnClickListener {
    final ProfileDialog dialog;

    OpenSelectChatListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Starts chat selection for dialog.userMid, then closes this dialog.
        dialog.context.startActivity(SelectChatInnerActivity.createProfileIntent(dialog.context, dialog.userMid));
        dialog.dismiss();
    }
}
