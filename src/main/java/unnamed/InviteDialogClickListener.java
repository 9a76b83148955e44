/*
 * Handles the contact-way choice from the dialog built by InviteOptionClickListener: item 0 starts
 * the phone invite and item 1 the email invite. These indexes follow that dialog's item order, and
 * any other value does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.localcontactlist.LocalContactInviteActivity;

final class InviteDialogClickListener implements DialogInterface.OnClickListener {
    final SnsSettingFragment fragment;

    InviteDialogClickListener(SnsSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                this.fragment.startActivity(LocalContactInviteActivity.createPhoneIntent());
                return;
            case 1:
                this.fragment.startActivity(LocalContactInviteActivity.createEmailIntent());
                return;
            default:
                return;
        }
    }
}
