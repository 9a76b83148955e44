package jp.quatenex.line.barato.activity.callhistory;

import android.content.Context;
import android.view.View;

import jp.quatenex.line.barato.paidcall.PaidCallMainActivity;

/**
 * The standalone call history's middle header button, shown where paid calls are offered, opens
 * the keypad to call a phone number.
 */
final class HeaderMiddleButtonListener implements View.OnClickListener {
    final CallHistoryStandaloneActivity activity;
    final Context context;

    HeaderMiddleButtonListener(CallHistoryStandaloneActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(PaidCallMainActivity.createIntent(context, "", ""));
    }
}
