/*
 * Runs after the orientation toggle and restores SCREEN_ORIENTATION_SENSOR on the
 * ChatHistoryActivity, reaching it through the click listener's overlay. It does nothing when that
 * context is null or of another type.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.pm.ActivityInfo;

final class OrientationResetTask implements Runnable {
    final OrientationClickListener clickListener;

    OrientationResetTask(OrientationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        if (clickListener.owner.context != null && clickListener.owner.context instanceof ChatHistoryActivity) {
            ChatHistoryActivity activity = (ChatHistoryActivity) clickListener.owner.context;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }
}
