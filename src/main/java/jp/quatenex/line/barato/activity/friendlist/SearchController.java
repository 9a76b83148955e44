package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;
import android.content.DialogInterface;

import jp.quatenex.line.barato.R;

import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;
import unnamed.BuddyEntry;

/**
 * Action sheet of a group in the friend list: chat, the group's board, leave. Subclasses supply
 * what each item does.
 */
public abstract class SearchController {

    private final ActionSheetDialog dialog;

    protected SearchController(Context context, BuddyEntry group) {
        CharSequence[] items = {
            context.getString(R.string.chat),
            context.getString(R.string.chat_option_group_board),
            context.getString(R.string.common_leave_group)
        };
        this.dialog = new AlertDialogBuilder(context)
                .setTitle(group.getDisplayName())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        switch (which) {
                            case 0:
                                onShowProfile();
                                break;
                            case 1:
                                onOpenChat();
                                break;
                            case 2:
                                onShowContactInfo();
                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        this.dialog.setCanceledOnTouchOutside(true);
    }

    public final void show() {
        dialog.show();
    }

    /** Closes the sheet if it is open. */
    public final void reset() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /** Opens the group's chat. */
    protected abstract void onShowProfile();

    /** Leaves the group, after asking. */
    protected abstract void onShowContactInfo();

    /** Opens the group's home (its board). */
    protected abstract void onOpenChat();
}
