/*
 * Runs when the profile dialog opened by PostActionListener.onProfileClick reports a result. It
 * re-enables the view that was made unclickable when the dialog opened. When the dialog ended
 * without an action, it opens that user's home if the post's visibility allows the user and the
 * user is not the page's own mid.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.view.View;

import jp.quatenex.myhome.android.activity.ActionCallback;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Visibility;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

final class ProfileDialogCallback implements ActionCallback {
    final PostActionListener owner;
	final View bodyView;
	final User user;
	final Visibility postAction;

    ProfileDialogCallback(PostActionListener postActionListener, View view, User user, Visibility visibility) {
		this.owner = postActionListener;
		this.bodyView = view;
		this.user = user;
		this.postAction = visibility;
	}

	@Override
	public final void onResult(boolean isAction, ProfileDialog dialog) {
		// Done before the branch, so both outcomes restore clicking.
		this.bodyView.setClickable(true);
		if (!isAction) {
			String targetUser = this.user.userId;
			if (this.postAction.canView(targetUser) && !targetUser.equals(this.owner.myHomeActivity.state.mid)) {
				ActivityLauncher.openHome(this.owner.activity, this.user.userId, GroupSourceType.MYHOME);
			}
		}
	}
}
