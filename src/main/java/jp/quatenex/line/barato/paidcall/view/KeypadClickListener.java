package jp.quatenex.line.barato.paidcall.view;

import android.view.View;

/**
 * A pressed key is sent as DTMF to the call in progress and handed to the keypad's listener. A
 * key's tag is the character it types.
 */
final class KeypadClickListener implements View.OnClickListener {
    final KeypadButtonView view;

    KeypadClickListener(KeypadButtonView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        char key = ((String) v.getTag()).charAt(0);
        KeypadButtonView.sendDtmf(key);
        if (view.keypadListener != null) {
            view.keypadListener.onKeyPressed(key);
        }
    }
}
