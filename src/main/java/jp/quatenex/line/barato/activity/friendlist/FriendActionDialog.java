/*
 * Builds an action-sheet dialog for one Buddy, titled with its family name, whose items depend on
 * whether the buddy is already a friend. Subclasses supply the four actions through the abstract
 * hooks, and the click listener gets the buddy, context and friend flag to route a tapped item to
 * them.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;

import java.util.ArrayList;

import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;
import unnamed.Buddy;

public abstract class FriendActionDialog {
    private final ActionSheetDialog dialog;

    protected FriendActionDialog(Context context, Buddy buddy) {
        boolean isFriend = buddy.isBuddy();
        ArrayList itemList = new ArrayList();

        // The first item is always present and the second only for a non-friend, so a friend gets
        // three items and anyone else four, and later positions differ by one between the two.
        itemList.add(context.getString(2131168022));
        if (!isFriend) {
            itemList.add(context.getString(2131168143));
        }
        itemList.add(context.getString(2131165515));
        itemList.add(context.getString(2131166607));

        CharSequence[] items = (CharSequence[]) itemList.toArray(new String[itemList.size()]);
        this.dialog = new AlertDialogBuilder(context)
                .setTitle(buddy.getFamilyName())
                .setItems(items,
                    new FriendActionClickListener(this, isFriend, context, buddy)
                ).create();
        this.dialog.setCanceledOnTouchOutside(true);
    }

    public final void show() {
        this.dialog.show();
    }

    public final void dismissDialog() {
        if (this.dialog != null) {
            // Any IllegalArgumentException from isShowing or dismiss is swallowed, so calling this
            // in any dialog state doesn't raise that exception.
            try {
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            } catch (IllegalArgumentException exception) {
                // ignore
            }
        }
    }

    protected abstract void onShowProfile();
    protected abstract void onFreeCallAction();
    protected abstract void onShowContact();
    protected abstract void onDelete();
}
