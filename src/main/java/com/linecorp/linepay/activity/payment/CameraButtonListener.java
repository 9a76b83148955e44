package com.linecorp.linepay.activity.payment;

import android.view.View;

/** The card input's camera button: the popup next to it tells how to put the card in. */
final class CameraButtonListener implements View.OnClickListener {
    final NonSubcriberPayFragment fragment;

    CameraButtonListener(NonSubcriberPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showPopup(view);
    }
}
