package com.linecorp.linepay.activity.payment;

import android.view.View;

/** Signing up needs a pay password: the button opens its two fields. */
final class PasswordButtonListener implements View.OnClickListener {
    final NonSubcriberPayFragment fragment;

    PasswordButtonListener(NonSubcriberPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.agreementView.showPasswordInput();
    }
}
