package jp.quatenex.line.barato.activity;

import android.app.Activity;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;

/**
 * Runs on the UI thread when a screen resumes while the application holds deferred URLs: they are
 * routed now that a screen is in front.
 */
final class ResumeUiRunnable implements Runnable {
    private final Activity activity;

    ResumeUiRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LineApplication application = ApplicationHolder.getInstance();
        if (application != null && !activity.isFinishing()) {
            application.flushDeferred();
        }
    }
}
