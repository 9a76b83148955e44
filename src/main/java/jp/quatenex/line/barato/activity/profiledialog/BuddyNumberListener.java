/*
 * Takes the result of a membership load and writes the member count, formatted by
 * ProfileDialog.formatCount, into the dialog's buddy-number text. A failed load leaves the text
 * unchanged.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import unnamed.LoadCallback;
import unnamed.MembershipInfo;

final class BuddyNumberListener implements LoadCallback
{
    final ProfileDialog dialog;

    BuddyNumberListener(ProfileDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onLoaded(String key, MembershipInfo info)
    {
        this.dialog.contentView.setTextWithBuddyNumText(ProfileDialog.formatCount(info.getMemberCount()));
    }

    @Override
    public final void onFailure(String key)
    {
    }
}
