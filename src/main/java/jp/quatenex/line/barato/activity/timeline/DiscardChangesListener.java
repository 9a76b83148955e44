package jp.quatenex.line.barato.activity.timeline;

import android.content.DialogInterface;

/** "Discard" in the leave-without-saving dialog: drops the pending changes and closes the screen. */
final class DiscardChangesListener implements DialogInterface.OnClickListener {
    final TimeLineSettingsActivity activity;

    DiscardChangesListener(TimeLineSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.pendingChanges.clear();
        activity.finish();
    }
}
