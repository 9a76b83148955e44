/*
 * Opens the profile-cover feed when the cover is tapped, if the contact is a buddy or showCover is
 * set. showCover is cleared first, so for a non-buddy contact only the first tap opens the feed.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.myhome.android.model.GroupSourceType;

final class CoverClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;

    CoverClickListener(ProfileDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        if ((this.dialog.contact != null && this.dialog.contact.isBuddy()) || this.dialog.showCover) {
            this.dialog.showCover = false;
            this.dialog.openFeed(GroupSourceType.LINE_PROFILE_COVER);
        }
    }
}
