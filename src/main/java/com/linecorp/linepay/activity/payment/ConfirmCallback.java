package com.linecorp.linepay.activity.payment;

import com.linecorp.linepay.PayBaseFragmentActivity;

/**
 * The host of the payment confirm fragment: the pay screen it is shown in.
 */
interface ConfirmCallback {
    PayBaseFragmentActivity getActivity();
}
