/*
 * Reorders the privacy group settings list by drag and drop. onDragStart lifts a row out of the
 * adapter's items into the activity's movingItem, and onDrop reinserts it, saves the order and
 * broadcasts an update; onDrop does nothing unless a row was lifted first.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import jp.quatenex.line.barato.customview.DragDropListener;
import jp.quatenex.myhome.android.activity.privacygroup.controller.PrivacyGroupHelper;

final class PrivacyGroupDragListener
    implements DragDropListener
{

    final PrivacyGroupSettingsActivity activity;

    PrivacyGroupDragListener(PrivacyGroupSettingsActivity privacygroupsettingsactivity)
    {
        activity = privacygroupsettingsactivity;
    }

    public final void onDrop(int position)
    {
        if (activity.movingItem != null)
        {
            int i = position;
            // The drop position is clamped so dropping past the end appends; for example, position
            // 7 with 5 remaining items inserts at index 5.
            if (i > activity.settingsAdapter.items.size())
                i = activity.settingsAdapter.items.size();
            activity.settingsAdapter.items.add(i, activity.movingItem);
            // Clearing movingItem makes a later onDrop without a new drag do nothing.
            activity.movingItem = null;
            activity.groupController.saveOrder();
            activity.settingsAdapter.notifyDataSetChanged();
            PrivacyGroupHelper.sendUpdateBroadcast(activity);
        }
    }

    public final void onDragStart(int position)
    {
        activity.movingItem = activity.settingsAdapter.getRow(position);
        // Removing the row and notifying the adapter hides it from the list while it is dragged.
        activity.settingsAdapter.items.remove(activity.movingItem);
        activity.settingsAdapter.notifyDataSetChanged();
    }
}
