package jp.quatenex.grouphome.android.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.myhome.android.activity.privacygroup.controller.ViewType;

import unnamed.DisplayUtils;
import unnamed.GroupImageRequest;
import unnamed.MyHomeImageLoader;
import unnamed.ProfileImageLoader2;

/**
 * A strip of picked friends and groups, each its picture over its name. Tapping one takes it out
 * of the strip and tells the listener.
 */
public class HorizontalThumbnailListView extends HorizontalScrollView implements View.OnClickListener {
    private final LinearLayout container;
    private ContentChangedListener listener;
    private boolean defaultThemeOnly;

    public HorizontalThumbnailListView(Context context) {
        this(context, null);
    }

    public HorizontalThumbnailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setContentChangedListener(ContentChangedListener listener) {
        this.listener = listener;
    }

    /** Keeps the strip in the app's default look instead of the current theme's. */
    public void setDefaultThemeOnly(boolean defaultThemeOnly) {
        this.defaultThemeOnly = defaultThemeOnly;
    }

    public void addThumbnail(ThumbnailItem item) {
        if (item == null || findThumbnail(item) != null) {
            return;
        }
        Context context = getContext();
        int size = DisplayUtils.dpToPx(48f);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(DisplayUtils.dpToPx(4f), 0, DisplayUtils.dpToPx(4f), 0);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setText(item.name);
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setMaxWidth(size);
        name.setTextColor(Color.DKGRAY);
        cell.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (!defaultThemeOnly) {
            ThemeManager.applyViewTheme(cell, ThemeKey.MULTI_USER_SELECT);
        }
        if (item.type == ViewType.GROUP) {
            ProfileImageLoader2.displayProfileImage(image, new GroupImageRequest(item.id, true), null);
        } else {
            MyHomeImageLoader.loadThumbnail(image, item.id);
        }
        cell.setTag(item);
        cell.setOnClickListener(this);
        container.addView(cell);
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }

    /** Takes the item's thumbnail out; null or an item not shown does nothing. */
    public void removeThumbnail(ThumbnailItem item) {
        View cell = item != null ? findThumbnail(item) : null;
        if (cell != null) {
            container.removeView(cell);
        }
    }

    private View findThumbnail(ThumbnailItem item) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (item.equals(container.getChildAt(i).getTag())) {
                return container.getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public void onClick(View cell) {
        ThumbnailItem item = (ThumbnailItem) cell.getTag();
        container.removeView(cell);
        if (listener != null) {
            listener.onGroupMemberChanged(item);
        }
    }
}
