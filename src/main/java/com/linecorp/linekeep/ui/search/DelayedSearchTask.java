package com.linecorp.linekeep.ui.search;

import java.util.ArrayList;

/** The search that runs once typing paused; it runs only when the keywords changed. */
final class DelayedSearchTask implements Runnable {

    final KeepSearchActivity activity;

    final ArrayList keywords;

    DelayedSearchTask(KeepSearchActivity activity, ArrayList keywords) {
        this.activity = activity;
        this.keywords = keywords;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            activity.search(false, false, keywords);
        }
    }
}
