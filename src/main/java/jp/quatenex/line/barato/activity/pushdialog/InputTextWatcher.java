/*
 * Re-evaluates the send button and records the draft on every text edit.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher implements TextWatcher {
	final PushDialogInputView view;
	
	InputTextWatcher(PushDialogInputView view) {
		this.view = view;
	}
	

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passing true stores the text in SendManager.draftText and sets or clears the pending
        // selection, depending on whether the text is non-empty.
        this.view.updateSendState(true);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
