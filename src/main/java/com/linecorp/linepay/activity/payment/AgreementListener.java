package com.linecorp.linepay.activity.payment;

import com.linecorp.linepay.activity.payment.view.NonSubscriberPaymentAgreementView;

/** The pay button can be used once the card is complete and the needed terms are accepted. */
final class AgreementListener implements NonSubscriberPaymentAgreementView.EventListener {
    final NonSubcriberPayFragment fragment;

    AgreementListener(NonSubcriberPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAgreementChanged() {
        fragment.payButton.setEnabled(fragment.cardInputView.isCardValid() && fragment.agreementView.isAgreementComplete((java.util.Set) null));
    }
}
