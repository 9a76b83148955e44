package jp.quatenex.line.barato.activity.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.StringResourceIds;

/**
 * One item of the main tab bar: the tab's name, a count badge and, for the timeline, a dot while
 * there are new posts. The selected item is drawn lighter.
 */
public class GnbItemView extends FrameLayout
{

    private static final int BADGE_COLOR = 0xFFE8413B;

    private final MainTab type;
    private final TextView badgeView;
    private final TextView newPostView;
    private int badgeCount;

    public GnbItemView(Context context, MainTab type)
    {
        super(context);
        this.type = type;
        float density = context.getResources().getDisplayMetrics().density;
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] { android.R.attr.state_selected }, new android.graphics.drawable.ColorDrawable(0xFF45556B));
        background.addState(new int[0], new android.graphics.drawable.ColorDrawable(0xFF2F3B4C));
        setBackgroundDrawable(background);
        TextView label = new TextView(context);
        label.setText(labelOf(type));
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(-1, -1));
        badgeView = badge(context, density);
        addView(badgeView, new LayoutParams(-2, (int) (16 * density), Gravity.TOP | Gravity.RIGHT));
        newPostView = badge(context, density);
        newPostView.setText("N");
        addView(newPostView, new LayoutParams(-2, (int) (16 * density), Gravity.TOP | Gravity.RIGHT));
    }

    private static TextView badge(Context context, float density)
    {
        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth((int) (16 * density));
        GradientDrawable round = new GradientDrawable();
        round.setColor(BADGE_COLOR);
        round.setCornerRadius(8 * density);
        badge.setBackgroundDrawable(round);
        badge.setVisibility(GONE);
        return badge;
    }

    private static int labelOf(MainTab tab)
    {
        switch (tab)
        {
        case FRIEND:
            return StringResourceIds.thk_main_tabbar_item_friend;
        case TALK:
            return StringResourceIds.thk_main_tabbar_item_talk;
        case TIMELINE:
            return StringResourceIds.thk_main_tabbar_item_timeline;
        case ADDFRIEND:
            return StringResourceIds.thk_main_tabbar_item_addfriends;
        default:
            return StringResourceIds.thk_main_tabbar_item_more;
        }
    }

    public MainTab getType()
    {
        return type;
    }

    public int getBadgeCount()
    {
        return badgeCount;
    }

    /** Counts above 99 show as "99+"; zero or less hides the badge. */
    public void setBadgeCount(int count)
    {
        badgeCount = Math.max(0, count);
        badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
        badgeView.setVisibility(count > 0 ? VISIBLE : GONE);
        newPostView.setVisibility(count <= 0 && newPostView.getTag() != null ? VISIBLE : GONE);
    }

    /** The new-post dot shows only while no count badge does. */
    public void setHasNewPost(boolean hasNewPost)
    {
        newPostView.setTag(hasNewPost ? Boolean.TRUE : null);
        newPostView.setVisibility(hasNewPost && badgeCount == 0 ? VISIBLE : GONE);
    }
}
