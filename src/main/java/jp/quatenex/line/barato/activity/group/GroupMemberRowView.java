/*
 * Friend row extended with a label TextView that serves as the row's right-hand button. The
 * constructors all run init, which inflates the label, lets initViews style it and then appends it
 * to a container in the inherited layout. The public methods only set the label's click listener
 * and visibility or return it.
 */
package jp.quatenex.line.barato.activity.group;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;

public class GroupMemberRowView extends FriendBasicRowView {
    protected TextView label;

    public GroupMemberRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GroupMemberRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupMemberRowView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The label must exist before initViews runs, so subclasses can style it. It is added to the
     * container only after styling. Because this runs from the constructor, an override sees its
     * own fields not yet initialized.
     */
    private void init(Context context) {
        this.label = ((TextView) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2130903354, null));

        ViewGroup layout = (ViewGroup) findViewById(2131624506);
        initViews();
        layout.addView(this.label);
    }

    protected void initViews() {
        // A themed drawable is used when the theme supplies one; otherwise a fixed background
        // resource is applied.
        Drawable drawable = ThemeManager.getThemeDrawable(ThemeKey.FRIENDLIST_ITEM, 2131625315);
        if (drawable != null) {
            this.label.setBackgroundDrawable(drawable);
        } else {
            this.label.setBackgroundResource(2130839345);
        }
        Map<ThemeAttribute, Object> resourceMap = ThemeManager.getResourceMap(ThemeKey.FRIENDLIST_ITEM,
                2131625315);
        // The text color changes only when the theme map exists and holds a TEXT_COLOR entry.
        // Otherwise the inflated default remains.
        if (resourceMap != null) {
            Integer color = (Integer) resourceMap.get(ThemeAttribute.TEXT_COLOR);
            if (color != null)
                this.label.setTextColor(color.intValue());
        }
    }

    public void setRightButtonClickListener(View.OnClickListener listener) {
        this.label.setOnClickListener(listener);
    }

    /**
     * Despite its name, this only makes the label visible and sets no content description.
     */
    public final void updateContentDescription() {
        this.label.setVisibility(View.VISIBLE);
    }

    public final TextView getRightButton() {
        return this.label;
    }

    public void setRightButtonVisibility(int visibility) {
        this.label.setVisibility(visibility);
    }
}
