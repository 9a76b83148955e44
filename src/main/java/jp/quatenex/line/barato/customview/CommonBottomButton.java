/*
 * A clickable bottom button built from an inflated layout that holds a background view, a label,
 * an optional icon and a progress spinner. Values read from XML set the initial background, label
 * color, text and icon. Once a view theme has been applied, the background and text-color setters
 * ignore their calls. Loading mode swaps the label and icon for the spinner and keeps the button
 * unclickable until loading ends, because the clickable override consults the spinner's
 * visibility.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.ResourceIds;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

public class CommonBottomButton extends LinearLayout
{
    /**
     * Background drawables go onto this child, not onto the layout itself; getBackground reads
     * them back from here.
     */
    private View backgroundView;
    private TextView buttonText;
    private ImageView iconView;
    private ProgressBar progressBar;
    /**
     * True when the theme manager styled this view; while true, the background and text-color
     * setters ignore calls.
     */
    private boolean themeApplied;

    public CommonBottomButton(final Context context)
    {
        super(context);
        initView(context, null);
    }

    public CommonBottomButton(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public CommonBottomButton(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(final Context context, final AttributeSet attrs)
    {
        LayoutInflater.from(context).inflate(R.layout.wgt_common_bottom_button, this, true);

        // background
        this.backgroundView = findViewById(R.id.wgt_cbb_background);

        // content
        this.buttonText = (TextView) findViewById(R.id.wgt_cbb_content_text);
        this.iconView = (ImageView) findViewById(R.id.wgt_cbb_content_icon);
        this.progressBar = (ProgressBar) findViewById(R.id.wgt_cbb_content_progress);

        // attrs for custom implementation
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.CommonBottomButton, 0, 0);

        // attr flags
        Drawable background;
        ColorStateList buttonTextColor;
        Drawable icon;
        CharSequence text;

        // Indices 0 to 3 are read by position, so they must follow the attribute order of
        // ResourceIds.CommonBottomButton: background, text color, text, icon. The array is
        // recycled in finally even if a read throws.
        try {
            background = a.getDrawable(0);
            buttonTextColor = a.getColorStateList(1);
            text = a.getText(2);
            icon = a.getDrawable(3);
        } finally {
            a.recycle();
        }

        // icon
        setIcon(icon);

        // text (To use 'numbers' please use setButtonText(resId, num) or setButtonText(text, num));
        setButtonText(text);

        // store theme applied state
        if (shouldApplyTheme()) {
            // With the default shouldApplyTheme returning false, the else branch asks the theme
            // manager to style the view; a subclass returning true skips it and leaves
            // themeApplied false, so the XML values are used.
            this.themeApplied = false;
        } else {
            this.themeApplied = ThemeManager.applyViewTheme(this, ThemeKey.COMMON_BOTTOM_BUTTON);
        }

        // Null attribute values are acceptable here: both setters fall back to the default button
        // drawable and color list.
        if (!this.themeApplied) {
            // background
            setBackground(background);
            // color
            setButtonTextColor(buttonTextColor);
        }

        // default enabled
        this.setClickable(true);
    }

    @Override
    public Drawable getBackground()
    {
        return this.backgroundView.getBackground();
    }

    @Override
    public void setBackground(final Drawable background)
    {
        if (!this.themeApplied) {
            // note: if 'background' is null, a custom ResId must have not been applied
            Drawable newBackground = background;
            final boolean applyDefaultBackground = newBackground == null;
            if (applyDefaultBackground) {
                newBackground = getContext().getResources().getDrawable(R.drawable.conf_common_button);
            }
            this.backgroundView.setBackgroundDrawable(newBackground);
        }
    }

    public void setBackground(int resId)
    {
        if (!this.themeApplied) {
            // A resId of 0 selects the default drawable, just as a null Drawable does in the other
            // overload.
            if (resId == 0) {
                resId = R.drawable.conf_common_button;
            }
            Drawable background = getContext().getResources().getDrawable(resId);
            this.backgroundView.setBackgroundDrawable(background);
        }
    }

    public void setIcon(final Drawable icon)
    {
        // Clearing the drawable as well as hiding the view matters: setLoading(false) decides the
        // icon's visibility from whether a drawable is set.
        if (icon == null) {
            this.iconView.setVisibility(View.GONE);
            this.iconView.setImageDrawable(null);
        } else {
            this.iconView.setVisibility(View.VISIBLE);
            this.iconView.setImageDrawable(icon);
        }
    }

    public void setButtonTextColor(ColorStateList textColor)
    {
        if (!this.themeApplied) {
            // note: if 'textColor' is null, a custom ResId must have not been applied
            ColorStateList newTextColor = textColor;
            final boolean applyDefaultTextColor = newTextColor == null;
            if (applyDefaultTextColor) {
                newTextColor = getContext().getResources().getColorStateList(R.color.common_button_text);
            }
            this.buttonText.setTextColor(newTextColor);
        }
    }

    public void setButtonTextColor(int textColor)
    {
        if (!this.themeApplied) {
            // 0 picks the default color list, so a fully transparent ARGB value of 0 cannot be
            // chosen through this overload.
            if (textColor == 0) {
                ColorStateList colorStateList = getContext().getResources().getColorStateList(R.color.common_button_text);
                this.buttonText.setTextColor(colorStateList);
            } else {
                this.buttonText.setTextColor(textColor);
            }
        }
    }

    public void setButtonText(int resId)
    {
        this.buttonText.setText(resId);
    }

    public void setButtonText(CharSequence s)
    {
        this.buttonText.setText(s);
    }

    public void setButtonText(int resId, int additionalNum)
    {
        String s = this.getResources().getString(resId);
        setButtonText(s, additionalNum);
    }

    public void setButtonText(CharSequence s, int additionalNum)
    {
        // Only positive counts are appended: "Send" with 3 gives "Send (3)", while with 0 or -1 it
        // stays "Send". The concatenation yields a plain String, so spans on s are not carried
        // over.
        if (additionalNum > 0) {
            s += " (" + additionalNum + ")";
        }
        setButtonText(s);
    }

    @Override
    public void setClickable(boolean clickable)
    {
        // clickable field will not be changed if progressbar is visible.
        clickable = this.progressBar.getVisibility() == View.VISIBLE ? false : clickable;
        // While the spinner is VISIBLE every request has become false, including
        // setClickable(true) from setEnabledState.
        super.setClickable(clickable);
    }

    /** A disabled button is dimmed and takes no clicks. */
    public final void setEnabledState(final boolean enabled)
    {
        setEnabled(enabled);
        setClickable(enabled);
        this.buttonText.setEnabled(enabled);
        // Half alpha applies to the whole layout, dimming background, icon and label together.
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    public final void setLoading(final boolean loading)
    {
        if (loading) {
            this.buttonText.setVisibility(View.GONE);
            this.iconView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);

            this.setClickable(false);
        } else {
            this.buttonText.setVisibility(View.VISIBLE);
            // The icon reappears only if one was set, since setIcon(null) also cleared the
            // drawable.
            this.iconView.setVisibility(this.iconView.getDrawable() == null ? View.GONE : View.VISIBLE);
            // The spinner is hidden before setClickable(true) so the override does not turn that
            // request back into false.
            this.progressBar.setVisibility(View.GONE);

            this.setClickable(true);
        }
    }

    protected boolean shouldApplyTheme()
    {
        return false;
    }
}
