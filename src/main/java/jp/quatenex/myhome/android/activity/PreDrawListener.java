package jp.quatenex.myhome.android.activity;

import android.view.ViewTreeObserver;

/** Fades the top bar in once, when the player is first drawn. */
final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MMVideoFragment fragment;

    PreDrawListener(MMVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreDraw() {
        fragment.topBar.getViewTreeObserver().removeOnPreDrawListener(this);
        fragment.topBar.setAlpha(0f);
        fragment.topBar.animate().alpha(1f).setDuration(200L);
        return true;
    }
}
