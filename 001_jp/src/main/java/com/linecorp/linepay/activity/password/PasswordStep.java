package com.linecorp.linepay.activity.password;

/** Where a password flow stands: setting a first password, or changing one in two steps. */
enum PasswordStep {
    NOT_SET,
    CURRENT_PASSWORD_INPUT,
    NEW_PASSWORD_INPUT
}
