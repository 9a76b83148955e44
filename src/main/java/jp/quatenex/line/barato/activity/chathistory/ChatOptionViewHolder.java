/*
 * Caches the icon, title and badge views of one option cell so the adapter can rebind it without
 * repeated lookups.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

final class ChatOptionViewHolder
{

    public ChatOptionViewHolder(ChatHistoryMenu menu, View view)
    {
        owner = menu;
        iconView = (ImageView)view.findViewById(2131626817);
        titleView = (TextView)view.findViewById(2131626818);
        badgeView = (ImageView)view.findViewById(2131626819);
    }

    public final void bind(int i, int j, boolean enabled, boolean selected)
    {
        // i is the icon resource and j the title string resource. The theme gets first say over
        // the icon, and the plain resource is used only when applyItem reports it applied nothing.
        // The badge uses raw visibility values, 0 for VISIBLE and 8 for GONE, and appears only on
        // an enabled, selected item.
        String s = owner.context.getString(j);
        if(!ThemeManager.applyItem(iconView, ThemeKey.CHATHISTORY_OPTION_ITEM_IMAGE, i))
            iconView.setImageResource(i);
        titleView.setEnabled(enabled);
        titleView.setText(s);
        badgeView.setVisibility(enabled && selected ? 0 : 8);
    }

    public final void clear()
    {
        iconView.setImageDrawable(null);
        titleView.setText("");
        badgeView.setVisibility(View.GONE);
    }

    final ChatHistoryMenu owner;
    private final ImageView iconView;
    private final TextView titleView;
    private final ImageView badgeView;

}
