package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DisplayUtils;

/**
 * A privacy group row of the group panel: icon, name, member count and a check mark when the
 * group is picked. The row itself is the container that carries the group id.
 */
final class PrivacyGroupPanelRowView extends LinearLayout {
    final ImageView iconView;
    final TextView nameView;
    final TextView countView;
    final ImageView checkView;
    final LinearLayout containerView;

    PrivacyGroupPanelRowView(Context context) {
        super(context);
        containerView = this;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = DisplayUtils.dpToPx(10f);
        setPadding(pad, pad, pad, pad);
        int icon = DisplayUtils.dpToPx(40f);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(icon, icon));
        nameView = new TextView(context);
        nameView.setSingleLine(true);
        nameView.setTextColor(Color.BLACK);
        nameView.setPadding(pad, 0, DisplayUtils.dpToPx(4f), 0);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        countView = new TextView(context);
        countView.setTextColor(Color.GRAY);
        addView(countView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        checkView = new ImageView(context);
        checkView.setImageResource(android.R.drawable.checkbox_on_background);
        addView(checkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
