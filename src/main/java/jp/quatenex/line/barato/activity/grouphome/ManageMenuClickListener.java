package jp.quatenex.line.barato.activity.grouphome;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;
import jp.quatenex.line.barato.activity.setting.SettingsGroupHomeListActivity;

/**
 * The dashboard's manage sheet: make a chat with chosen friends, edit the grid (the group cells
 * are marked and their menus are off), or go to the group list, where groups are left.
 */
final class ManageMenuClickListener implements DialogInterface.OnClickListener {

    final GroupHomeDashboardDialog dialog;

    ManageMenuClickListener(GroupHomeDashboardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
        case 0:
            dialog.activity.startActivity(ChooseMemberActivity.createDirectIntent(dialog.context, null));
            break;
        case 1:
            dialog.adapter.editMode = !dialog.adapter.editMode;
            dialog.loadData();
            break;
        case 2:
            dialog.activity.startActivity(new Intent(dialog.context, SettingsGroupHomeListActivity.class));
            break;
        default:
            break;
        }
    }
}
