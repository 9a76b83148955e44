package jp.quatenex.line.barato.paidcall.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The keypad shows itself when its keys start sliding in.
 */
final class KeypadAnimatorListener extends AnimatorListenerAdapter {
    final KeypadButtonView view;

    KeypadAnimatorListener(KeypadButtonView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
