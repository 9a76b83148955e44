/*
 * Handles the positive button of the coin-balance dialog by building a fresh call intent from the
 * static call details on PaidCallActivity and replacing the current screen with it.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.paidcall.model.PhotoImageType;

import unnamed.CallManager;

final class ContinueCallClickListener implements DialogInterface.OnClickListener {
    final BalanceCheckTask task;

    ContinueCallClickListener(BalanceCheckTask balancechecktask) {
        task = balancechecktask;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        Intent intent = 
            PaidCallActivity.createCallIntent(
                    task.activity, 
                    PaidCallActivity.countryCode, 
                    PaidCallActivity.phoneNumber, 
                    PaidCallActivity.callerName, 
                    PaidCallActivity.profileImageUrl);

        // When createCallIntent gives null, nothing is prepared or started and the current screen
        // stays open.
        if (intent != null) {
            CallManager.getInstance().prepare();

            // For spot-type calls, the value held in profileImageUrl is also sent as
            // call_spot_category.
            if (PhotoImageType.SPOT.getCode().equals(PaidCallActivity.imageType)) {
                intent.putExtra("image_type", PhotoImageType.SPOT.getCode());
                intent.putExtra("call_spot_category", PaidCallActivity.profileImageUrl);
            }

            // The current screen is finished and replaced by the new call screen.
            task.activity.finish();
            task.activity.startActivity(intent);
        }
    }
}
