package jp.quatenex.line.barato.activity.addfriend;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view that holds the name view and the user id set by bindView.
 */
public class SnsFriendsRowViewHolder extends LinearLayout
{
    TextView nameView;
    String cursorKey;

    public SnsFriendsRowViewHolder(Context context)
    {
        super(context);
        nameView = new TextView(context);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
