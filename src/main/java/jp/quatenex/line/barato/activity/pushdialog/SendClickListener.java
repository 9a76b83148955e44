/*
 * Forwards clicks on the send button to PushDialogInputView.send, the same path as the keyboard's
 * send action.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
	final PushDialogInputView view;
	
	SendClickListener(PushDialogInputView view) {
		this.view = view;
	}
	
    @Override
    public final void onClick(View view) {
        this.view.send();
    }
}
