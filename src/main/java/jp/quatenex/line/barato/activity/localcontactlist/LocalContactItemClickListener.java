/*
 * Toggles selection of a tapped sms row and refreshes the invite button; disabled rows and mail
 * rows are ignored. In SINGLE mode, any earlier selection is cleared first. When limit is above 1,
 * a tap past the cap shows a count message instead.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.QuantityStrings;

final class LocalContactItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    LocalContactItemClickListener(LocalContactInviteActivity localcontactinviteactivity)
    {
        activity = localcontactinviteactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if (view.isEnabled() && view instanceof LocalContactInviteBySmsRowView)
        {
            LocalContactInviteBySmsRowView localcontactinvitebysmsrowview = (LocalContactInviteBySmsRowView)view;
            // Tapping the already-selected row in SINGLE mode leaves it selected, because clearing
            // empties the list and the toggle then adds it back.
            if (activity.selectionMode == SelectionMode.SINGLE && activity.contactAdapter.getSelectedCount() > 0)
            {
                activity.contactAdapter.clearSelection();
            }
            // With limit 1 or less, no cap is checked here.
            if (activity.limit > 1)
            {
                int selectedCount = activity.contactAdapter.getSelectedCount();
                // limit reached and this row is not checked yet
                if (selectedCount == activity.limit && localcontactinvitebysmsrowview.getChildAt(0).getBackground().getLevel() != 1)
                {
                    // The row's checked state is read from its first child's background drawable
                    // level, where 1 means checked. With limit 5 and 5 selected, a sixth row is
                    // blocked but a checked row can still be unchecked.
                    DialogUtil.createMessageDialog(activity.context, QuantityStrings.getQuantityString(0x7f090045, selectedCount, String.valueOf(selectedCount)), null);
                    return;
                }
            }
            localcontactinvitebysmsrowview.setChecked(activity.contactAdapter.toggleSelection(i));
            activity.updateInviteButton();
        }
    }

    final LocalContactInviteActivity activity;
}
