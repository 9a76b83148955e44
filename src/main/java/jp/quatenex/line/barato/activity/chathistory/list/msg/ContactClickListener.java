/*
 * Handles a tap on a contact card. It reads the values ContactMessageHolder stored as keyed view
 * tags. When the contact is not a registered friend, it first drops that contact's profile files
 * and cached bitmap. It then passes the contact to the holder's chatListener.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import unnamed.BitmapCacheKey;
import unnamed.BitmapCacheManager;
import unnamed.ChatHistoryParameters;

final class ContactClickListener
implements View.OnClickListener {
    final ContactMessageHolder holder;

    ContactClickListener(ContactMessageHolder contactMessageHolder) {
        this.holder = contactMessageHolder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.chatListener != null) {
            try {
                // Each tag key matches a setTag call in ContactMessageHolder.bind. If a tag is
                // missing or has another type, the cast or the Boolean/Long unboxing throws, and
                // the empty catch turns the click into a no-op.
                String mid = (String)view.getTag(2131623961);
                boolean registered = (Boolean)view.getTag(2131623960);
                ChatHistoryParameters chatHistoryParameters = (ChatHistoryParameters)view.getTag(2131623959);
                long messageId = (Long)view.getTag(2131623962);
                view.getTag(2131623963);
                if (!registered) {
                    ChatDirectoryUtils.clearProfileFiles(false, mid, true);
                    if (BitmapCacheManager.getInstance().get(BitmapCacheKey.forProfile(mid)) != null) {
                        BitmapCacheManager.getInstance().remove(BitmapCacheKey.forProfile(mid));
                    }
                }
                this.holder.chatListener.onMediaClick(mid, messageId, chatHistoryParameters);
            }
            catch (Exception exception) {}
        }
    }
}
