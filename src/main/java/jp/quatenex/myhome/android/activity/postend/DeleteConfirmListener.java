/*
 * Handles the choice in the comment delete dialog. It finds where the chosen comment sits in the
 * post's recent items, then starts a PostEndHideTask for it on the activity unless one is already
 * running.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.content.DialogInterface;

import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;

import unnamed.AsyncTaskUtils;

final class DeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final PostEndFeedListener feed;
    final Post post;
    final ThreadInfo item;

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        // Position of the item among the recent items, 0 when it is not found.
        i = 0;
        int j = 0;
        // Matching is by index and the first hit wins; e.g. recent indices 5, 7, 9 with item.index
        // 7 give position 1, and no match leaves 0.
        for(int k = post.recentItems.size(); j < k; j++)
        {
            ThreadInfo current = (ThreadInfo)post.recentItems.get(j);
            if(current.index == item.index)
            {
                i = j;
                break;
            }
        }

        PostEndActivity postendactivity = feed.postEndActivity;
        ThreadInfo threaditem = item;
        // A second confirmation while thirdTask still runs is dropped rather than queued.
        if(!AsyncTaskUtils.isRunning(postendactivity.thirdTask))
        {
            postendactivity.thirdTask = new PostEndHideTask(postendactivity, threaditem, i);
            postendactivity.thirdTask.execute(new Void[0]);
        }
    }

    DeleteConfirmListener(final PostEndFeedListener feed, final Post post, final ThreadInfo item)
    {
        super();
        this.feed = feed;
        this.post = post;
        this.item = item;
    }
}
