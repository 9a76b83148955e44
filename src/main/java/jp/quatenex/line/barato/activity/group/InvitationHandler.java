package jp.quatenex.line.barato.activity.group;

import android.content.Context;
import android.os.Handler;

/**
 * The main-thread handler of a group invitation dialog, on which the results of joining or
 * declining are handed back.
 */
final class InvitationHandler extends Handler {

    final GroupInvitationDialog dialog;

    InvitationHandler(GroupInvitationDialog dialog, Context context) {
        super(context.getMainLooper());
        this.dialog = dialog;
    }
}
