/*
 * Wraps a panel and its label: the constructor hides the panel as INVISIBLE, which keeps its
 * layout space, attaches the given click listener to one child view and keeps another child as the
 * label.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PanelHolder
{
    final LinearLayout panel;
    final TextView label;
    final View.OnClickListener clickListener;

    public PanelHolder(LinearLayout panel, View.OnClickListener clickListener)
    {
        this.panel = panel;
        this.clickListener = clickListener;
        this.panel.setVisibility(View.INVISIBLE);

        this.panel.findViewById(2131625311).setOnClickListener(this.clickListener);
        this.label = ((TextView)panel.findViewById(2131625312));
    }
}
