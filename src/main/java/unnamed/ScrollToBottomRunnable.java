/*
 * Selects the adapter's last row in the comment list and is posted so it runs after pending
 * layout. With an empty adapter the position is -1.
 */
package unnamed;

final class ScrollToBottomRunnable implements Runnable {
    final CommentInputView commentView;
    ScrollToBottomRunnable(CommentInputView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void run() {
        this.commentView.commentList.setSelection(this.commentView.commentAdapter.getCount() - 1);
    }
}
