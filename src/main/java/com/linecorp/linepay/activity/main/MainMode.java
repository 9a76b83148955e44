package com.linecorp.linepay.activity.main;

/**
 * What the pay main screen shows: the balance with the card, or the global wallet.
 */
enum MainMode
{
    MODE_BALANCE,
    MODE_GLOBAL
}
