/*
 * Mirrors the sticker panel's preview into CommentInputView.selectedSticker and recomputes the
 * send button after each change. Dismissing input hides the keyboard.
 */
package unnamed;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.line.barato.customview.StickerPreviewListener;

final class StickerSelectionListener implements StickerPreviewListener {
    final CommentInputView commentView;
    StickerSelectionListener(CommentInputView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onStickerSelected(StickerInfo stickerInfo) {
        this.commentView.selectedSticker = stickerInfo;
        updateSendButton();
    }

    @Override
    public void onStickerCleared() {
        this.commentView.selectedSticker = null;
        updateSendButton();
    }

    @Override
    public void onInputDismissed() {
        this.commentView.hideKeyboard();
    }

    /**
     * Uses the same rule as InputTextWatcher, so non-blank text or a previewed sticker enables
     * sending. Unlike InputTextWatcher, no official-post check is made.
     */
    private void updateSendButton() {
        String content = this.commentView.inputEditText.getText().toString();
        boolean valid = !StringUtils.isBlank(content);
        boolean enable = valid || this.commentView.selectedSticker != null;
        this.commentView.sendButton.setEnabled(enable);
    }
}
