/*
 * Turns the comment list's transcript mode off. The input box uses it as its back-key callback, so
 * pressing back stops auto-scrolling.
 */
package unnamed;

final class ResetTranscriptRunnable implements Runnable {
    final CommentInputView commentView;
    ResetTranscriptRunnable(CommentInputView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final void run() {
        this.commentView.setTranscriptMode(false);
    }
}
