/*
 * Animation listener that makes a LayerEventView VISIBLE and locked as soon as the animation
 * starts, so the view is on screen while it plays. When the animation ends, the view's
 * showAnimation reference is cleared and locked is reset.
 */
package jp.quatenex.line.barato.customview;

import android.view.View;
import android.view.animation.Animation;

final class LayerShowAnimationListener implements Animation.AnimationListener {
    final LayerEventView layerView;

    LayerShowAnimationListener(LayerEventView layerView) {
        this.layerView = layerView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.layerView.setVisibility(View.VISIBLE);
        this.layerView.locked = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.layerView.showAnimation = null;
        this.layerView.locked = false;
    }
}
