/*
 * Closes the comment panel through the activity's view controller. It sets backLocked first, which
 * makes CommentInputView.onClick ignore later root clicks, then updates the post info and hides
 * the info area.
 */
package unnamed;

import jp.quatenex.myhome.android.activity.photoviewer.comment.view.OnCloseListener;

final class CommentListCloseListener implements OnCloseListener {
    final CommentInputView commentView;
    CommentListCloseListener(CommentInputView commentView) {
        this.commentView = commentView;
    }
    @Override
    public final void onCloseRequested() {
        this.commentView.activity.viewController.backLocked = true;
        this.commentView.activity.viewController.updatePostInfo();
        this.commentView.activity.viewController.hideInfo();
    }
}
