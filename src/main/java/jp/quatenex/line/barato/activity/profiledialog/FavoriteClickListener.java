/*
 * Toggles the favorite state of the dialog's contact or, when there is no contact, of its group.
 * It shows progress and hands the change to a task on the shared executor. That task's callback
 * gets the state from before the toggle, and each callback hides progress and refreshes the
 * dialog.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.ClickDebouncer;
import unnamed.ContactSetting;
import unnamed.UpdateContactTask;
import unnamed.FriendListQuery;
import unnamed.UpdateGroupPreferenceTask;
import unnamed.SharedExecutor;

final class FavoriteClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;

    FavoriteClickListener(ProfileDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        // Clicks are ignored while progressDialog is non-null or when
        // ClickDebouncer.isNewClickView rejects the view.
        if (this.dialog.progressDialog == null && ClickDebouncer.isNewClickView(v)) {
            if (this.dialog.contact != null) {
                boolean onOrOff = this.dialog.contact.isFavorite();
                // Only turning favorite on is checked. When countFriends() returns 100 or more, a
                // confirm dialog is shown and no task starts.
                if (!onOrOff && FriendListQuery.countFriends() >= 100) {
                    DialogUtil.createConfirmDialog(this.dialog.context, null, this.dialog.context.getString(2131168056), null);
                    return;
                }
                this.dialog.showProgress();
                // onOrOff ^ true is the negated current state, sent as the string "true" or
                // "false".
                SharedExecutor.getInstance().execute(new UpdateContactTask(this.dialog.userMid, ContactSetting.CONTACT_SETTING_FAVORITE, String.valueOf(onOrOff ^ true), new FavoriteUpdateCallback(this, this.dialog.handler, onOrOff)));
            } else if (this.dialog.groupInfo != null) {
                // For groups, the current state is taken as on when its favorite sequence is above 0, as the dialog shows it.
                boolean onOrOff2 = (this.dialog.groupInfo.getSequence() > 0L);
                if (!onOrOff2 && FriendListQuery.countFriends() >= 100) {
                    DialogUtil.createConfirmDialog(this.dialog.context, null, this.dialog.context.getString(2131168056), null);
                    return;
                }
                this.dialog.showProgress();
                SharedExecutor.getInstance().execute(new UpdateGroupPreferenceTask(this.dialog.groupId, "", onOrOff2 ^ true, new GroupFavoriteUpdateCallback(this, this.dialog.handler, onOrOff2)));
            }
        }
    }
}
