/*
 * Click listener that does nothing. BaseChannelActivity exposes a shared instance as
 * NO_OP_CLICK_LISTENER.
 */
package jp.quatenex.line.barato.activity.channel.webcomponent;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
