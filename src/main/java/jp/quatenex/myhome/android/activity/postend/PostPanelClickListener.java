/*
 * Click listener that defers a PostPanelRunnable through the activity's createDialog; the runnable
 * reaches the activity through this listener's field.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.view.View;

// Referenced classes of package jp.quatenex.myhome.android.activity.postend:
//            PostPanelRunnable

final class PostPanelClickListener
    implements android.view.View.OnClickListener
{

    final PostEndActivity activity;

    @Override
    public final void onClick(View view)
    {
        PostPanelRunnable postpanelrunnable = new PostPanelRunnable(this);
        activity.createDialog(postpanelrunnable);
    }

    PostPanelClickListener(PostEndActivity postendactivity)
    {
        super();
        activity = postendactivity;
    }
}
