/*
 * Applies a loaded member list to SelectPrivacyGroupMemberActivity: it cancels the pending timeout
 * and progress dialog, adds every member as a thumbnail, and sets the invite button from the
 * count.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import java.util.List;

import jp.quatenex.grouphome.android.view.ThumbnailItem;
import jp.quatenex.myhome.android.activity.privacygroup.controller.MembersCallback;

final class SelectMemberLoadListener implements MembersCallback
{

    final SelectPrivacyGroupMemberActivity activity;

    SelectMemberLoadListener(SelectPrivacyGroupMemberActivity selectprivacygroupmemberactivity)
    {
        activity = selectprivacygroupmemberactivity;
    }

    public final void onMembersLoaded(List loadedMembers)
    {
        SelectPrivacyGroupMemberActivity.removeTimeout(activity);
        for (ThumbnailItem item : (List<ThumbnailItem>) loadedMembers) {
            activity.applyThumbnailChange(item, true);
        }
        int sizeOfMembers = loadedMembers.size();
        activity.updateInviteButton(sizeOfMembers);
        int visible;
        // 0 and 8 are View.VISIBLE and View.GONE, so the thumbnail strip and its divider appear
        // only when at least one member loaded.
        if (sizeOfMembers > 0)
            visible = 0;
        else
            visible = 8;
        activity.memberList.setVisibility(visible);
        activity.memberListDivider.setVisibility(visible);
    }
}
