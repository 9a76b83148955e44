package com.linecorp.linekeep.ui.settings;

import android.view.View;

/** Opens the usage screen; when it deleted files (request 1), the settings screen closes too. */
final class UsageClickListener implements View.OnClickListener {

    final KeepSettingsActivity activity;

    UsageClickListener(KeepSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(KeepUsageSettingsActivity.createIntent(activity), 1);
    }
}
