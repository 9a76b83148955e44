/*
 * Deferred step for the post menu button. When run, it hands the activity a PopupRunnable for the
 * same post and tapped view through createDialog, so the options popup appears anchored to that
 * view.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

// Referenced classes of package jp.quatenex.myhome.android.activity.postend:
//            PopupRunnable, PostEndFeedListener

final class PopupAnchorRunnable
    implements Runnable
{

    final PostEndFeedListener feed;
    private View view;
    private Post post;

    @Override
    public final void run()
    {
        PopupRunnable popuprunnable = new PopupRunnable(feed.postEndActivity, post, view);
        feed.postEndActivity.createDialog(popuprunnable);
    }

    public PopupAnchorRunnable(final PostEndFeedListener feed,final  View view,final  Post post)
    {
        super();
        this.feed = feed;
        this.view = view;
        this.post = post;
    }
}
