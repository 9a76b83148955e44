/*
 * Forwards every touch on the input area to the comment list's onTouchEvent and returns true, so
 * the touched view never handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class ListTouchForwarder implements View.OnTouchListener {
    final CommentInputView commentView;
    ListTouchForwarder(CommentInputView commentView) {
        this.commentView = commentView;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.commentView.commentList.onTouchEvent(event);
        return true;
    }
}
