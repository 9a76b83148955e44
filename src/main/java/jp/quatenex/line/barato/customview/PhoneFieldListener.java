package jp.quatenex.line.barato.customview;

/**
 * Told once a RegistrationTextView has built its edit field, so that the screen can take the
 * field (getEditText) and set it up.
 */
public interface PhoneFieldListener {
    void onFieldChanged(RegistrationTextView field);
}
