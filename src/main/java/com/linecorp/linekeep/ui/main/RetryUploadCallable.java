package com.linecorp.linekeep.ui.main;

import com.linecorp.linekeep.dto.KeepContentDTO;

import java.util.concurrent.Callable;

/** Sends an item whose upload failed again. */
final class RetryUploadCallable implements Callable<KeepContentDTO> {

    final KeepMainActivity activity;

    final String clientId;

    RetryUploadCallable(KeepMainActivity activity, String clientId) {
        this.activity = activity;
        this.clientId = clientId;
    }

    @Override
    public final KeepContentDTO call() {
        return activity.keepManager.retryUpload(clientId);
    }
}
