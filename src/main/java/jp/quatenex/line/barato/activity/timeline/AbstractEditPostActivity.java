/*
 * Base editing screen for a post: it inflates a layout with a body text field, a header post
 * button and a privacy group panel. Subclasses decide through hasPendingChanges whether leaving
 * needs confirmation. The activity registers itself as the body field's TextWatcher, so a subclass
 * receives the text change callbacks. onPrivacyGroupIconClick hides the soft keyboard and shows
 * the panel with a dimming overlay, and hidePrivacyPanel removes both; the body field's touch and
 * click listeners call hidePrivacyPanel. The panel is initialized as the last step of onCreate and
 * released in onDestroy.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.HardwareKeyCapturingEditText;
import jp.quatenex.myhome.android.activity.privacygroup.PrivacyGroupPanel;

import unnamed.DialogClickFinisher;

public abstract class AbstractEditPostActivity extends BaseActivity
implements TextWatcher {
    
    protected LinearLayout navigationBar;
    protected TextView titleView;
    protected TextView postButton;
    /**
     * ShowKeyboardRunnable reads this field to open the soft keyboard on it.
     */
    public HardwareKeyCapturingEditText bodyEditText;
    PrivacyGroupPanel privacyPanel;
    protected ImageView overlayView;
    private ImageView privacyPanelButtonIcon;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130903747);
        // The keyboard starts hidden even though the body field can take focus; the delayed
        // runnable posted below opens it once. ADJUST_RESIZE resizes the window's content to fit
        // above the keyboard instead of panning it.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        navigationBar = (LinearLayout) findViewById(R.id.navigation_bar);
        titleView = (TextView) findViewById(R.id.base_header_bar_header_title);
        postButton = (TextView) findViewById(R.id.base_header_bar_right_text_button);
        overlayView = (ImageView) findViewById(R.id.edit_post_disable_overlay);
        bodyEditText = (HardwareKeyCapturingEditText) findViewById(R.id.edit_post_body);
        privacyPanelButtonIcon = (ImageView) findViewById(R.id.edit_post_privacy_group_panel_button_icon);
        privacyPanel = (PrivacyGroupPanel) findViewById(R.id.edit_post_privacy_group_panel);
        // Hands the panel the header icon view it is linked to, before initialize() runs at the
        // end of onCreate.
        privacyPanel.setPrivacyGroyupButtonImageView(privacyPanelButtonIcon);

        // Only when applyViewTheme returns false does the post button get a default background
        // drawable. Setting a background resource can replace the view's padding with the
        // drawable's own padding, so the four values are saved first and put back afterwards.
        if (!ThemeManager.applyViewTheme(navigationBar, ThemeKey.GROUPBOARD_NAVIGATION_BAR)) {
            if (postButton != null) {
                int paddingLeft = postButton.getPaddingLeft();
                int paddingTop = postButton.getPaddingTop();
                int paddingRight = postButton.getPaddingRight();
                int paddingBottom = postButton.getPaddingBottom();
                postButton.setBackgroundResource(2130838650);
                postButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }

        titleView.setText(2131167070);

        bodyEditText.setHint(2131167834);
        bodyEditText.addTextChangedListener(this);

        bodyEditText.setOnTouchListener(new HideOnTouchListener(this));
        bodyEditText.setOnClickListener(new HidePanelOnClickListener(this));

        // The listener's onClick is empty, so a tap on the post button does nothing here.
        postButton.setOnClickListener(new NoOpClickListener(this));
        
        // Asks for the keyboard 500 ms after creation; this single explicit request overrides the
        // ALWAYS_HIDDEN state set above.
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 500);
        
        privacyPanel.initialize();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        privacyPanel.release();
    }
    
    @Override
    public void onBackPressed() {
        // When a subclass reports unsaved edits, back opens a cancelable confirmation dialog that
        // uses a DialogClickFinisher as its click handler. Otherwise the normal back behaviour
        // runs.
        if (hasPendingChanges()) {
            DialogUtil.createCancelableConfirmDialog(this,
                    getString(2131165473),
                    getString(2131165470),
                    new DialogClickFinisher(this), false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Return true to make back ask for confirmation instead of leaving at once.
     */
    protected abstract boolean hasPendingChanges();

    public void onPrivacyGroupIconClick(final View view) {
        // The keyboard is hidden only when some view has focus, because the window token is taken
        // from that focused view.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // The overlay and the panel are always shown and hidden together.
        overlayView.setVisibility(View.VISIBLE);
        privacyPanel.setVisibility(View.VISIBLE);
    }

    final void hidePrivacyPanel() {
        overlayView.setVisibility(View.GONE);
        privacyPanel.setVisibility(View.GONE);
    }

}
