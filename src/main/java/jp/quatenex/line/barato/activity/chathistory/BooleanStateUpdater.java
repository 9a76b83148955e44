/*
 * Looks up the home entry for the stored chat id and tells the activity's chat refresher whether
 * the album is enabled, which is true only when the entry exists and its enabled flag is set.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.HomeGroupManager;
import unnamed.PostContext;

final class BooleanStateUpdater
    implements Runnable
{
    final ChatHistoryActivity activity;
    final String chatId;

    BooleanStateUpdater(ChatHistoryActivity chathistoryactivity, String s)
    {
        activity = chathistoryactivity;
        chatId = s;
    }

    @Override
    public final void run()
    {
        boolean flag;
        try
        {
            PostContext albumsummary = HomeGroupManager.findHome(chatId);
            flag = albumsummary != null && albumsummary.enabled;
        }
        catch (Exception exception)
        {
            // A failed lookup leaves the refresher untouched instead of reporting false.
            return;
        }
        activity.chatRefresher.setAlbumEnabled(flag);
    }
}
