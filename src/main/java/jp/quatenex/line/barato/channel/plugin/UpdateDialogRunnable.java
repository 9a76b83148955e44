/*
 * Builds and shows a non-cancelable alert on the host ChannelBrowserActivity, with a message and
 * two buttons given as integer ids. The negative button uses DialogClickFinisher, and the positive
 * one uses UpdateClickListener, which opens the update address and finishes the activity.
 */
package jp.quatenex.line.barato.channel.plugin;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

import unnamed.AlertDialogBuilder;
import unnamed.DialogClickFinisher;

final class UpdateDialogRunnable implements Runnable {
    final LineTitleBar parent;

    UpdateDialogRunnable(final LineTitleBar parent) {
        this.parent = parent;
    }

    public void run() {
        final ChannelBrowserActivity activity = (ChannelBrowserActivity) this.parent.cordova.getActivity();
        // With setCancelable(false), back presses and outside taps cannot dismiss the dialog, so
        // the user must pick one of the two buttons.
        new AlertDialogBuilder(activity).setMessage(2131168000)
                                        .setNegativeButton(2131166003, new DialogClickFinisher(activity))
                                        .setPositiveButton(2131168001, new UpdateClickListener(this, activity))
                                        .setCancelable(false).show();
    }
}
