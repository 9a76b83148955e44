/*
 * When run, shows the soft keyboard for the activity's user id input field with no extra flags.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    final AddFriendByUserIdActivity activity;

    ShowKeyboardRunnable(final AddFriendByUserIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.userIdInput, 0);
    }
}
