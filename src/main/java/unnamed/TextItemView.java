/*
 * A list row holding one TextView that shows each bound item's toString(). The divider is hidden
 * when hideDivider is true.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

final class TextItemView extends RowHolder
{

    private TextView textView;

    TextItemView(Context context, boolean hideDivider)
    {
        rootView = LayoutInflater.from(context).inflate(0x7f030168, null);
        rootView.setWillNotCacheDrawing(true);
        textView = (TextView)rootView.findViewById(0x7f0e05fd);
        ViewFinder.setVisibility(rootView.findViewById(0x7f0e00ed), hideDivider ? 8 : 0);
    }

    @Override
    protected final void bindItem(Object item, boolean requestFocus, ListItem previousInstance)
    {
        textView.setText(item.toString());
    }
}
