/*
 * Loads a post for the post screen and sets up the screen's home context. doInBackground first
 * asks TimelineCache for the post by the group and post id in postEndState, and falls back to the
 * adapter's current post. It then fills postEndState.isGroupHome and title, and gives editText a
 * filtered id list. onPostExecute binds whatever was found and sets the header title and the
 * source type. It then always calls reloadPost(false), whether or not a post was found.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.PostContext;
import unnamed.AppHelper;
import unnamed.BuddyEntry;
import unnamed.Buddy;
import unnamed.ContactDao;
import unnamed.GroupDatabase;
import unnamed.HomeGroupManager;
import unnamed.MembershipDao;
import unnamed.TimelineCache;
import unnamed.Validators;

final class LoadPostTask extends AsyncTask<Void, Void, Post>
{
    /**
     * True only when the post came from TimelineCache; onPostExecute then calls markAllLoaded on
     * the adapter before binding.
     */
    private boolean hasCachedPost;
    /**
     * Computed on the background thread by ensureExtraInfo and handed to bindPost in
     * onPostExecute.
     */
    private UserInfo info;

    final PostEndActivity activity;

    LoadPostTask(final PostEndActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Post doInBackground(final Void... params)
    {
        Post post = TimelineCache.getPostEnd(this.activity.postEndState.groupId, this.activity.postEndState.postId);
        if (post == null)
        {
            // The fallback may also be null; the ternary below then forces external mode.
            post = this.activity.listAdapter.post;
        }
        else
        {
            hasCachedPost = true;
        }

        // 投稿が未取得の場合は外部扱い
        boolean externalMode = post != null ? Validators.isValidValue(post.external) : true;
        PostContext home = null;
        if (externalMode)
        {
            // The home lookup runs only in external mode; otherwise home stays null and the
            // display-name branch below sets the title.
            home = HomeGroupManager.findHome(this.activity.postEndState.groupId);
        }

        if (home != null)
        {
            // isGroupHome is a Boolean that stays null until this task sets it, and both branches
            // assign it. PostEndNavigateClickListener ignores taps while it is null.
            this.activity.postEndState.isGroupHome = true;

            if (home.isGroup)
            {
                BuddyEntry entry = GroupDatabase.getGroup(home.homeId);
                if (entry != null)
                {
                    this.activity.postEndState.title = entry.getThumbnailUrl();
                }
                else
                {
                    // This value only reaches the header if Validators.isValidValue accepts it in
                    // onPostExecute.
                    this.activity.postEndState.title = "";
                }

                MembershipDao dao = new MembershipDao();
                // The group's member ids, narrowed by the two true flags, become editText's filter
                // list.
                List<String> mids = dao.getFilteredMemberIds(home.homeId, true, true);
                this.activity.editText.setFilteredMidList(mids);
            }
            else
            {
                Buddy user = ContactDao.findRegisteredByMid(home.homeId);
                if (user != null)
                {
                    this.activity.postEndState.title = user.getFamilyName();
                }
                else
                {
                    this.activity.postEndState.title = "unknown";
                }

                // For a one-to-one home, the filter list holds exactly one id, the home's own.
                List<String> mids = new ArrayList<String>();
                mids.add(home.homeId);
                this.activity.editText.setFilteredMidList(mids);
            }
        }
        else
        {
            this.activity.postEndState.isGroupHome = false;

            this.activity.postEndState.title = AppHelper.getDisplayName(this.activity.postEndState.groupId, false, true);
        }

        // Called even when post is null; the result is kept for bindPost, which only runs with a
        // non-null post.
        info = this.activity.ensureExtraInfo(post);
        return post;
    }

    @Override
    protected final void onPostExecute(final Post result)
    {
        Post post = result;
        if (post != null)
        {
            if (hasCachedPost)
            {
                this.activity.listAdapter.markAllLoaded();
            }

            // Runs only when a post was found; the title, source type and reload steps below run
            // either way.
            this.activity.bindPost(post, info);
        }

        if (Validators.isValidValue(this.activity.postEndState.title))
        {
            this.activity.header.setTitle(this.activity.postEndState.title);
        }
        // Auto-unboxing is safe here because doInBackground always assigns isGroupHome. The chosen
        // value is what PostEndNavigateClickListener and PostEndViewListener pass on.
        this.activity.sourceTypeCopy = this.activity.postEndState.isGroupHome ? GroupSourceType.GROUPHOME_END
                : GroupSourceType.MYHOME_END;
        this.activity.reloadPost(false);
    }
}
