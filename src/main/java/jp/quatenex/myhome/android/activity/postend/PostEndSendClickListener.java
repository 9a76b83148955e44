/*
 * On a send tap, opens the input controller's menu for the current post with its extra info. It
 * does nothing while the extra-info view shows content or before a post has been set.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

final class PostEndSendClickListener implements View.OnClickListener
{
    final PostEndActivity activity;

    PostEndSendClickListener(final PostEndActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
        final Post post = activity.listAdapter.post;

        if (activity.extraInfoView.isContentShown())
        {
            return;
        }

        if (post == null)
        {
            return;
        }
        activity.inputController.showComputedMenu(post, activity.ensureExtraInfo(post));
        return;
    }
}
