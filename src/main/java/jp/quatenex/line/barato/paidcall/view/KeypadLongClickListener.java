package jp.quatenex.line.barato.paidcall.view;

import android.view.View;

/**
 * A long press on 0 types '+', the start of an international number.
 */
final class KeypadLongClickListener implements View.OnLongClickListener {
    final KeypadButtonView view;

    KeypadLongClickListener(KeypadButtonView view) {
        this.view = view;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (view.keypadListener != null) {
            view.keypadListener.onKeyPressed('+');
        }
        return true;
    }
}
