package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.customview.InputValidator;

/**
 * An address can be sent once it has text on both sides of an '@'; the full check comes on send.
 */
final class EmailInputChecker implements InputValidator {
    final VerifyEmailAccountActivity activity;

    EmailInputChecker(VerifyEmailAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isValid(CharSequence input) {
        String email = input == null ? "" : input.toString().trim();
        int at = email.indexOf('@');
        return at > 0 && at < email.length() - 1;
    }
}
