/*
 * Makes sure the cached home status for a buddy is current, then asks the activity's chat
 * refresher to refresh. The status is fetched and stored when the cache has no entry or its
 * expireTime has passed. A buddy with an empty mid falls back to the user's own mid.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.AppHelper;
import unnamed.Buddy;
import unnamed.GroupHomeNavigator;
import unnamed.HomeStatusDao;
import unnamed.HomeUserService;
import unnamed.StringUtils;
import jp.quatenex.myhome.android.model.TalkRoom;

final class ChatCacheRefresher
    implements Runnable
{

    final ChatHistoryActivity activity;
    final Buddy chat;

    ChatCacheRefresher(ChatHistoryActivity chathistoryactivity, Buddy buddy)
    {
        activity = chathistoryactivity;
        chat = buddy;
    }

    @Override
    public final void run()
    {
        try
        {
            GroupHomeNavigator.getInstance();
            String mid = chat.getMid();
            if (StringUtils.isEmpty(mid))
            {
                mid = AppHelper.getMyMid();
            }
            new HomeStatusDao();
            TalkRoom talkroom = HomeStatusDao.get(mid);
            boolean flag;
            // refetch only when the cached entry is missing or expired
            if (talkroom != null && talkroom.expireTime > System.currentTimeMillis())
            {
                flag = false;
            } else
            {
                // If the fetch throws, nothing is stored and the catch below drops the error, so
                // the view is not refreshed.
                HomeStatusDao.put(mid, HomeUserService.fetch(mid));
                flag = true;
            }
            // The refresh runs only after a fetch, so a still-valid cached entry leaves the view
            // alone.
            if (flag)
            {
                activity.chatRefresher.refresh();
            }
        }
        catch (Exception exception)
        {
        }
    }
}
