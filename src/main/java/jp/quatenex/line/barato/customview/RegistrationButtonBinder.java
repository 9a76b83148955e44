package jp.quatenex.line.barato.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Keeps a button enabled exactly while every bound field holds acceptable input.
 */
public final class RegistrationButtonBinder implements TextWatcher {

    private final Button button;

    private final RegistrationTextView[] fields;

    private RegistrationButtonBinder(Button button, RegistrationTextView[] fields) {
        this.button = button;
        this.fields = fields;
    }

    public static void bind(Button button, RegistrationTextView... fields) {
        RegistrationButtonBinder binder = new RegistrationButtonBinder(button, fields);
        for (RegistrationTextView field : fields) {
            field.getEditText().addTextChangedListener(binder);
        }
        binder.update();
    }

    private void update() {
        boolean enabled = true;
        for (RegistrationTextView field : this.fields) {
            enabled &= field.isInputValid();
        }
        this.button.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
