package com.linecorp.linepay.activity.payment;

/** The screen that owns the pay button under the payment fragments. */
interface ActionButtonHost {
    void setActionEnabled(boolean enabled);

    void showDoneButton();
}
