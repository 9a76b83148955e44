/*
 * Completes a profile click started by PhotoCommentListener.onProfileClick: it restores the row's
 * clickability and, when the dialog reports false, may open the user's home.
 */
package unnamed;

import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.myhome.android.activity.ActionCallback;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.User;
import jp.quatenex.myhome.android.model2.Visibility;
import jp.quatenex.myhome.android.model2.Post;

final class ProfileDialogCallback implements ActionCallback {
    final View clickableView;
    final User user;
    final Post post;
    final Visibility postAction;
    final PhotoCommentListener outer;
    ProfileDialogCallback(final PhotoCommentListener outer, final View clickableView, final User user,
            final Post post, final Visibility postAction) {
        this.outer = outer;
        this.clickableView = clickableView;
        this.user = user;
        this.post = post;
        this.postAction = postAction;
    }
    @Override
    public void onResult(final boolean result, final ProfileDialog dialog) {
        clickableView.setClickable(true);
        // Only a false result goes on. The home opens when the user is the author of an official
        // post, or when postAction.canView(mid) allows it. Example: user X taps X's own official
        // post, so official is true and canView is not checked. As in onOpenHome, the viewer's own
        // author of a non-official post from MYHOME finishes the activity instead.
        if (!result) {
            final String mid = user.userId;
            final boolean official = Validators.isValidValue(post.official) && post.author.userId.equals(user.userId);
            if (official || postAction.canView(mid)) {
                if (!Validators.isValidValue(post.official) && user.userId.equals(outer.activity.post.author.userId)
                        && outer.activity.source == GroupSourceType.MYHOME) {
                    outer.activity.finish();
                } else {
                    ActivityLauncher.launch(outer.activity, user.userId, outer.activity.source);
                }
            }
        }
    }
}
