/*
 * Click listener that defers a ShowPanelRunnable through createDialog; that runnable opens the
 * keyboard on the activity held here.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.view.View;

// Referenced classes of package jp.quatenex.myhome.android.activity.postend:
//            ShowPanelRunnable

final class ShowPanelClickListener
    implements android.view.View.OnClickListener
{

    final PostEndActivity activity;

    @Override
    public final void onClick(View view)
    {
        ShowPanelRunnable showpanelrunnable = new ShowPanelRunnable(this);
        activity.createDialog(showpanelrunnable);
    }

    ShowPanelClickListener(PostEndActivity postendactivity)
    {
        super();
        activity = postendactivity;
    }
}
