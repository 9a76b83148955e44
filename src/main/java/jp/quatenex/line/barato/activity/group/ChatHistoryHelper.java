package jp.quatenex.line.barato.activity.group;

import android.widget.Toast;

import java.util.Set;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.BuddyEntry;

/**
 * Invites the chosen members into the group of the invite screen, then closes the screen, or
 * shows why the invitation failed.
 */
final class ChatHistoryHelper extends EditTask {

    final GroupInviteMemberActivity activity;
    private int inviteCount;

    ChatHistoryHelper(GroupInviteMemberActivity activity, byte unused) {
        this.activity = activity;
    }

    final void setInviteCount(int inviteCount) {
        this.inviteCount = inviteCount;
    }

    final void invite(BuddyEntry group, String name, android.net.Uri imageUri, boolean removeImage, Set addedMids,
            Set excludedMids) {
        updateGroup(group, name, imageUri, removeImage, addedMids, excludedMids);
    }

    @Override
    protected final void onEdited(final Throwable failure) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.helper.hideProgress();
                if (failure != null) {
                    ErrorDialogs.showErrorDialog(activity, failure, null);
                    return;
                }
                Toast.makeText(activity, activity.getResources().getQuantityString(
                        jp.quatenex.line.barato.R.plurals.group_invited_count, inviteCount, Integer.valueOf(inviteCount)),
                        Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
    }
}
