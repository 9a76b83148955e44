package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An input row of the registration screens. It holds one edit field, checks its text with the
 * input checker on every change and tells the acceptable listener when the verdict flips.
 */
public class RegistrationTextView extends LinearLayout implements TextWatcher {

    private final EditText editText;

    private InputValidator inputChecker;

    private VisibilityListener acceptableListener;

    private boolean acceptable;

    public RegistrationTextView(Context context) {
        this(context, null);
    }

    public RegistrationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.editText = new EditText(context);
        this.editText.setSingleLine(true);
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint, android.R.attr.inputType});
        this.editText.setHint(attributes.getText(0));
        this.editText.setInputType(attributes.getInt(1, this.editText.getInputType()));
        attributes.recycle();
        addView(this.editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.editText.addTextChangedListener(this);
    }

    public EditText getEditText() {
        return this.editText;
    }

    /** The field exists from construction on, so the listener hears at once. */
    public void setOnInflateListener(PhoneFieldListener listener) {
        if (listener != null) {
            listener.onFieldChanged(this);
        }
    }

    public void setInputChecker(InputValidator checker) {
        this.inputChecker = checker;
        this.acceptable = isInputValid();
    }

    /**
     * The listener hears every change of the verdict from now on; the screens set their buttons' first state
     * themselves (InputPhoneActivity sets its listener before the views that it updates exist).
     */
    public void setOnAcceptableListener(VisibilityListener listener) {
        this.acceptableListener = listener;
        this.acceptable = isInputValid();
    }

    /** Without a checker any text is acceptable. */
    public boolean isInputValid() {
        return this.inputChecker == null || this.inputChecker.isValid(this.editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean valid = isInputValid();
        if (valid != this.acceptable) {
            this.acceptable = valid;
            if (this.acceptableListener != null) {
                this.acceptableListener.onStateChanged(valid);
            }
        }
    }
}
