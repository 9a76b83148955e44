/*
 * Cancel listener that does nothing. BaseChannelActivity exposes a shared instance as
 * NO_OP_CANCEL_LISTENER.
 */
package jp.quatenex.line.barato.activity.channel.webcomponent;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}
