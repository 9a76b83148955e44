package com.linecorp.linekeep.ui.main;

import com.linecorp.linekeep.ui.common.KeepSelectionProcessor;

/** Leaves the select mode once its action is done with the picked items. */
final class SelectionResultListener implements KeepSelectionProcessor.Listener {

    final KeepMainActivity activity;

    SelectionResultListener(KeepMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionProcessed(boolean done) {
        if (done && !activity.isFinishing()) {
            activity.exitSelectMode();
        }
    }
}
