package com.linecorp.linepay.activity.payment;

import android.content.DialogInterface;

/** After the message that the card is missing, the cursor goes to the card number. */
final class CardErrorDismissListener implements DialogInterface.OnDismissListener {
    final NonSubcriberPayFragment fragment;

    CardErrorDismissListener(NonSubcriberPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.cardInputView.getNumberField().requestFocus();
    }
}
