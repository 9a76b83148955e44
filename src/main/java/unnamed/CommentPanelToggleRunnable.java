/*
 * Shows the sticker panel of a CommentInputView when its dialog is hidden and dismisses it when
 * visible; the send container's share dialog receives it.
 */
package unnamed;

final class CommentPanelToggleRunnable implements Runnable {
    final CommentInputView commentView;

    CommentPanelToggleRunnable(CommentInputView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void run() {
        if (this.commentView.stickerPanel.isDialogVisible()) {
            this.commentView.stickerPanel.dismiss();
        } else {
            this.commentView.stickerPanel.show();
        }
    }
}
