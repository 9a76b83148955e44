/*
 * Handles the result of opening a liked user's profile dialog. It re-enables the tapped row, and
 * once loading has ended it opens that user's home screen if the user wrote the post or the post's
 * share scope lets that user be viewed.
 */
package jp.quatenex.myhome.android.activity.likeend;

import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.myhome.android.activity.ActionCallback;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Visibility;

import unnamed.Validators;

final class ProfileDialogCallback implements ActionCallback {

	final UserViewListener parent;
	final View view;
	final User user;
	
    ProfileDialogCallback(UserViewListener userViewListener, View clickedView, User user2) {
    	parent = userViewListener;
    	view = clickedView;
    	user = user2;
    }

    @Override
    public final void onResult(boolean isLoading, ProfileDialog profilePopup) {
        // Undoes the setClickable(false) from UserViewListener.onUserClick on every result,
        // including one that is still loading.
        view.setClickable(true);
        if (isLoading) {
            return;
        }
        String targetUserMid = user.userId;

        Visibility visibility = parent.activity.post.permissions.shareScope;

        // The author is checked with Validators.isValidValue before its userId is compared with
        // the tapped user's.
        boolean isPostOwner = Validators.isValidValue(parent.activity.post.author) && parent.activity.post.author.userId.equals(user.userId);
        
        if (isPostOwner || visibility.canView(targetUserMid)) {
            ActivityLauncher.startMyHome(parent.activity, user.userId, GroupSourceType.MYHOME_END);
        }
    }
}
