package com.linecorp.linepay.activity.password;

/**
 * The steps of setting or changing the pay password: a first password, the current (or a new)
 * password, and the new password entered again.
 */
enum PasswordStep
{
    NOT_SET,
    CURRENT_PASSWORD_INPUT,
    NEW_PASSWORD_INPUT
}
