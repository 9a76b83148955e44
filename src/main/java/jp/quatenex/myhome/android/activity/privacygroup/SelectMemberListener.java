/*
 * Keeps the select-member activity's thumbnail strip in step with its adapter when a member
 * thumbnail reports a change.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import java.util.List;

import jp.quatenex.grouphome.android.view.ContentChangedListener;
import jp.quatenex.grouphome.android.view.ThumbnailItem;

final class SelectMemberListener implements ContentChangedListener {
    final SelectPrivacyGroupMemberActivity activity;
    SelectMemberListener(SelectPrivacyGroupMemberActivity activity) { this.activity = activity; }

    /**
     * Removes the member from the selection first, so the count already includes this change.
     */
    @Override
    public final void onGroupMemberChanged(ThumbnailItem member) {
        activity.adapter.removeMember(member);
        // Passes a null item and false, along with the number of members the adapter collects
        // after the removal.
        activity.updateThumbnailList(null, false, activity.adapter.collectMembers((List) null).size());
    }
}
