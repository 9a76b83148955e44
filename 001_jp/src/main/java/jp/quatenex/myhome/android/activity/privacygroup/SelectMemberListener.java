package jp.quatenex.myhome.android.activity.privacygroup;

import java.util.List;

import jp.quatenex.grouphome.android.view.GroupMemberChangeListener;
import jp.quatenex.grouphome.android.view.GroupMemberItem;

final class SelectMemberListener implements GroupMemberChangeListener {
    final SelectPrivacyGroupMemberActivity activity;
    SelectMemberListener(SelectPrivacyGroupMemberActivity activity) { this.activity = activity; }

    /**
     * Updates the adapter first, so the selected-item count already includes this change.
     */
    @Override
    public final void onGroupMemberChanged(GroupMemberItem member) {
        activity.adapter.updateItem(member);
        // Passing null leaves the result to getSelectedItems; only its size is used here.
        activity.updateThumbnailList(null, false, activity.adapter.getSelectedItems((List) null).size());
    }
}
