/*
 * Confirm-button handler for the rate dialog. It builds a fresh call intent from
 * PaidCallActivity's static call fields, resets the shared search state, and adds spot image
 * extras when the image type is SPOT. It then replaces the current activity with the new one.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.paidcall.model.PhotoImageType;

import unnamed.SearchState;

final class CallStartDialogListener implements DialogInterface.OnClickListener {

    final CallRateFetchTask fetchTask;

    CallStartDialogListener(CallRateFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = PaidCallActivity.createCallIntent(fetchTask.activity, PaidCallActivity.countryCode,
                PaidCallActivity.phoneNumber, PaidCallActivity.formattedNumber, PaidCallActivity.spotCategory);
        // A null intent does nothing, and the current screen stays open.
        if (intent != null) {
            SearchState.getInstance().reset();
            if (PhotoImageType.SPOT.getCode().equals(PaidCallActivity.imageType)) {
                intent.putExtra("image_type", PhotoImageType.SPOT.getCode());
                intent.putExtra("call_spot_category", PaidCallActivity.spotCategory);
            }

            // finish and startActivity run in the same click, so the new call screen replaces this
            // one.
            fetchTask.activity.finish();
            fetchTask.activity.startActivity(intent);
        }
    }
}
