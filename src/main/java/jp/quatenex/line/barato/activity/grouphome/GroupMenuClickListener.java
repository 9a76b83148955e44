package jp.quatenex.line.barato.activity.grouphome;

import android.content.DialogInterface;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.group.GroupMembersActivity;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.LeaveGroupHandler;
import unnamed.ReceiveOperation;
import unnamed.ResultCallback4;
import unnamed.SharedExecutor;

/**
 * The menu of a long-pressed dashboard cell. Its entries: the chat, then, for a group, its members,
 * then hiding the home from the dashboard, and last leaving the group (a friend's home is hidden
 * instead).
 */
final class GroupMenuClickListener implements DialogInterface.OnClickListener {

    final GroupHomeDashboardDialog dialog;
    final String groupId;
    /** The cell is a group's home, whose menu has the members entry. */
    final boolean group;
    final String groupName;
    final int position;

    GroupMenuClickListener(GroupHomeDashboardDialog dialog, String groupId, boolean group, String groupName, int position) {
        this.dialog = dialog;
        this.groupId = groupId;
        this.group = group;
        this.groupName = groupName;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int entry = group || which == 0 ? which : which + 1;
        switch (entry) {
        case 0:
            ChatHistoryRequest request = group ? ChatHistoryRequest.forGroup(groupId) : ChatHistoryRequest.forContact(groupId);
            dialog.activity.startActivity(ChatHistoryActivity.createIntent(dialog.context, request));
            dialog.dismiss();
            break;
        case 1:
            dialog.activity.startActivity(GroupMembersActivity.newIntent(dialog.context, groupId));
            break;
        case 2:
            dialog.runGroupTask(groupId, position);
            break;
        case 3:
            if (group) {
                confirmLeave();
            } else {
                dialog.runGroupTask(groupId, position);
            }
            break;
        default:
            break;
        }
    }

    private void confirmLeave() {
        String message = dialog.context.getString(R.string.common_leave_group) + (groupName != null ? "\n" + groupName : "");
        DialogUtil.showConfirmDialog(dialog.context, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                SharedExecutor.getInstance().execute(new LeaveGroupHandler(groupId, new ResultCallback4() {
                    @Override
                    public void onResult(ReceiveOperation apiResult) {
                        dialog.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!dialog.isFinishingOrInactive()) {
                                    dialog.loadData();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(ReceiveOperation apiResult, Throwable th) {
                        dialog.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!dialog.isFinishingOrInactive()) {
                                    DialogUtil.showErrorDialog(dialog.context, (DialogInterface.OnClickListener) null);
                                }
                            }
                        });
                    }
                }));
            }
        });
    }
}
