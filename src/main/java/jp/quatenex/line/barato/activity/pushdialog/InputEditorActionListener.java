/*
 * Sends the typed message when the keyboard's send action fires.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class InputEditorActionListener implements TextView.OnEditorActionListener {
	final PushDialogInputView view;

	InputEditorActionListener(PushDialogInputView view) {
		this.view = view;
	}

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL is the action id reported for the Enter key; returning true marks the action
        // handled, and any other action falls through to default handling.
        if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_NULL)) {
            this.view.send();
            return true;
        }
        return false;
    }
}
