package jp.quatenex.line.barato.activity.callhistory;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;

import unnamed.CallHistoryEntry;

/**
 * A suggested address-book contact with one phone number: a tap calls that number.
 */
final class SingleNumberClickListener implements View.OnClickListener {
    final CallHistoryWelcomeView view;
    final Context context;
    final CallHistoryEntry entry;
    final String phoneNumber;

    SingleNumberClickListener(CallHistoryWelcomeView view, Context context, CallHistoryEntry entry, String phoneNumber) {
        this.view = view;
        this.context = context;
        this.entry = entry;
        this.phoneNumber = phoneNumber;
    }

    static void call(Context context, CallHistoryEntry entry, String phoneNumber) {
        Intent intent = PaidCallActivity.createCallIntent(context, "", phoneNumber, entry.getDisplayName(), "");
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onClick(View clicked) {
        call(context, entry, phoneNumber);
    }
}
