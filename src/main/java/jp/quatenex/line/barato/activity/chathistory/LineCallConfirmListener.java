package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import unnamed.BuddyDetailDto;

/**
 * Confirms the call to the official account's phone number: the paid call screen opens with the
 * number and the account's name.
 */
final class LineCallConfirmListener implements DialogInterface.OnClickListener {

    final ChatHistoryMenuListener listener;
    final BuddyDetailDto settings;
    final ChatHistoryState state;

    LineCallConfirmListener(ChatHistoryMenuListener listener, BuddyDetailDto settings, ChatHistoryState state) {
        this.listener = listener;
        this.settings = settings;
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        String name = state.partner != null ? state.partner.getFamilyName() : "";
        Intent intent = PaidCallActivity.createCallIntent(listener.activity, "", settings.phoneNumberToDial, name, "");
        if (intent != null) {
            listener.activity.startActivity(intent);
        }
    }
}
