/*
 * Handles editor actions from the comment input box. IME_ACTION_SEND calls sendComment and returns
 * true to consume the action; any other action id returns false, leaving it to default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ImeActionListener implements TextView.OnEditorActionListener {
    final CommentInputView commentView;
    ImeActionListener(CommentInputView commentView) {
        this.commentView = commentView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND: {
                commentView.sendComment();
                result = true;
                break;
            }
        }
        return result;
    }

}
