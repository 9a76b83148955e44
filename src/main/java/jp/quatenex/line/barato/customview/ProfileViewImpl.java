package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.common.access.ProfileView;

/**
 * The profile view the app hands to the modules it hosts: a user's picture beside the name.
 */
public class ProfileViewImpl extends LinearLayout implements ProfileView {

    final ImageView pictureView;
    final TextView nameView;

    public ProfileViewImpl(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        pictureView = new ImageView(context);
        nameView = new TextView(context);
        addView(pictureView);
        addView(nameView);
    }
}
