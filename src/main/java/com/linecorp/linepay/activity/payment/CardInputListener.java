package com.linecorp.linepay.activity.payment;

import com.linecorp.linepay.activity.payment.view.CreditCardManualInputView;

/** The pay button can be used once the card is complete and the needed terms are accepted. */
final class CardInputListener implements CreditCardManualInputView.EventListener {
    final NonSubcriberPayFragment fragment;

    CardInputListener(NonSubcriberPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCardInputChanged() {
        fragment.payButton.setEnabled(fragment.cardInputView.isCardValid() && fragment.agreementView.isAgreementComplete((java.util.Set) null));
    }
}
