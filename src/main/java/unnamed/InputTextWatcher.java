/*
 * Keeps the send button in step with the input box after each text change. It reads the box's
 * whole text, not only the changed range.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;

final class InputTextWatcher implements TextWatcher {
    /**
     * The last dialog it opened, kept so that no second dialog opens while this one is still
     * showing.
     */
    ActionSheetDialog actionSheet;
    final CommentInputView commentView;

    InputTextWatcher(CommentInputView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The button is enabled when there is non-blank text or a previewed sticker. For a post with a
     * valid official value, a current user who is blocked or not a friend gets a share dialog
     * instead: the typed text is erased and the button is left unchanged. While that dialog shows,
     * further changes return without doing anything. activity.currentPhoto must be non-null for
     * such posts.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = this.commentView.inputEditText.getText().toString();
        boolean isEmpty = StringUtils.isBlank(content);
        if (!isEmpty || this.commentView.selectedSticker != null) {
            Post post = this.commentView.activity.post;
            UserInfo currentUser = this.commentView.activity.currentPhoto;
            boolean isLimitOfficial = false;
            if (Validators.isValidValue(post.official)) {
                isLimitOfficial = currentUser.isBlocked || !currentUser.isFriend;
            }
            if (isLimitOfficial) {
                if (this.actionSheet == null || !this.actionSheet.isShowing()) {
                    this.actionSheet = ShareDialogs.createShareDialog(this.commentView.activity, this.commentView.activity.post, new EmptyRunnable(this));
                    this.commentView.inputEditText.setText("");
                    return;
                }
                return;
            }
            this.commentView.sendButton.setEnabled(true);
            return;
        }
        this.commentView.sendButton.setEnabled(false);
    }
}
