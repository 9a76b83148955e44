/*
 * Member row whose label is styled from fixed resources instead of the theme lookups the parent
 * class uses.
 */
package jp.quatenex.line.barato.activity.group;

import android.content.Context;
import android.util.AttributeSet;

public class GroupMemberRowNonThemeView extends GroupMemberRowView {
    public GroupMemberRowNonThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GroupMemberRowNonThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupMemberRowNonThemeView(Context context) {
        super(context);
    }

    /**
     * Always reports theming as enabled, even though initViews below does no theme lookup.
     */
    @Override
    protected final boolean isThemeEnabled() {
        return true;
    }

    /**
     * Called from the parent's init while the constructor runs, so it may only touch label and
     * resources, not fields of this subclass.
     */
    @Override
    protected final void initViews() {
        this.label.setBackgroundResource(2130839345);
        this.label.setTextColor(getResources().getColorStateList(2131558573));
    }
}
