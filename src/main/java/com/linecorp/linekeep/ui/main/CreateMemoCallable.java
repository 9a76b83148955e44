package com.linecorp.linekeep.ui.main;

import android.content.Intent;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.ui.edit.KeepEditTextActivity;

import java.util.concurrent.Callable;

/** Keeps the memo that the editor handed back; the list hears of it from the content listener. */
final class CreateMemoCallable implements Callable<KeepContentDTO> {

    final KeepMainActivity activity;

    final Intent data;

    CreateMemoCallable(KeepMainActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final KeepContentDTO call() {
        KeepContentDTO content = KeepEditTextActivity.getResultContent(data);
        return content == null ? null : activity.keepManager.createContent(content);
    }
}
