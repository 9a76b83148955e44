/*
 * Caches the number text and its clickable layout for one row of ProfileNumberAdapter, which sets
 * both the text and the click listener at every bind.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ProfileNumberViewHolder {
    final ProfileNumberAdapter adapter;
    TextView numberText;
    LinearLayout numberLayout;

    public ProfileNumberViewHolder(ProfileNumberAdapter parent, View view) {
        adapter = parent;
        numberText = (TextView) view.findViewById(ViewIds.profile_number_text);
        numberLayout = (LinearLayout) view.findViewById(ViewIds.profile_number_layout);
    }
}
