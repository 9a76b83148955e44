package com.linecorp.linekeep.ui.main;

import android.content.Intent;

import com.linecorp.linekeep.dto.KeepContentDTO;

import java.util.concurrent.Callable;

/** Keeps a content that an add-menu entry handed over in its result data. */
final class AddContentCallable implements Callable<KeepContentDTO> {

    final KeepMainActivity activity;

    final Intent data;

    AddContentCallable(KeepMainActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final KeepContentDTO call() {
        KeepContentDTO content = data == null ? null : (KeepContentDTO) data.getParcelableExtra("INTENT_KEY_RESULT_CONTENT");
        return content == null ? null : activity.keepManager.createContent(content);
    }
}
