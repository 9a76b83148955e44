package jp.quatenex.line.barato.util;

import android.app.Activity;

import jp.quatenex.line.barato.R;

/**
 * Plays a screen's entry or exit animation; call it right after startActivity or finish.
 */
public final class ActivityTransition {

    private ActivityTransition() {
    }

    public static void apply(Activity activity, TransitionType type) {
        if (type == TransitionType.PUSH_IN) {
            activity.overridePendingTransition(R.anim.gallery_slide_right_in, R.anim.gallery_activity_hold);
        } else {
            activity.overridePendingTransition(R.anim.gallery_activity_hold, R.anim.gallery_slide_right_out);
        }
    }
}
