package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;

import unnamed.CallController;
import unnamed.CallTerminationUtil;

/**
 * The user won't go on paying with coins once the call's allotted time is up: the call ends for
 * that reason, as it does when the coins don't suffice.
 */
final class ContinueCancelClickListener implements DialogInterface.OnClickListener {
    final BalanceCheckTask task;

    ContinueCancelClickListener(BalanceCheckTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AmpKitDexTerminationCallT t = AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ALLOTTED_TIMEOUT;
        CallController.getInstance().showErrorWithCount(CallTerminationUtil.getTerminationMessageResId(t), t.getValue());
    }
}
