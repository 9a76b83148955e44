/*
 * Cancel handler for the rate confirmation dialog; it closes the fetch task's activity without
 * starting a call.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

final class FinishActivityDialogListener implements DialogInterface.OnClickListener {

    final CallRateFetchTask fetchTask;

    FinishActivityDialogListener(CallRateFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fetchTask.activity.finish();
    }
}
