/*
 * Opens the keyboard on the activity reached through the ShowPanelClickListener that created it,
 * always by calling showKeyboard(true).
 */
package jp.quatenex.myhome.android.activity.postend;

// Referenced classes of package jp.quatenex.myhome.android.activity.postend:
//            ShowPanelClickListener

final class ShowPanelRunnable
    implements Runnable
{

    final ShowPanelClickListener listener;

    @Override
    public final void run()
    {
        listener.activity.showKeyboard(true);
    }

    ShowPanelRunnable(ShowPanelClickListener showpanelclicklistener)
    {
        super();
        listener = showpanelclicklistener;
    }
}
