/*
 * Toggles the keyboard for the "more" action, hiding it if it is up and showing it if it is down.
 * This happens only while the comment input container is visible; otherwise nothing changes.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.view.View;

// Referenced classes of package jp.quatenex.myhome.android.activity.postend:
//            PostEndFeedListener

final class ShowBottomRunnable
    implements Runnable
{

    final PostEndFeedListener feed;

    @Override
    public final void run()
    {
        if(feed.postEndActivity.inputContainer.getVisibility() == View.VISIBLE)
        {
            if(feed.postEndActivity.keyboardShown)
                feed.postEndActivity.hideKeyboard();
            else
                feed.postEndActivity.showKeyboard(true);
        }
    }

    ShowBottomRunnable(final PostEndFeedListener feed)
    {
        super();
        this.feed = feed;
    }
}
