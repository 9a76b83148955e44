/*
 * Shows the post options popup next to an anchor view. If the keyboard is up, it only hides the
 * keyboard and shows no popup on that run.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.view.View;

import jp.quatenex.myhome.android.model2.Post;

import unnamed.DisplayUtils;

// Referenced classes of package jp.quatenex.myhome.android.activity.postend:
//            PostEndActivity

final class PopupRunnable
    implements Runnable
{

    final PostEndActivity activity;
    final Post post;
    final View anchor;

    @Override
    public final void run()
    {
        if(activity.keyboardShown)
        {
            activity.hideKeyboard();
            return;
        }
        // Offsets of -8 dp and -10 dp are converted to pixels for the current screen density.
        int i = DisplayUtils.dpToPx(-8f);
        int j = DisplayUtils.dpToPx(-10f);
        activity.optionsDialog.showNearView(post, anchor, i, j);
    }

    PopupRunnable(final PostEndActivity activity, final  Post post, final  View anchor)
    {
        super();
        this.activity = activity;
        this.post = post;
        this.anchor = anchor;
    }
}
