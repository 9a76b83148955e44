package jp.quatenex.line.barato.customview.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

/**
 * One row of a settings screen: an optional icon, the title with a description under it, and on
 * the right a value text, a "new" mark or count badge, an in-row button or a checkbox. A row made
 * with an activity class, a settings page number or an intent opens it when tapped; any tap also
 * reports the row's tracking event. The checkbox appears once a checked state or a check listener
 * is set. All setters return the row so that calls can be chained.
 */
public class SettingButton extends LinearLayout
{

    /** Id of the row's checkbox, which callers look up. */
    public static final int CHECKBOX_ID = 2131624489;

    private static final int TITLE_COLOR = 0xFF222222;
    private static final int DESCRIPTION_COLOR = 0xFF8A8A8A;
    private static final int VALUE_COLOR = 0xFF4A6A9A;
    private static final int INACTIVE_COLOR = 0xFFB0B0B0;
    private static final int HIGHLIGHT_COLOR = 0xFFE8413B;

    private ImageView iconView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView valueView;
    private TextView badgeView;
    private Button actionButton;
    private CheckBox checkBox;
    private TrackingEvent trackingEvent;
    private boolean valueActive = true;
    private float density;

    public SettingButton(Context context, int titleId)
    {
        super(context);
        initViews();
        setTitle(titleId);
    }

    public SettingButton(Context context, String title)
    {
        super(context);
        initViews();
        setTitle(title);
    }

    /** A row with a value shown at its right. */
    public SettingButton(Context context, int titleId, String value)
    {
        this(context, titleId);
        setValueText(value);
    }

    /** Tapping opens the activity. */
    public SettingButton(Context context, int titleId, Class activityClass)
    {
        this(context, titleId, new Intent(context, activityClass));
    }

    /** Tapping opens page settingType of SettingsBaseFragmentActivity. */
    public SettingButton(Context context, int titleId, int settingType)
    {
        this(context, titleId, new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", settingType));
    }

    /** Tapping starts the intent (nothing when it is null). */
    public SettingButton(Context context, int titleId, Intent intent)
    {
        this(context, titleId);
        if (intent != null)
        {
            setOnClickListener(new StartIntentListener(intent));
        }
    }

    public SettingButton(Context context, int titleId, View.OnClickListener listener)
    {
        this(context, titleId);
        setOnClickListener(listener);
    }

    /** Builds the row's views; subclasses add theirs after calling super. */
    protected void initViews()
    {
        Context context = getContext();
        density = context.getResources().getDisplayMetrics().density;
        int pad = dp(14);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(52));
        setPadding(pad, dp(8), pad, dp(8));
        setBackgroundColor(Color.WHITE);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(dp(32), dp(32));
        iconParams.rightMargin = dp(12);
        addView(iconView, iconParams);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(TITLE_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
        texts.addView(titleView);
        descriptionView = new TextView(context);
        descriptionView.setTextColor(DESCRIPTION_COLOR);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F);
        descriptionView.setVisibility(GONE);
        texts.addView(descriptionView);
        addView(texts, new LayoutParams(0, -2, 1.0F));
        LinearLayout imageArea = new LinearLayout(context);
        imageArea.setId(R.id.common_settingbutton_image_area);
        imageArea.setGravity(Gravity.CENTER_VERTICAL);
        valueView = new TextView(context);
        valueView.setTextColor(VALUE_COLOR);
        valueView.setVisibility(GONE);
        imageArea.addView(valueView);
        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11F);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setMinWidth(dp(18));
        badgeView.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable round = new GradientDrawable();
        round.setColor(HIGHLIGHT_COLOR);
        round.setCornerRadius(dp(9));
        badgeView.setBackgroundDrawable(round);
        badgeView.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(-2, dp(18));
        badgeParams.leftMargin = dp(6);
        imageArea.addView(badgeView, badgeParams);
        actionButton = new Button(context);
        actionButton.setVisibility(GONE);
        // a touch on the button is the row's, until the button is given a listener of its own
        actionButton.setClickable(false);
        imageArea.addView(actionButton);
        checkBox = new CheckBox(context);
        checkBox.setId(CHECKBOX_ID);
        checkBox.setVisibility(GONE);
        imageArea.addView(checkBox);
        addView(imageArea, new LayoutParams(-2, -2));
    }

    private int dp(int value)
    {
        return (int) (value * density + 0.5F);
    }

    private CharSequence text(int resId)
    {
        return resId > 0 ? getContext().getText(resId) : null;
    }

    private static void showText(TextView view, CharSequence text)
    {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /** A tap reports the row's tracking event, then runs the click listener. */
    @Override
    public boolean performClick()
    {
        if (trackingEvent != null)
        {
            AnalyticsTracker.getInstance().trackEvent(trackingEvent, null);
        }
        return super.performClick();
    }

    // --- title and description ---

    public SettingButton setTitle(int resId)
    {
        showText(titleView, text(resId));
        return this;
    }

    public SettingButton setTitle(String title)
    {
        showText(titleView, title);
        return this;
    }

    public SettingButton setTitleRes(int resId)
    {
        return setTitle(resId);
    }

    public SettingButton setTitleText(String title)
    {
        return setTitle(title);
    }

    public SettingButton setDescription(int resId)
    {
        showText(descriptionView, text(resId));
        return this;
    }

    public SettingButton setDescription(String description)
    {
        showText(descriptionView, description);
        return this;
    }

    public SettingButton setDescriptionRes(int resId)
    {
        return setDescription(resId);
    }

    public SettingButton setDescriptionText(int resId)
    {
        return setDescription(resId);
    }

    public SettingButton setDescriptionText(String description)
    {
        return setDescription(description);
    }

    public SettingButton withDescription(int resId)
    {
        return setDescription(resId);
    }

    public SettingButton setSummary(int resId)
    {
        return setDescription(resId);
    }

    public SettingButton setSubtitle(int resId)
    {
        return setDescription(resId);
    }

    public SettingButton setSubtitle(String subtitle)
    {
        return setDescription(subtitle);
    }

    public SettingButton setSubText(int resId)
    {
        return setDescription(resId);
    }

    public SettingButton setSubText(String text)
    {
        return setDescription(text);
    }

    /** The description, highlighted when it asks for the user's attention. */
    public SettingButton setSubText(int resId, boolean highlighted)
    {
        return setDescription(resId).setDescriptionHighlighted(highlighted);
    }

    public SettingButton setSubTextRes(int resId)
    {
        return setDescription(resId);
    }

    /** A highlighted description asks for the user's attention (in red). */
    public SettingButton setDescriptionHighlighted(boolean highlighted)
    {
        descriptionView.setTextColor(highlighted ? HIGHLIGHT_COLOR : DESCRIPTION_COLOR);
        return this;
    }

    // --- value ---

    public SettingButton setValueText(String value)
    {
        showText(valueView, value);
        valueView.setTextColor(valueActive ? VALUE_COLOR : INACTIVE_COLOR);
        return this;
    }

    public SettingButton setValueText(int resId)
    {
        return setValueText(resId > 0 ? getContext().getString(resId) : null);
    }

    public SettingButton setValue(String value)
    {
        return setValueText(value);
    }

    public SettingButton setValueTextResource(int resId)
    {
        return setValueText(resId);
    }

    public SettingButton setValueResource(int resId)
    {
        return setValueText(resId);
    }

    public SettingButton setValueLabel(int resId)
    {
        return setValueText(resId);
    }

    public SettingButton setDetailText(String text)
    {
        return setValueText(text);
    }

    public SettingButton setDetailTextRes(int resId)
    {
        return setValueText(resId);
    }

    /** Makes the detail (value) text clickable on its own. */
    public SettingButton setDetailClickListener(View.OnClickListener listener)
    {
        valueView.setOnClickListener(listener);
        return this;
    }

    public SettingButton setStatusText(int resId)
    {
        return setValueText(resId);
    }

    /** A status value and whether it is the active state (e.g. an account connected). */
    public SettingButton setStatus(int resId, boolean active)
    {
        setValueActive(active);
        return setValueText(resId);
    }

    /** A hint in the value's place, shown in the inactive colour (e.g. "not registered"). */
    public SettingButton setHintText(int resId)
    {
        showText(valueView, text(resId));
        valueView.setTextColor(INACTIVE_COLOR);
        return this;
    }

    /** An inactive value (not set, not registered, not done) is shown in grey. */
    public SettingButton setValueActive(boolean active)
    {
        valueActive = active;
        valueView.setTextColor(active ? VALUE_COLOR : INACTIVE_COLOR);
        return this;
    }

    public SettingButton setValueEnabled(boolean enabled)
    {
        return setValueActive(enabled);
    }

    public SettingButton setStatusActive(boolean active)
    {
        return setValueActive(active);
    }

    public SettingButton setRegistered(boolean registered)
    {
        return setValueActive(registered);
    }

    public SettingButton setCompleted(boolean completed)
    {
        return setValueActive(completed);
    }

    // --- icon, badge, button ---

    public SettingButton setIcon(int resId)
    {
        iconView.setImageResource(resId);
        iconView.setVisibility(resId > 0 ? VISIBLE : GONE);
        return this;
    }

    /** Rows of the settings menu: the icon shown and a taller row. */
    public SettingButton applyIconStyle()
    {
        setMinimumHeight(dp(56));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F);
        return this;
    }

    /** Rows inside the notification popup: on the popup's own (white) background. */
    public SettingButton applyPopupStyle()
    {
        setBackgroundColor(Color.TRANSPARENT);
        return this;
    }

    /** The count in a red badge; zero or less hides it. */
    public SettingButton setBadgeCount(int count)
    {
        showText(badgeView, count > 0 ? (count > 99 ? "99+" : String.valueOf(count)) : null);
        return this;
    }

    public SettingButton setNewMarkVisible(boolean visible)
    {
        showText(badgeView, visible ? "N" : null);
        return this;
    }

    public SettingButton setNewBadgeVisible(boolean visible)
    {
        return setNewMarkVisible(visible);
    }

    public SettingButton setButtonText(int resId)
    {
        showText(actionButton, text(resId));
        return this;
    }

    /**
     * selected shows the button in its selected state. (Not enabled: the device list passes false and then hands
     * the button its unlink listener.)
     */
    public SettingButton setButtonText(int resId, boolean selected)
    {
        setButtonText(resId);
        actionButton.setSelected(selected);
        return this;
    }

    public SettingButton setButtonClickListener(View.OnClickListener listener)
    {
        actionButton.setOnClickListener(listener);
        return this;
    }

    /** The row's own click: the row is the setting's button (the passcode row shows no action button). */
    public SettingButton setOnButtonClickListener(View.OnClickListener listener)
    {
        setOnClickListener(listener);
        return this;
    }

    // --- checkbox ---

    private CompoundButton.OnCheckedChangeListener checkListener;

    /** Shows the state the code sets; the check listener hears only the user's toggles. */
    public SettingButton setChecked(boolean checked)
    {
        checkBox.setVisibility(VISIBLE);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(checkListener);
        return this;
    }

    public SettingButton setCheckedState(boolean checked)
    {
        return setChecked(checked);
    }

    public SettingButton setSwitchChecked(boolean checked)
    {
        return setChecked(checked);
    }

    public SettingButton setToggleChecked(boolean checked)
    {
        return setChecked(checked);
    }

    public boolean isChecked()
    {
        return checkBox.isChecked();
    }

    public boolean isToggleChecked()
    {
        return isChecked();
    }

    /** Shows the checkbox; a tap on the row toggles it too. */
    public SettingButton setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener)
    {
        checkBox.setVisibility(VISIBLE);
        checkListener = listener;
        checkBox.setOnCheckedChangeListener(listener);
        setOnClickListener(new ToggleListener(checkBox));
        return this;
    }

    /** A row click listener, with a tag the listener reads from the row to tell rows apart. */
    public SettingButton setOnClickListener(View.OnClickListener listener, Integer tag)
    {
        setTag(tag);
        setOnClickListener(listener);
        return this;
    }

    /** The same, with a tag the listener reads from the checkbox to tell rows apart. */
    public SettingButton setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener, Integer tag)
    {
        checkBox.setTag(tag);
        return setOnCheckedChangeListener(listener);
    }

    public SettingButton setOnToggleListener(CompoundButton.OnCheckedChangeListener listener)
    {
        return setOnCheckedChangeListener(listener);
    }

    public SettingButton setOnToggleListener(CompoundButton.OnCheckedChangeListener listener, Integer tag)
    {
        return setOnCheckedChangeListener(listener, tag);
    }

    public SettingButton setOnCheckedChangedListener(CompoundButton.OnCheckedChangeListener listener)
    {
        return setOnCheckedChangeListener(listener);
    }

    public SettingButton setCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener)
    {
        return setOnCheckedChangeListener(listener);
    }

    public SettingButton setCheckedListener(CompoundButton.OnCheckedChangeListener listener)
    {
        return setOnCheckedChangeListener(listener);
    }

    public SettingButton setCheckListener(CompoundButton.OnCheckedChangeListener listener)
    {
        return setOnCheckedChangeListener(listener);
    }

    public SettingButton setOnCheckedListener(CompoundButton.OnCheckedChangeListener listener)
    {
        return setOnCheckedChangeListener(listener);
    }

    public SettingButton withOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener)
    {
        return setOnCheckedChangeListener(listener);
    }

    // --- taps ---

    public SettingButton withOnClickListener(View.OnClickListener listener)
    {
        setOnClickListener(listener);
        return this;
    }

    public SettingButton setSettingListener(View.OnClickListener listener)
    {
        return withOnClickListener(listener);
    }

    /** Reported to the analytics tracker on each tap. */
    public SettingButton setTrackingEvent(TrackingEvent event)
    {
        trackingEvent = event;
        return this;
    }

    /** Starts an intent from the row's context. */
    public static final class StartIntentListener implements View.OnClickListener
    {
        private final Intent intent;

        public StartIntentListener(Intent intent)
        {
            this.intent = intent;
        }

        @Override
        public void onClick(View view)
        {
            Context context = view.getContext();
            Intent start = new Intent(intent);
            if (!(context instanceof Activity))
            {
                start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(start);
        }
    }

    /** A tap on the row flips its checkbox, which reports to the check listener. */
    static final class ToggleListener implements View.OnClickListener
    {
        private final CheckBox checkBox;

        ToggleListener(CheckBox checkBox)
        {
            this.checkBox = checkBox;
        }

        @Override
        public void onClick(View view)
        {
            if (checkBox.isEnabled())
            {
                checkBox.toggle();
            }
        }
    }
}
