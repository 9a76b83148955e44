/*
 * Delivers finished membership loads on the looper it was built with, updating the owner's cache
 * and telling the callback. A LoadMessage with code 1 and non-null info goes to onLoaded, and is
 * cached only when the info is loaded. Code 0, or code 1 with null info, goes to onFailure. Other
 * codes, a missing LoadMessage or an empty id produce no callback, and any exception, including
 * one thrown by a callback, ends handling quietly.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CacheHandler extends Handler
{
	final ChatMembershipCache owner;

	CacheHandler(ChatMembershipCache cache, Looper looper)
    {
        super(looper);
        owner = cache;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if(msg == null)
            return;
        if(msg.obj == null || !(msg.obj instanceof LoadMessage))
            return;
        try
        {
            LoadMessage message = (LoadMessage)msg.obj;
            String id = message.id;
            if(!StringUtils.isNotEmpty(id))
                return;
            switch(msg.what)
            {
            case 0:
                break;
            case 1:
            {
                MembershipInfo info = message.info;
                if(info != null)
                {
                    // Unloaded placeholders still reach onLoaded but are not cached, so a later
                    // request loads them again.
                    if(info.isLoaded())
                        owner.cache.put(id, info);
                    if(message.callback != null)
                        message.callback.onLoaded(id, info);
                    return;
                }
                break;
            }
            default:
                return;
            }
            if(message.callback != null)
                message.callback.onFailure(id);
        }
        catch(Exception exception) { }
    }
}
