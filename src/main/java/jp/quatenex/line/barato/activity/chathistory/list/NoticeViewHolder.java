/*
 * Inflates the notice row layout, inserts it as the first child of the given item container, and
 * themes its text container and text with common chat-history theme items. The list then drives it
 * only through onViewUpdate, where key 0 sets the visibility.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

public final class NoticeViewHolder implements ChatHistoryUpdateListener {
    private final View view;

    private final TextView textView;

    public NoticeViewHolder(LinearLayout itemContainer) {
        // Because the parent is null, the layout's root parameters are not applied; addView below
        // gives the view the container's default parameters.
        this.view = ((LayoutInflater) itemContainer.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chathistory_item_notice, null);
        this.textView = (TextView) view.findViewById(R.id.text);
        itemContainer.addView(view, 0);
        ThemeManager.applyItem(view.findViewById(R.id.text_container), ThemeKey.CHATHISTORY_COMMON,
                R.id.text_container);
        ThemeManager.applyItem(textView, ThemeKey.CHATHISTORY_COMMON, 2131624787);
    }

    @Override
    public final void onViewUpdate(int key, Object value) {
        switch (key) {
            // The value must be an Integer visibility constant such as View.VISIBLE or View.GONE,
            // and all other keys are ignored.
            case 0: // visibility change
                view.setVisibility((Integer) value);
                break;
            default:
                break;
        }
    }
}
