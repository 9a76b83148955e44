/*
 * Forwards a fetched new-release list to the add-friend activity's handler as a message with code
 * 4 that carries the list; a null list is dropped and nothing is sent.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;

final class AddfriendContactsCallback extends NewReleaseCallback
{
    final AddfriendLoadListener parent;

    AddfriendContactsCallback(AddfriendLoadListener parent, String countryCode)
    {
        super(countryCode);
        this.parent = parent;
    }

    @Override
    public final void onNewReleases(List itemList)
    {
        if (itemList != null)
        {
            parent.activity.handler.sendMessage(parent.activity.handler.obtainMessage(4, itemList));
        }
    }
}
