/*
 * Row layout that is shown when message collection results fail; it inflates a fixed layout and is
 * not clickable.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;

public class MessageCollectionErrorView extends LinearLayout
{
    public MessageCollectionErrorView(Context context)
    {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.row_message_collection_error_item, this, true);

        // Not clickable, so the row does not respond to taps.
        setClickable(false);
    }
}
