package com.linecorp.linepay.activity.identification;

import android.view.View;

/**
 * The button of a document row: offers to take a photo of the document, pick one from the
 * gallery, or delete the one set.
 */
final class ViewClickListener implements View.OnClickListener {
    final DocumentFragment fragment;

    ViewClickListener(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showPickerDialog();
    }
}
