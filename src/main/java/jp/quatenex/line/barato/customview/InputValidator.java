package jp.quatenex.line.barato.customview;

/**
 * Decides whether the text of a RegistrationTextView is acceptable.
 */
public interface InputValidator {
    boolean isValid(CharSequence input);
}
