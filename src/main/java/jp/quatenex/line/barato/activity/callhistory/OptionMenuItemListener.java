package jp.quatenex.line.barato.activity.callhistory;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.common.view.menu.OptionMenuLayout;
import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;

import unnamed.CallManager;
import unnamed.DialogUtils;
import unnamed.StringResourceIds;
import unnamed.VoipManager;

/**
 * The standalone call history's option menu has one item, the sound test: a test call that plays
 * back what the microphone hears. It needs a registered phone number.
 */
final class OptionMenuItemListener implements OptionMenuLayout.OnItemSelectedListener {
    final CallHistoryStandaloneActivity activity;
    final Context context;

    OptionMenuItemListener(CallHistoryStandaloneActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onItemSelected(int itemId) {
        if (!VoipManager.isLoggedIn()) {
            DialogUtils.showChargeError(context);
            return;
        }
        CallManager.getInstance().prepare();
        Intent intent = new Intent(context, PaidCallActivity.class);
        intent.putExtra("test_call", true);
        intent.putExtra("VoipType", 32);
        intent.putExtra("name", context.getString(StringResourceIds.call_address_test_call));
        context.startActivity(intent);
    }
}
