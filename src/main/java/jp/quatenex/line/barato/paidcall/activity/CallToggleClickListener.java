/*
 * Dialog button handler that ends the current call through CallController, passing true when the
 * call has not yet connected and false once it has.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.CallController;

final class CallToggleClickListener implements DialogInterface.OnClickListener {

    final PaidCallActivity activity;

    CallToggleClickListener(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This is the same rule the end-call buttons use in CallControlClickListener.
        if (!activity.callConnected) {
            CallController holder = CallController.getInstance();
            holder.endCall(true);
        } else {
            CallController holder = CallController.getInstance();
            holder.endCall(false);
        }
    }
}
