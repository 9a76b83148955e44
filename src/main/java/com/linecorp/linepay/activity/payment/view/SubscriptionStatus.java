package com.linecorp.linepay.activity.payment.view;

/**
 * Whether a payment without a pay account also signs the user up: not, by choice, forced (a sign-up
 * payment), or already signed up.
 */
public enum SubscriptionStatus {
    NotSubscribe,
    Subscribe,
    SubscribeForce,
    AlreadySubscribed
}
