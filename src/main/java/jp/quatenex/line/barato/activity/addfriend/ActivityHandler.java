package jp.quatenex.line.barato.activity.addfriend;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The user-id box of AddFriendByUserIdActivity: the keyboard's search or enter key starts the
 * search.
 */
final class ActivityHandler implements TextView.OnEditorActionListener {

    final AddFriendByUserIdActivity activity;

    ActivityHandler(AddFriendByUserIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || enter) {
            activity.startSearch();
            return true;
        }
        return false;
    }
}
