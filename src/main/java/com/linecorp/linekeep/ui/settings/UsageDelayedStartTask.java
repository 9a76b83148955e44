package com.linecorp.linekeep.ui.settings;

/** Shows the wait dialog when the usage is still loading a moment after the screen opened. */
final class UsageDelayedStartTask implements Runnable {

    final KeepUsageSettingsActivity activity;

    UsageDelayedStartTask(KeepUsageSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            activity.progressDialog.show();
        }
    }
}
