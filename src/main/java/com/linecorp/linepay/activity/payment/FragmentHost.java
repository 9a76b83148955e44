package com.linecorp.linepay.activity.payment;

import com.linecorp.linepay.PayBaseFragmentActivity;

/**
 * What hosts the pay fragment of a user without a pay account: the screen it shows its dialogs
 * on, and what to do once the payment is done.
 */
public interface FragmentHost {

    PayBaseFragmentActivity c();

    void onDone();
}
