package jp.quatenex.line.barato.activity.group;

import unnamed.EventListener;
import unnamed.Operation;

/**
 * Hears the group invitation operations the invitation dialog subscribes to while it is started.
 * Once the invitation of the dialog's group is accepted, rejected or cancelled (here or on another
 * device), the dialog closes on its handler's thread.
 */
final class PhotoPagerAdapter implements EventListener {
    final GroupInvitationDialog dialog;

    PhotoPagerAdapter(GroupInvitationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onEvent(Operation operation) {
        if (operation != null && operation.param1 != null && operation.param1.equals(dialog.groupId)
                && dialog.handler != null) {
            dialog.handler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.close();
                }
            });
        }
    }
}
