/*
 * Handles taps on a sender thumbnail by passing the view's tag, the profile id set in bindSender,
 * to the callback's onLinkClick. A null callback or tag does nothing, and errors are logged.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.util.Log;
import android.view.View;

final class ReceiveClickListener implements View.OnClickListener {

    final ReceiveViewHolder holder;

    ReceiveClickListener(ReceiveViewHolder receiveViewHolder) {
        this.holder = receiveViewHolder;
    }

    public final void onClick(View v) {
        try {
            String talkId = (String) v.getTag();
            if ((this.holder.callback != null) && (talkId != null))
                this.holder.callback.onLinkClick(talkId);
        }
        catch (Exception e) {
            Log.w("ReceiveViewHolder", "", e);
        }
    }
}
