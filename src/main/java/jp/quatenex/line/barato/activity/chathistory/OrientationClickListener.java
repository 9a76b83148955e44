/*
 * Toggles screen orientation from the video overlay: a suspended overlay requests portrait,
 * otherwise landscape is requested. Three seconds later OrientationResetTask returns the activity
 * to sensor-driven rotation.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;

final class OrientationClickListener implements View.OnClickListener {
    final VideoOverlay owner;

    OrientationClickListener(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.context != null && owner.context instanceof ChatHistoryActivity) {
            ChatHistoryActivity activity = (ChatHistoryActivity) owner.context;
            if (owner.suspended.get()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            // The Handler binds to the looper of the thread that handles the click, so the reset
            // runs on that same thread after 3000 ms.
            new Handler().postDelayed(new OrientationResetTask(this), 3000L);
        }
    }
}
