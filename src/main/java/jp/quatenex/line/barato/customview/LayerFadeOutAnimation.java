/*
 * Alpha animation that fades one target view from 1 to 0 over 240 ms with a decelerating
 * interpolator, and acts as its own listener. When the fade ends, it asks the LayerEventView to
 * remove the target through removeEventView.
 */
package jp.quatenex.line.barato.customview;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

final class LayerFadeOutAnimation extends AlphaAnimation implements Animation.AnimationListener {
    private final View target;
    final LayerEventView layerView;

    public LayerFadeOutAnimation(LayerEventView layerView, View target) {
        super(1.0F, 0.0F);
        this.layerView = layerView;
        this.target = target;
        setDuration(240);
        setInterpolator(new DecelerateInterpolator(0.8F));
        // Fill-after keeps the target transparent between the end of the fade and its removal.
        setFillAfter(true);
        setAnimationListener(this);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.layerView.removeEventView(this.target);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
