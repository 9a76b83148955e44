package com.linecorp.linekeep.ui.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Marks the memo as edited and allows saving while it holds text within the limit; past the limit
 * it warns once per crossing and blocks saving.
 */
final class TextLimitWatcher implements TextWatcher {

    final KeepEditTextActivity activity;

    final int maxLength;

    final String overLimitMessage;

    private boolean wasOver;

    TextLimitWatcher(KeepEditTextActivity activity, int maxLength, String overLimitMessage) {
        this.activity = activity;
        this.maxLength = maxLength;
        this.overLimitMessage = overLimitMessage;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        boolean over = s.length() > maxLength;
        if (over && !wasOver) {
            if (activity.toast != null) {
                activity.toast.cancel();
            }
            activity.toast = Toast.makeText(activity, overLimitMessage, Toast.LENGTH_SHORT);
            activity.toast.show();
        }
        wasOver = over;
        activity.canEditText = true;
        activity.canSaveText = !over && s.toString().trim().length() > 0;
        if (activity.saveMenuItem != null) {
            activity.saveMenuItem.setEnabled(activity.canSaveText);
        }
    }
}
