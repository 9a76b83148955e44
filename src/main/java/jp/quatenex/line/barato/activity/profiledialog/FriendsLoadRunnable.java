/*
 * Loads the member ids that match query and turns up to four of them into Buddy objects through
 * ChatCache. It then posts them, with the total id count, to the panel as a
 * FriendThumbnailsRunnable.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.Buddy;
import unnamed.ChatCache;
import unnamed.AppHelper;
import unnamed.CollectionUtils;
import unnamed.MembershipDao;

final class FriendsLoadRunnable implements Runnable
{
    final PanelHolder layout;
    final String query;

    FriendsLoadRunnable(PanelHolder layout, String query)
    {
        super();
        this.layout = layout;
        this.query = query;
    }

    @Override
    public final void run()
    {
        MembershipDao dao = new MembershipDao();
        List<String> friendIds = dao.getFilteredMemberIds(this.query, true, true);
        // friendsSize counts every returned id, or 0 for a null list. This is the number the label
        // later shows.
        int friendsSize = friendIds == null ? 0 : friendIds.size();

        List buddies = new ArrayList(4);

        if (CollectionUtils.isNotEmpty(friendIds)) {
            ChatCache chatCache = ChatCache.getInstance();
            int i = 0;
            // i counts only buddies actually added, so ids that resolve to nothing don't use up a
            // slot. The loop stops at four buddies or at the end of the list.
            for (int j = 0; i < 4 && j < friendsSize; j++) {
                Buddy buddy = chatCache.loadChat(friendIds.get(j));
                if (buddy != null) {
                    buddies.add(buddy);
                    i++;
                } else if (friendIds.get(j).equals(AppHelper.getCurrentMid())) {
                    buddy = new Buddy();
                    buddy.setProfileId((String) friendIds.get(j));
                    buddies.add(buddy);
                    i++;
                }
            }
        }

        this.layout.panel.post(new FriendThumbnailsRunnable(this, buddies, friendsSize));
    }
}
