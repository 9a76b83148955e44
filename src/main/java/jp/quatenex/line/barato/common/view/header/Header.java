package jp.quatenex.line.barato.common.view.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar at the top of the app's screens: a left button, the title (with an optional
 * count next to it), a middle button and a right button. A button shows an icon or a text label
 * and a badge with an unread count; it is hidden until it is given an icon or a label.
 */
public class Header extends LinearLayout
{

    private static final int BAR_COLOR = 0xFF2F3B4C;
    private static final int BADGE_COLOR = 0xFFE8413B;

    /** One header button: an icon or a label, and a count badge over its corner. */
    private static final class Button
    {
        final FrameLayout frame;
        final ImageView icon;
        final TextView label;
        final TextView badge;

        Button(Context context, float density)
        {
            frame = new FrameLayout(context);
            frame.setClickable(true);
            icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.CENTER);
            frame.addView(icon, new FrameLayout.LayoutParams(-1, -1));
            label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            int pad = (int) (8 * density);
            label.setPadding(pad, 0, pad, 0);
            label.setVisibility(GONE);
            frame.addView(label, new FrameLayout.LayoutParams(-2, -1, Gravity.CENTER));
            badge = new TextView(context);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable round = new GradientDrawable();
            round.setColor(BADGE_COLOR);
            round.setCornerRadius(8 * density);
            badge.setBackgroundDrawable(round);
            badge.setMinWidth((int) (16 * density));
            badge.setVisibility(GONE);
            frame.addView(badge, new FrameLayout.LayoutParams(-2, (int) (16 * density), Gravity.TOP | Gravity.RIGHT));
            frame.setVisibility(GONE);
        }

        void setIcon(int resId)
        {
            icon.setImageResource(resId);
            icon.setVisibility(VISIBLE);
            label.setVisibility(GONE);
            frame.setVisibility(VISIBLE);
        }

        void setLabel(CharSequence text)
        {
            label.setText(text);
            label.setVisibility(VISIBLE);
            icon.setVisibility(GONE);
            frame.setVisibility(VISIBLE);
        }

        /** Counts above 99 show as "99+"; zero or less hides the badge. */
        void setCount(int count)
        {
            if (count > 0)
            {
                badge.setText(count > 99 ? "99+" : String.valueOf(count));
                badge.setVisibility(VISIBLE);
            } else
            {
                badge.setVisibility(GONE);
            }
        }

        void reset()
        {
            icon.setImageDrawable(null);
            label.setText(null);
            label.setVisibility(GONE);
            badge.setVisibility(GONE);
            frame.setOnClickListener(null);
            label.setTextColor(Color.WHITE);
            frame.setEnabled(true);
            frame.setAlpha(1.0F);
            frame.setSelected(false);
            frame.setVisibility(GONE);
        }
    }

    private Button left;
    private Button middle;
    private Button right;
    private TextView titleView;
    private TextView countView;
    /** Enabled state of the buttons before disableButtons, restored by enableButtons. */
    private boolean[] enabledBeforeDisable;

    public Header(Context context)
    {
        super(context);
        build(context);
    }

    public Header(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        build(context);
    }

    private void build(Context context)
    {
        float density = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(BAR_COLOR);
        setMinimumHeight((int) (48 * density));
        int buttonWidth = (int) (48 * density);
        left = new Button(context, density);
        addView(left.frame, new LayoutParams(buttonWidth, -1));
        LinearLayout titleArea = new LinearLayout(context);
        titleArea.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F);
        titleView.setSingleLine(true);
        int pad = (int) (12 * density);
        titleView.setPadding(pad, 0, (int) (4 * density), 0);
        titleArea.addView(titleView, new LayoutParams(-2, -2));
        countView = new TextView(context);
        countView.setTextColor(Color.WHITE);
        countView.setVisibility(GONE);
        titleArea.addView(countView, new LayoutParams(-2, -2));
        addView(titleArea, new LayoutParams(0, -1, 1.0F));
        middle = new Button(context, density);
        addView(middle.frame, new LayoutParams(buttonWidth, -1));
        right = new Button(context, density);
        addView(right.frame, new LayoutParams(-2, -1));
        right.frame.setMinimumWidth(buttonWidth);
    }

    /** Back to an empty bar: no title and no buttons. */
    public void initLayout()
    {
        titleView.setText(null);
        titleView.setOnClickListener(null);
        countView.setVisibility(GONE);
        left.reset();
        middle.reset();
        right.reset();
    }

    /** Clears what the right button showed, so the caller can set it up again. */
    public void initRightButton()
    {
        right.reset();
    }

    public void setTitle(String title)
    {
        titleView.setText(title);
    }

    public void setTitle(int resId)
    {
        titleView.setText(resId);
    }

    public TextView getTitleView()
    {
        return titleView;
    }

    /** The view beside the title that shows a count (e.g. of likes). */
    public TextView getCountView()
    {
        return countView;
    }

    /** The view that popups opened from the header hang under: the title. */
    public View getAnchorView()
    {
        return titleView;
    }

    /**
     * The mark after the title that tells the title opens a menu. The main tabs' titles open none, so it shows only
     * where a header shows it (ChathistoryHeader.setMoreIconVisibility).
     */
    public void setMoreIcon(int resId)
    {
    }

    public void setTitleOnClickListener(View.OnClickListener listener)
    {
        titleView.setOnClickListener(listener);
    }

    public View getLeftButton()
    {
        return left.frame;
    }

    /** The left button of the main screen opens the notice centre. */
    public View getNotificationButton()
    {
        return left.frame;
    }

    public void setLeftButtonIcon(int resId)
    {
        left.setIcon(resId);
    }

    public void setLeftButtonLabel(int resId)
    {
        left.setLabel(getContext().getString(resId));
    }

    /** highlight paints the label in the active colour. */
    public void setLeftButtonLabel(String text, boolean highlight)
    {
        left.setLabel(text);
        left.label.setTextColor(highlight ? 0xFFFFE36B : Color.WHITE);
    }

    public void setLeftButtonBackground(ButtonBackground background)
    {
        left.frame.setBackgroundColor(background.color);
    }

    public void setLeftButtonContentDescription(String description)
    {
        left.frame.setContentDescription(description);
    }

    public void setLeftButtonOnClickListener(View.OnClickListener listener)
    {
        left.frame.setOnClickListener(listener);
    }

    public void setLeftButtonNotiCount(int count)
    {
        left.setCount(count);
    }

    public void showLeftButton()
    {
        left.frame.setVisibility(VISIBLE);
    }

    public void hideLeftButton()
    {
        left.frame.setVisibility(GONE);
    }

    public View getMiddleButton()
    {
        return middle.frame;
    }

    /** The middle button of the timeline tab opens the group homes. */
    public View getGroupButton()
    {
        return middle.frame;
    }

    public void setMiddleButtonIcon(int resId)
    {
        middle.setIcon(resId);
    }

    public void setMiddleButtonContentDescription(String description)
    {
        middle.frame.setContentDescription(description);
    }

    public void setMiddleButtonOnClickListener(View.OnClickListener listener)
    {
        middle.frame.setOnClickListener(listener);
    }

    public void setMiddleButtonNotiCount(int count)
    {
        middle.setCount(count);
    }

    public void setMiddleButtonVisibility(boolean visible)
    {
        middle.frame.setVisibility(visible ? VISIBLE : GONE);
    }

    public View getRightButton()
    {
        return right.frame;
    }

    public void setRightButtonIcon(int resId)
    {
        right.setIcon(resId);
    }

    public void setRightButtonLabel(int resId)
    {
        right.setLabel(getContext().getString(resId));
    }

    public void setRightButtonLabel(String text)
    {
        right.setLabel(text);
    }

    public void setRightButtonContentDescription(String description)
    {
        right.frame.setContentDescription(description);
    }

    public void setRightButtonOnClickListener(View.OnClickListener listener)
    {
        right.frame.setOnClickListener(listener);
    }

    public void setRightButtonNotiCount(int count)
    {
        right.setCount(count);
    }

    /** A disabled right button stays shown, dimmed, and ignores clicks. */
    public void setRightButtonEnabled(boolean enabled)
    {
        right.frame.setEnabled(enabled);
        right.frame.setAlpha(enabled ? 1.0F : 0.4F);
    }

    /** Highlights the right button's label, e.g. when its action can be confirmed. */
    public void setRightButtonHighLight(boolean highlight)
    {
        right.label.setTextColor(highlight ? 0xFFFFE36B : Color.WHITE);
    }

    public void showRightButton()
    {
        right.frame.setVisibility(VISIBLE);
    }

    public void hideRightButton()
    {
        right.frame.setVisibility(GONE);
    }

    /** Disables the three buttons while the screen is busy; enableButtons restores them. */
    public void disableButtons()
    {
        if (enabledBeforeDisable == null)
        {
            enabledBeforeDisable = new boolean[] { left.frame.isEnabled(), middle.frame.isEnabled(), right.frame.isEnabled() };
        }
        left.frame.setEnabled(false);
        middle.frame.setEnabled(false);
        right.frame.setEnabled(false);
    }

    public void enableButtons()
    {
        boolean[] previous = enabledBeforeDisable == null ? new boolean[] { true, true, true } : enabledBeforeDisable;
        enabledBeforeDisable = null;
        left.frame.setEnabled(previous[0]);
        middle.frame.setEnabled(previous[1]);
        right.frame.setEnabled(previous[2]);
    }

    /** In non-theme mode the header keeps its own colours whatever skin the app applies. */
    public void setNonThemeMode(boolean nonThemeMode)
    {
        if (nonThemeMode)
        {
            setBackgroundColor(BAR_COLOR);
            titleView.setTextColor(Color.WHITE);
        }
    }
}
