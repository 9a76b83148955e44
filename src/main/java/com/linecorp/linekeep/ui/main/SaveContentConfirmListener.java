package com.linecorp.linekeep.ui.main;

import android.content.DialogInterface;

import java.util.Collections;

/** The OK of the mobile data warning before saving one video: saves it to the device. */
final class SaveContentConfirmListener implements DialogInterface.OnClickListener {

    final KeepMainActivity activity;

    final String clientId;

    SaveContentConfirmListener(KeepMainActivity activity, String clientId) {
        this.activity = activity;
        this.clientId = clientId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.showActionDialog(Collections.singleton(clientId), null);
    }
}
