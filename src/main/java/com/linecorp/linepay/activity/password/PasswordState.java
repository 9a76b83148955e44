package com.linecorp.linepay.activity.password;

import java.util.Arrays;

/**
 * Where a pay password screen stands (its step) and the password entered in it.
 */
final class PasswordState
{
    PasswordStep step = PasswordStep.NOT_SET;
    private int[] password;

    void setPassword(int[] password)
    {
        this.password = password.clone();
    }

    int[] getPassword()
    {
        return password;
    }

    boolean matches(int[] entered)
    {
        return password != null && Arrays.equals(password, entered);
    }
}
