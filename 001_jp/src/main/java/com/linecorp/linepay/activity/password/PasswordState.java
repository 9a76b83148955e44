package com.linecorp.linepay.activity.password;

import java.util.Arrays;

/** The step of a password flow and the digits entered for it. */
final class PasswordState {
    PasswordStep step = PasswordStep.NOT_SET;
    private int[] digits;

    void setPassword(int[] digits) {
        this.digits = digits.clone();
    }

    boolean matches(int[] entered) {
        return digits != null && Arrays.equals(digits, entered);
    }

    /** The entered digits as text, for example {1, 2, 3, 4, 5, 6} gives "123456". */
    String getPassword() {
        StringBuilder text = new StringBuilder();
        if (digits != null)
            for (int digit : digits)
                text.append(digit);
        return text.toString();
    }
}
