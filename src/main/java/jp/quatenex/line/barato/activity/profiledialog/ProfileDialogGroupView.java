package jp.quatenex.line.barato.activity.profiledialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

/**
 * The group part of the profile dialog, shown under the group's cover: its name, the favorite
 * button and, in contentRoot, the row of members.
 */
public class ProfileDialogGroupView extends LinearLayout
{
    final View contentRoot;
    private final TextView nameView;
    private final View favoriteButton;

    public ProfileDialogGroupView(Context context)
    {
        this(context, null);
    }

    public ProfileDialogGroupView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.profile_dialog_group_view, this);
        contentRoot = this;
        nameView = (TextView) findViewById(R.id.profile_group_name);
        favoriteButton = findViewById(R.id.profile_group_favorite);
    }

    public final void setGroupName(String name)
    {
        nameView.setText(name);
    }

    public final void setFavoriteSelected(boolean selected)
    {
        favoriteButton.setSelected(selected);
    }

    public final void setOnClickListenerAtFavoriteButton(View.OnClickListener listener)
    {
        favoriteButton.setOnClickListener(listener);
    }
}
