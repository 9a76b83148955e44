/*
 * Base for screens where a numeric password is typed on an on-screen number keyboard. Each key
 * press updates PasswordInputView and clears the error styling. Once the view is full the keys are
 * disabled and PasswordCompleteRunnable is posted after 100 ms. Subclasses implement
 * onPasswordEntered and drive the screen through setMessage, setErrorState, resetInput,
 * applyInputState and the step held in the shared passwordState.
 */
package com.linecorp.linepay.activity.password;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.linecorp.linepay.DialogType;
import com.linecorp.linepay.PayBaseFragmentActivity;
import com.linecorp.linepay.activity.common.PayAuthInfo;

import jp.quatenex.line.barato.R;

import unnamed.PasswordManager;
import unnamed.TransferApi;
import unnamed.ActivityUtils;

public abstract class PayBasePasswordActivity extends PayBaseFragmentActivity implements NumberKeyboardListener
{
    PasswordInputView passwordInputView;

    NumberKeyboardFragment numberKeyboard;

    TextView titleView;
    TextView descriptionView;

    View keypadContainer;

    /**
     * Created in onCreate and shared with subclasses, which read and change its step; resetInput
     * puts it back to NOT_SET.
     */
    PasswordState passwordState;

    PasswordManager passwordManager;

    /**
     * Decoded on first use and reused by every later setMessage call that shows the icon.
     */
    Bitmap lockIcon;

    ClipboardManager clipboardManager;

    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Runs before passwordState exists, which works because bindViews changes only views.
        bindViews(false);

        this.passwordState = new PasswordState();

        this.passwordManager = new PasswordManager();

        this.clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public final View getContentView()
    {
        return inflateLayout(2130903644);
    }

    /**
     * The layout must provide every id looked up here plus the numberkeyboard fragment; the header
     * is hidden and the description is reset to its normal color.
     */
    protected final void bindViews(boolean onlyData)
    {
        setupContentView();

        // setup layout
        this.getHeader().setVisibility(View.GONE);

        // bind views
        this.titleView = (TextView) findViewById(R.id.title_view);
        this.descriptionView = (TextView) findViewById(R.id.description_view);
        this.passwordInputView = (PasswordInputView) findViewById(R.id.passwordinput);
        this.passwordInputView.setOnLongClickListener(new PasswordLongClickListener(this));
        this.keypadContainer = findViewById(R.id.keypad_container);
        this.numberKeyboard = (NumberKeyboardFragment) this.getSupportFragmentManager().findFragmentById(R.id.numberkeyboard);
        this.numberKeyboard.setListener((NumberKeyboardListener) this);

        setErrorState(false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The keyboard runnable is delayed 150 ms after each resume.
        handler.postDelayed(new ResumeKeyboardRunnable(this), 150);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // The popup is dismissed only when one exists and the activity is still alive.
        if (this.popupWindow != null && ActivityUtils.isAlive(this))
        {
            this.popupWindow.dismiss();
        }
    }

    abstract void onPasswordEntered(int[] array);

    /**
     * true hides the keypad with INVISIBLE, which keeps its layout space; false shows it.
     */
    void applyInputState(boolean isInputState)
    {
        if (isInputState)
        {
            this.keypadContainer.setVisibility(View.INVISIBLE);
        }
        else
        {
            this.keypadContainer.setVisibility(View.VISIBLE);
        }
    }

    final void setMessage(int resId, boolean showIcon)
    {
        setMessage(getString(resId), showIcon);
    }

    /**
     * With the icon, a leading space is added and an ImageSpan over index 0 to 1 draws the icon in
     * place of that space; for example, "Enter" becomes " Enter" with the icon at the front.
     */
    final void setMessage(String description, boolean showIcon)
    {
        this.descriptionView.setText(description);
        if (showIcon)
        {
            if (this.lockIcon == null)
            {
                this.lockIcon = BitmapFactory.decodeResource(this.getResources(), 2130839479);
            }

            SpannableString spSpannableString = new SpannableString(" " + this.descriptionView.getText());
            ImageSpan imageSpan = new ImageSpan(this, this.lockIcon);
            spSpannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.descriptionView.setText(spSpannableString);
        }
    }

    final void setErrorState(boolean wrong)
    {
        if (wrong)
        {
            // Error state uses this color and a 100 ms vibration; the normal state below uses a
            // different color and no vibration.
            this.descriptionView.setTextColor(0xFFFF3600);
            ((Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        }
        else
        {
            this.descriptionView.setTextColor(0xFF7D7D7D);
        }
    }

    void resetInput()
    {
        this.setErrorState(false);
        this.passwordState.step = PasswordStep.NOT_SET;
        this.passwordInputView.clear();
    }

    @Override
    public void onNumberKey(int code)
    {
        // Any key clears a previous error look before the input changes.
        setErrorState(false);

        // BACKSPACE removes the last digit; every other code is taken as a digit.
        if (code == NumberKeyboardFragment.BACKSPACE)
        {
            this.passwordInputView.deleteLast();
        }
        else
        {
            this.passwordInputView.setPasswordNumber(code);
        }

        checkInputCompleted();
    }

    private void checkInputCompleted()
    {
        boolean done = this.passwordInputView.isFilled();
        if (done)
        {
            // Disabling the keys stops extra input during the 100 ms before the completion
            // runnable runs.
            this.numberKeyboard.setKeysEnabled(false);
            this.handler.postDelayed(new PasswordCompleteRunnable(this), 100);
        }
    }

    @Override
    public final void onClearKey()
    {
        // Clears the digits only; the error state and step are left unchanged.
        this.passwordInputView.clear();
    }

    public void onRestPasswordClick(View view)
    {
        showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
        // The callback receives the handler and this activity.
        TransferApi.requestPasswordReset(new ResetPasswordCallback(this, this.handler, this));
    }

    public static PayAuthInfo getPayAuthInfo(Intent intent)
    {
        // Null when the intent holds no auth info.
        return PayAuthInfo.fromBundle(intent.getBundleExtra("extra_pay_auth_info"));
    }
}
