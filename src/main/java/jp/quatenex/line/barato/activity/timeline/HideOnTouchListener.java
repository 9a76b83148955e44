/*
 * Touch listener for the post body that hides the privacy panel and its overlay on every touch
 * event.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.view.MotionEvent;
import android.view.View;

final class HideOnTouchListener implements View.OnTouchListener {

    HideOnTouchListener(AbstractEditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.hidePrivacyPanel();
        // Returning false leaves the event unconsumed, so the text field still handles it as
        // usual.
        return false;
    }

    private final AbstractEditPostActivity activity;
}
