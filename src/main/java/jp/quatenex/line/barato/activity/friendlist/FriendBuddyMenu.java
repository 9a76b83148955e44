/*
 * Action menu for a friend opened by a long press: it reuses the FriendActionDialog layout and
 * wires its hooks to the fragment, opening chat history by mid, a free call, a block confirmation
 * or a hide confirmation for the stored buddy.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;

import jp.quatenex.line.barato.freecall.FreeCallActivity;

import unnamed.AlertDialogBuilder;
import unnamed.Buddy;
import unnamed.CallState;

final class FriendBuddyMenu extends FriendActionDialog {
    final FriendListActionHandler owner;
    final String name;
    final Buddy buddy;

    /**
     * The first Buddy only builds the dialog's title and items; the second is the one later passed
     * to the confirmations. showFreeCallMenu passes the same object for both, and name is the mid.
     */
    FriendBuddyMenu(FriendListActionHandler handler, Context context, Buddy dialog, String name, Buddy buddy) {
        super(context, dialog);
        this.owner = handler;
        this.name = name;
        this.buddy = buddy;
    }

    @Override
    protected final void onShowProfile() {
        owner.controller.openChatHistoryByMid(name);
    }

    @Override
    protected final void onFreeCallAction() {
        // While a call is already in progress, only an alert is shown and no new call starts.
        // Otherwise FreeCallActivity starts directly with false as its last argument.
        if (CallState.isInCall()) {
            new AlertDialogBuilder(owner.controller.context)
                .setMessage(owner.controller.context.getString(2131168096))
                .setPositiveButton(owner.controller.context.getString(2131166292),
                    new FreeCallConfirmListener(this)
                ).show();
        } else {
            owner.controller.context
                .startActivity(FreeCallActivity.buildCallIntent(owner.controller.context, name, false));
        }
    }

    @Override
    protected final void onShowContact() {
        owner.controller.showBlockConfirm(buddy);
    }

    @Override
    protected final void onDelete() {
        owner.controller.showHideConfirm(buddy);
    }
}
