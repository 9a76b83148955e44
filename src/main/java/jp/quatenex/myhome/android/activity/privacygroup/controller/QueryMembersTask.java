/*
 * Builds thumbnail items for a list of friend ids on a worker thread. It queries the main database
 * in pages of 20 ids, excluding the given ids, turns each row into a FRIEND item through the
 * contact row provider, and posts the items to the UI thread when a callback is set.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuddyType;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ContactDao;
import jp.quatenex.grouphome.android.view.ThumbnailItem;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;

final class QueryMembersTask
    implements Runnable
{

    final MemberLoader loader;
    final List memberIds;
    final List excludedIds;
    final MembersCallback callback;

    QueryMembersTask(MemberLoader memberloader, List includedIds, List excludedIds1, MembersCallback membersCallback)
    {
        loader = memberloader;
        memberIds = includedIds;
        excludedIds = excludedIds1;
        callback = membersCallback;
    }

    @Override
    public final void run()
    {
        List friendList;
        int paginationSize;
        int page;
        paginationSize = 20;
        friendList = new ArrayList();
        page = 0;

        // query the ids in pages of paginationSize
        while (true)
        {
            // For example, 45 ids run three pages, [0,20), [20,40) and [40,60) clamped to [40,45),
            // after which the loop stops. An empty list still makes one query with an empty
            // sublist, and a null list throws.
            int fromIndex = page * paginationSize;
            int toIndex = fromIndex + paginationSize;
            if (toIndex > memberIds.size())
            {
                toIndex = memberIds.size();
            }
            friendList.addAll(queryFriends(memberIds.subList(fromIndex, toIndex), excludedIds));
            if (toIndex >= memberIds.size())
            {
                break;
            }
            page++;
        }

        // With no callback the queries still run but nothing is delivered.
        if (callback != null)
        {
            loader.activity.runOnUiThread(new DeliverQueriedMembersRunnable(this, friendList));
        }
    }
    
    private final static List queryFriends(final List includedIds, final List excludedIds)
    {
        List friendList = new ArrayList();
        
        // Only NORMAL buddies are requested, with an empty search string.
        Cursor cursor = ContactDao.queryContactsWithFilters(
                DatabaseManager.getReadable(DbType.MAIN), "", includedIds, excludedIds, false, null, null, 
                new BuddyType[] {BuddyType.NORMAL}, null);

        if (cursor != null)
        {
            try
            {
                RowDataProvider dp = ContactDao.getFriendListener();

                while(cursor.moveToNext())
                {
                    friendList.add(new ThumbnailItem(ViewType.FRIEND, 
                            dp.getMid(cursor),
                            dp.getName(cursor),
                            dp.getPictureStatus(cursor),
                            dp.getPicturePath(cursor)));
                }
            }
            finally
            {
                // Closed in finally so a failure while reading rows still releases the cursor.
                cursor.close();
            }
        }
        
        return friendList;
    }
}
