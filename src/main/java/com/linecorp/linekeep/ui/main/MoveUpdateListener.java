package com.linecorp.linekeep.ui.main;

import android.view.View;

/** The select mode's button: does the mode's action with the picked items. */
final class MoveUpdateListener implements View.OnClickListener {

    final KeepMainActivity activity;

    MoveUpdateListener(KeepMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showSelectionDialog(activity.listController.getSelectedIds());
    }
}
