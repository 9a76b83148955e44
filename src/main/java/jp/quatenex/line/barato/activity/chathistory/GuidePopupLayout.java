/*
 * Relative layout that hosts the guide popup. On each configuration change it calls its listener
 * so the content can be laid out again for the new orientation.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

final class GuidePopupLayout extends RelativeLayout
{
    private LayoutInflatedListener listener;

    public GuidePopupLayout(Context context, LayoutInflatedListener layoutInflatedListener)
    {
        super(context);
        listener = layoutInflatedListener;
    }

    protected final void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        if (listener != null) {
            listener.onLayoutReady(this);
        }
    }
}
