/*
 * After a share result arrives, ignores the passed UserInfo and redraws the activity from the
 * adapter's current post.
 */
package jp.quatenex.myhome.android.activity.postend;

import jp.quatenex.myhome.android.model.UserInfo;

import unnamed.ShareResultCallback;

final class PostEndUpdateListener implements ShareResultCallback
{
    final PostEndActivity activity;

    PostEndUpdateListener(final PostEndActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onShareResult(final UserInfo userInfo)
    {
        this.activity.updateViews(this.activity.listAdapter.post);
    }
}
