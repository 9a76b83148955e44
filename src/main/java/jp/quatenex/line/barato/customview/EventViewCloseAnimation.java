package jp.quatenex.line.barato.customview;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fades the layer event view out when the user closes an event and removes the event's view once
 * the fade has ended. The removal is posted so it does not run inside the animation callback;
 * removeEventView then hides the whole layer when no event is left.
 */
final class EventViewCloseAnimation extends AlphaAnimation implements Animation.AnimationListener {

    private static final long DURATION_MS = 200L;

    private final LayerEventView layerView;
    private final View eventView;

    EventViewCloseAnimation(LayerEventView layerView, View eventView) {
        super(1.0f, 0.0f);
        this.layerView = layerView;
        this.eventView = eventView;
        setDuration(DURATION_MS);
        setAnimationListener(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layerView.post(new Runnable() {
            @Override
            public void run() {
                layerView.removeEventView(eventView);
            }
        });
    }
}
