/*
 * Finishes the owning GroupAcceptActivity whenever the dialog it is attached to is dismissed, for
 * any reason.
 */
package jp.quatenex.line.barato.activity.group;

import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final GroupAcceptActivity activity;
    
    FinishOnDismissListener(final GroupAcceptActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
