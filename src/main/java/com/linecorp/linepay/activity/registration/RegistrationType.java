package com.linecorp.linepay.activity.registration;

/**
 * Why the pay sign-up opens: to open a pay account, or to pay once without one.
 */
public enum RegistrationType
{
    SIGN_UP,
    NON_SUBSCRIBER_PAYMENT
}
