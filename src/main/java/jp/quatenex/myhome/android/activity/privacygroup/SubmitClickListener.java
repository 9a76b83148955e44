/*
 * Submits the create-group screen. In edit mode it refuses an empty member list; otherwise it
 * works out which ids were added and which were removed since the group was opened, copies the
 * name into groupInfo and asks the controller to update. In create mode it asks the controller to
 * create the group from the name and the selected ids.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.activity.privacygroup.controller.CreatePrivacyGroupController;

final class SubmitClickListener implements View.OnClickListener {
    final CreatePrivacyGroupActivity activity;
    SubmitClickListener(CreatePrivacyGroupActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        if (activity.editMode) {
            // Edit mode needs at least one member. The create path below has no such check.
            if (activity.memberAdapter.getCount() == 0) {
                activity.showMessage(R.string.group_myhome_privacygroup_member_none);
            }
            else {
                List<String> addedLineIdList = CreatePrivacyGroupController.toIdList(activity.memberAdapter.selectedMembers);
                List<String> originalLineIdList = CreatePrivacyGroupController.toIdList(activity.memberAdapter.originalMembers);

                List<String> list1 = new ArrayList<String>();
                list1.addAll(addedLineIdList);
                // Added ids, for example: selected [a, b, c] against original [b, d] gives list1 =
                // [a, c].
                list1.removeAll(originalLineIdList);

                List<String> list2 = new ArrayList<String>();
                list2.addAll(originalLineIdList);
                // Removed ids: the same example gives list2 = [d].
                list2.removeAll(addedLineIdList);

                // The name is copied into groupInfo before updateGroup, so the update carries the
                // edited name.
                activity.groupInfo.name = activity.nameEdit.getEditableText().toString();

                activity.controller.updateGroup(activity.groupInfo, list1, list2);
            }
        }
        else {
            activity.controller.createGroup(activity.nameEdit.getText().toString(), CreatePrivacyGroupController.toIdList(activity.memberAdapter.selectedMembers));
        }
    }
}
