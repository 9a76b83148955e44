/*
 * Starts a paid call when the button of the LINE_CALL dialog is clicked. It uses the dial number
 * from the latest buddy detail and the partner's family name from the captured state, with empty
 * strings for the other two intent arguments. No activity starts if createCallIntent returns null.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;

import unnamed.BuddyDetailDto;

final class PaidCallClickListener implements DialogInterface.OnClickListener {
    final ChatHistoryMenuHandler chatMenu;
    final BuddyDetailDto callTarget;
    final ChatHistoryState chatInfo;

    PaidCallClickListener(ChatHistoryMenuHandler chatMenu, BuddyDetailDto callTarget, ChatHistoryState chatInfo) {
        this.chatMenu = chatMenu;
        this.callTarget = callTarget;
        this.chatInfo = chatInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = PaidCallActivity.createCallIntent(this.chatMenu.activity, "", this.callTarget.phoneNumberToDial, this.chatInfo.partner.getFamilyName(), "");
        if (intent != null) {
            this.chatMenu.activity.startActivity(intent);
        }
    }
}
