package com.linecorp.linekeep.ui.main;

import android.content.DialogInterface;

import com.linecorp.linekeep.ui.KeepSettingsEventCode;

import unnamed.KeepContext;
import unnamed.KeepLoaderIds;

/**
 * The OK of the mobile data warning before saving several items: loads the server's changes and
 * enters the select mode for saving.
 */
final class SaveAllConfirmListener implements DialogInterface.OnClickListener {

    final KeepMainActivity activity;

    SaveAllConfirmListener(KeepMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.getSupportLoaderManager().restartLoader(KeepLoaderIds.getRemoteLoaderId(), null, activity).forceLoad();
        activity.enterSelectMode();
        KeepContext.getTracker().trackEvent(KeepSettingsEventCode.KEEP_MOREMENU_SAVE);
    }
}
