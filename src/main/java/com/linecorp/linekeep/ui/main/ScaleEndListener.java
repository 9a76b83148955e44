package com.linecorp.linekeep.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Takes the clipboard banner out of the layout once its fade-out has ended.
 */
final class ScaleEndListener extends AnimatorListenerAdapter {
    final KeepMainActivity activity;

    ScaleEndListener(KeepMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.clipboardLayout.setVisibility(View.GONE);
    }
}
