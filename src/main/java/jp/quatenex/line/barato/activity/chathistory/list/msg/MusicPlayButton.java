/*
 * A play/stop button for a music item. Clicks start or stop playback of musicInfo through
 * PlatformFlags, and status callbacks from PlatformFlags move the button between three states,
 * each drawn by updateDrawables. State 1 is idle, 2 shows the alternate icons with a spinner, and
 * 3 shows a spinner over a default icon. setup has to be called before the button gets clicks or
 * callbacks. Tracks are matched by the pair of musicInfo's name and description.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import unnamed.ActionSheetDialog;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.MusicStatusListener;
import unnamed.MusicTrack;
import unnamed.PlatformFlags;
import unnamed.RequestParams;

public final class MusicPlayButton extends FrameLayout implements View.OnClickListener, MusicStatusListener
{
    /**
     * Shared by all buttons: the time and the description of the last status message shown, used
     * to drop repeats within 500 ms.
     */
    private static long lastPlayTime;
    private static String lastPlayedId;
    public volatile RequestParams musicInfo;
    /** The song a music message offers for playing through this button. */
    public volatile MusicTrack track;
    /** The track of a post's music card that this button plays. */
    public volatile unnamed.MusicPlayInfo playInfo;
    private RotateAnimation spinAnimation;
    private ImageView spinnerView;
    ThemeKey theme;
    /**
     * Set by setState; it starts at 1, the idle state.
     */
    private int state;
    private ImageView iconView;
    /**
     * The message dialog opened in onStatusChanged; while it is showing, this button opens no
     * second one.
     */
    ActionSheetDialog progressDialog;

    public MusicPlayButton(final Context context) {
        super(context);
        this.state = 1;
        this.initView();
    }

    public MusicPlayButton(final Context context, final AttributeSet set) {
        super(context, set);
        this.state = 1;
        this.initView();
    }

    public MusicPlayButton(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.state = 1;
        this.initView();
    }

    /**
     * The spinner turns a full circle about its own centre once a second, at a linear rate, and
     * repeats without end.
     */
    private void initView() {
        inflate(this.getContext(), 2130903187, this);
        this.iconView = (ImageView) this.findViewById(2131624716);
        this.spinnerView = (ImageView) this.findViewById(2131624715);
        (this.spinAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f)).setInterpolator(new LinearInterpolator());
        this.spinAnimation.setRepeatCount(-1);
        this.spinAnimation.setDuration(1000L);
    }

    @Override
    public final void onClick(final View view) {
        // From idle the button moves to state 3 and starts playing; from any other state it
        // returns to idle and stops. Playing needs the context to be an Activity.
        if (this.musicInfo != null) {
            if (this.state != 1) {
                this.setState(1);
                PlatformFlags.stop();
            }
            else {
                this.setState(3);
                PlatformFlags.play((Activity) this.getContext(), this.musicInfo);
            }
        }
    }

    public final void setup() {
        this.setOnClickListener(this);
        // Registers for PlatformFlags callbacks and redraws without a theme, so the plain
        // resources are used until setTheme is called.
        PlatformFlags.addListener(this);
        this.setTheme(null);
    }

    public final void setTheme(final ThemeKey themeKey) {
        this.theme = themeKey;
        this.updateDrawables(false, false, false);
    }

    public final void refreshState() {
        if (this.musicInfo != null) {
            int intValue = 0;
            // The player's state for this track: 2 and 3 are kept, anything else becomes idle.
            switch (PlatformFlags.getState(this.musicInfo.name, this.musicInfo.description)) {
                case 2: {
                    intValue = 2;
                    break;
                }
                case 3: {
                    intValue = 3;
                    break;
                }
                default: {
                    intValue = 1;
                    break;
                }
            }
            this.setState(intValue);
        }
    }

    /**
     * A value other than 1, 2 or 3 is stored without redrawing.
     */
    public final void setState( int i) {
        switch (i) {
            default: {
                break;
            }
            case 1: {
                this.updateDrawables(false, false, false);
                break;
            }
            case 2: {
                this.updateDrawables(true, true, false);
                break;
            }
            case 3: {
                this.updateDrawables(false, false, true);
                break;
            }
        }
        this.state = i;
    }

    /**
     * b chooses one of two icon pairs, each with a pressed and a default image, drawn over the
     * themed balloon. When b2 or b3 is set the spinner is shown and animated: with b3 it gets one
     * image and the icon is replaced by the default drawable, otherwise it gets another image and
     * the background becomes the default drawable. Example: setState(3) calls (false, false,
     * true), which gives the spinner, the default icon and the balloon background.
     */
    private void updateDrawables(final boolean b, final boolean b2, final boolean b3) {
        StateListDrawable stateListDrawable;
        StateListDrawable stateListDrawable2;
        if (b) {
            final ThemeKey theme = this.theme;
            stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[] { 16842919 }, this.getThemedDrawable(theme, 2130837709));
            stateListDrawable.addState(new int[0], this.getThemedDrawable(theme, 2130837708));
            stateListDrawable2 = this.getBalloonDrawable(this.theme);
        }
        else {
            final ThemeKey theme2 = this.theme;
            stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[] { 16842919 }, this.getThemedDrawable(theme2, 2130837662));
            stateListDrawable.addState(new int[0], this.getThemedDrawable(theme2, 2130837661));
            stateListDrawable2 = this.getBalloonDrawable(this.theme);
        }
        final boolean value = b3 || b2;
        this.spinnerView.setVisibility(value ? 0 : 8);
        this.spinnerView.setAnimation(value ? this.spinAnimation : null);
        if (value) {
            StateListDrawable stateListDrawable3;
            if (b3) {
                final ThemeKey theme3 = this.theme;
                stateListDrawable3 = new StateListDrawable();
                stateListDrawable3.addState(new int[0], this.getThemedDrawable(theme3, 2130837652));
                stateListDrawable = this.getDefaultDrawable();
            }
            else {
                final ThemeKey theme4 = this.theme;
                stateListDrawable3 = new StateListDrawable();
                stateListDrawable3.addState(new int[0], this.getThemedDrawable(theme4, 2130837530));
                stateListDrawable2 = this.getDefaultDrawable();
            }
            this.spinnerView.setImageDrawable(stateListDrawable3);
        }
        this.iconView.setImageDrawable(stateListDrawable);
        this.iconView.setBackgroundDrawable(stateListDrawable2);
    }

    private Drawable getThemedDrawable(final ThemeKey themeKey, final int n) {
        Drawable drawable;
        // With no theme, or when the theme has no drawable for the id, the app's own resource is
        // used.
        if (themeKey == null) {
            drawable = this.getResources().getDrawable(n);
        }
        else {
            drawable = ThemeManager.getThemeDrawable(themeKey, n);
            if (drawable == null) {
                drawable = this.getResources().getDrawable(n);
            }
        }
        return drawable;
    }

    private StateListDrawable getDefaultDrawable() {
        final StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[0], this.getContext().getResources().getDrawable(2130840236));
        return stateListDrawable;
    }

    private StateListDrawable getBalloonDrawable(final ThemeKey themeKey) {
        final StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] { 16842919 }, this.getThemedDrawable(themeKey, 2130837531));
        stateListDrawable.addState(new int[0], this.getThemedDrawable(themeKey, 2130837529));
        return stateListDrawable;
    }

    @Override
    public final void onStatusChanged(final String s, final String s2, final int n, final String s3) {
        // Status 4 brings up the player prompt when the context is an Activity, whatever the
        // track.
        if (n == 4) {
            final Context context = this.getContext();
            if (context instanceof Activity) {
                PlatformFlags.showPlayerPrompt((Activity) context);
            }
        }
        else if (this.musicInfo != null && s.equals(this.musicInfo.name) && s2.equals(this.musicInfo.description)) {
            // For this button's track the button returns to idle, and a non-empty s3 is shown in a
            // dialog. Example: two buttons for the same description that report at 1000 ms and
            // 1300 ms open one dialog, because lastPlayTime is shared; a report at 1600 ms opens
            // another one.
            this.setState(1);
            // the same track's message is not shown again within 500 ms
            if (!TextUtils.isEmpty(s3) && (this.progressDialog == null || !this.progressDialog.isShowing()) && (!this.musicInfo.description.equals(MusicPlayButton.lastPlayedId) || System.currentTimeMillis() - MusicPlayButton.lastPlayTime >= 500L)) {
                MusicPlayButton.lastPlayedId = this.musicInfo.description;
                MusicPlayButton.lastPlayTime = System.currentTimeMillis();
                this.progressDialog = DialogUtil.showMessage(this.getContext(), s3, new PlayButtonDialogClickListener(this));
                this.progressDialog.setOnCancelListener(new PlayButtonDialogCancelListener(this));
            }
        }
    }

    @Override
    public final void onRequestStateChanged(final String s, final String s2, final int n) {
        // A request for this button's track sets the mapped state; when another track's request
        // reaches 2, 3 or 4, this button goes back to idle.
        if (this.musicInfo != null) {
            if (s.equals(this.musicInfo.name) && s2.equals(this.musicInfo.description)) {
                this.setState(toState( n));
            }
            else {
                switch (n) {
                    case 2:
                    case 3:
                    case 4: {
                        this.setState(1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 2 stays 2, 3 and 4 both become 3, and anything else becomes 1; for example 4 gives 3.
     */
    public static int toState( int n) {
        switch (n) {
            case 2: {
                n = 2;
                break;
            }
            case 3: {
                n = 3;
                break;
            }
            default: {
                n = 1;
                break;
            }
            case 4: {
                n = 3;
                break;
            }
        }
        return n;
    }
}
