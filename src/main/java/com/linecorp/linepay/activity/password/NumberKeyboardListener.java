package com.linecorp.linepay.activity.password;

/**
 * Hears the pay number keypad: a digit (or NumberKeyboardFragment.BACKSPACE), or the clear key.
 */
public interface NumberKeyboardListener
{
    void onNumberKey(int code);

    void onClearKey();
}
