/*
 * Animation listener that keeps a LayerEventView's locked flag set while the animation runs. When
 * the animation ends, the view is set to GONE, its hideAnimation reference is cleared and locked
 * is reset.
 */
package jp.quatenex.line.barato.customview;

import android.view.View;
import android.view.animation.Animation;

final class LayerHideAnimationListener implements Animation.AnimationListener {
    final LayerEventView layerView;

    LayerHideAnimationListener(LayerEventView layerView) {
        this.layerView = layerView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.layerView.locked = true;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.layerView.setVisibility(View.GONE);
        this.layerView.hideAnimation = null;
        this.layerView.locked = false;
    }
}
