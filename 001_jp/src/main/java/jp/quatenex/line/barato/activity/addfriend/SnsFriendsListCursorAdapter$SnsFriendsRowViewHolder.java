package jp.quatenex.line.barato.activity.addfriend;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view that holds the name view and the user id set by bindView.
 */
public class SnsFriendsListCursorAdapter$SnsFriendsRowViewHolder extends LinearLayout
{
    TextView nameView;
    String userId;

    protected SnsFriendsListCursorAdapter$SnsFriendsRowViewHolder()
    {
        super(null);
    }
}
