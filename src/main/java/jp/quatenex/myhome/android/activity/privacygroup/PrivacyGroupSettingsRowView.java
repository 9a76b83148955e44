package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DisplayUtils;

/**
 * A row of the privacy group settings list: a group with its member count. In edit mode a group row shows a handle that starts moving it; a tap on a group row opens it.
 * Both report the row's position.
 */
public final class PrivacyGroupSettingsRowView extends LinearLayout {
    PrivacyGroupRowCallback listener;
    private final TextView nameView;
    private final TextView countView;
    private final ImageView moveHandle;

    public PrivacyGroupSettingsRowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = DisplayUtils.dpToPx(12f);
        setPadding(pad, pad, pad, pad);
        nameView = new TextView(context);
        nameView.setSingleLine(true);
        nameView.setTextColor(Color.BLACK);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        countView = new TextView(context);
        countView.setTextColor(Color.GRAY);
        countView.setPadding(DisplayUtils.dpToPx(4f), 0, 0, 0);
        addView(countView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        moveHandle = new ImageView(context);
        moveHandle.setImageResource(android.R.drawable.ic_menu_sort_by_size);
        moveHandle.setOnTouchListener(new RowTouchListener(this));
        addView(moveHandle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRowEventCallback(PrivacyGroupRowCallback callback) {
        listener = callback;
        setOnClickListener(callback != null ? new RowClickListener(this, callback) : null);
    }

    public void bind(int position, PrivacyGroupListItem item, boolean editMode) {
        setTag(Integer.valueOf(position));
        moveHandle.setTag(Integer.valueOf(position));
        nameView.setText(item.model.name);
        countView.setText("(" + item.model.memberCount + ")");
        moveHandle.setVisibility(editMode ? View.VISIBLE : View.GONE);
        setClickable(!editMode);
    }
}
