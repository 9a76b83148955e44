/*
 * On focus gain it shows the post's toast, marks the input selected and turns list transcript mode
 * on. Right after show(true) it instead consumes pendingTranscriptScroll and turns the mode off
 * once. Losing focus always turns transcript mode off.
 */
package unnamed;

import android.view.View;

final class InputFocusListener implements View.OnFocusChangeListener {
    final CommentInputView commentView;
    InputFocusListener(CommentInputView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            PostUtils.showToastInView(this.commentView.activity, this.commentView.activity.post,
                    true, this.commentView.toast);
            v.setSelected(hasFocus);
            if (this.commentView.pendingTranscriptScroll) {
                this.commentView.setTranscriptMode(false);
                this.commentView.pendingTranscriptScroll = false;
            } else {
                this.commentView.setTranscriptMode(true);
            }
        } else {
            this.commentView.setTranscriptMode(false);
        }
    }
}
