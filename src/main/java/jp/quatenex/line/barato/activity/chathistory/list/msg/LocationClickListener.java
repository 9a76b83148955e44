/*
 * Forwards a click on a location message to the holder's chat listener, taking the message id and
 * location from the clicked view's tag.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.util.Log;
import android.util.Pair;
import android.view.View;

import jp.quatenex.line.barato.model.Location;

final class LocationClickListener implements View.OnClickListener
{
    final LocationMessageViewHolder holder;
    
    LocationClickListener(final LocationMessageViewHolder holder) {
        super();
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final View view) {
        try {
            // A tag that isn't a Pair of Long and Location throws, and that is only logged; a null
            // tag or listener does nothing.
            final Pair pair = (Pair)view.getTag();
            if (pair != null && this.holder.chatListener != null) {
                this.holder.chatListener.onLocationClick(Long.class.cast(pair.first), Location.class.cast(pair.second));
            }
        }
        catch (Exception ex) {
            Log.w("LocationViewHolder", "", ex);
        }
    }
}
